/*
 * Colours ranges of a text through chained setColor calls, then build().
 */
package com.android.base.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Text with coloured ranges. */
class SpanBuilder private constructor(text: String) {
    private val text = SpannableStringBuilder(text)

    /**
     * End is exclusive: setColor(c, 0, 2) on "Hello" colours "He".
     */
    fun setColor(color: Int, start: Int, end: Int) = apply {
        text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Later setColor calls still change the returned text.
     */
    fun build(): CharSequence = text

    companion object {
        @JvmStatic
        fun of(text: String) = SpanBuilder(text)
    }
}
