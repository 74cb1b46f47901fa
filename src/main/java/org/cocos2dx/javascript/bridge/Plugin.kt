/*
 * Holds the one activity the bridge works with in a static field and turns every reply into a JS
 * call string for the engine. The @JvmStatic members are reachable as plain statics from Java.
 */
package org.cocos2dx.javascript.bridge

import com.alibaba.fastjson.JSON
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

/**
 * The game's JS bridge: the activity that answers its calls, and the replies to JS. Every reply is
 * a call `fn("arg")` (arg as a JS string literal) handed to the engine's JS evaluator.
 */
open class Plugin {

    open fun initPlugin(activity: PluginActivity) {
        // The field is static, so the last activity registered replaces any earlier one.
        Plugin.activity = activity
    }

    companion object {
        @JvmStatic
        lateinit var activity: PluginActivity

        @JvmStatic
        fun callJsFunction(fn: String, arg: String) {
            // toJSONString quotes and escapes arg, so callSucess("cb") evaluates
            // cb("{\"result\":\"success\"}"). JS gets a string it must parse itself.
            Cocos2dxJavascriptJavaBridge.evalString("$fn(${JSON.toJSONString(arg)})")
        }

        @JvmStatic
        fun callSucess(fn: String) = callJsFunction(fn, """{"result":"success"}""")

        @JvmStatic
        fun callError(fn: String) = callJsFunction(fn, """{"result":"error"}""")

        @JvmStatic
        fun callVideoSuccess(fn: String, num: Int) = callJsFunction(fn, """{"result":"success","num":$num}""")

        /** The rewarded video was skipped: no reward. */
        @JvmStatic
        fun callSkipVideo() = callJsFunction("showVideoAdCallback", """{"result":"skip"}""")
    }
}
