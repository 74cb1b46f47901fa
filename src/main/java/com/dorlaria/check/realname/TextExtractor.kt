package com.dorlaria.check.realname

object TextExtractor {

    /**
     * Puts the character in brackets in place of the one just before "(", then strips the
     * brackets: "千千万千(万)" gives "千千万万". Returns "" on any exception. With no "(", start is
     * 0 and the range from -2 throws; a "(" at index 0 or at the end throws too.
     */
    fun String.extract(): String {
        return try {
            val start = indexOf("(") + 1
            val bracketed = this[start]

            replaceRange(start - 2, start - 1, bracketed.toString()).stripBrackets()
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
