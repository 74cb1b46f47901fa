// Stand-in for the Cocos2d-x game engine's JS evaluator (the engine and the game's JS are not in this
// repo): it prints each script the bridge hands it and keeps them, in order, in `received`.
package org.cocos2dx.lib

object Cocos2dxJavascriptJavaBridge {
    val received = mutableListOf<String>()

    /**
     * Only records the script and prints it; it does not run it, unlike the engine's native
     * evalString, which evaluates it in the game's JS runtime.
     */
    @JvmStatic
    fun evalString(value: String): Int {
        received += value
        println("JS <- $value")
        return 0
    }
}
