package com.dorlaria.check.realname

object TextExtractor {

    /**
     * Returns "" on any exception. With no "(", start is 0 and this[-2] throws; a "(" at index 0
     * or 1 throws the same way.
     */
    fun String.extract(): String {
        return try {
            val start = indexOf("(") + 1
            val openBracket = this[start - 2]
            val closeBracket = this[start]

            replace(openBracket, closeBracket).stripBrackets()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Removes every span opened by "(" or "（" and closed by ")" or "）", matching the shortest
     * span, then trims: "a(b)c（d）" gives "ac".
     */
    fun String.stripBrackets(): String {
        return replace("[\\(（].*?[\\)）]".toRegex(), "").trim()
    }
}
