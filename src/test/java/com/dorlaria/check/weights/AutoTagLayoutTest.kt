/*
 * Measures and lays out a wrapping tag layout by hand and checks where each child lands.
 */
package com.dorlaria.check.weights

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AutoTagLayoutTest {

    @Test
    fun childrenWrapIntoRowsTenDpApart() {
        val layout = AutoTagLayout(RuntimeEnvironment.getApplication())
        repeat(3) { layout.addView(View(layout.context), LayoutParams(100, 40)) }
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        // The width takes the full AT_MOST 300, and the height is two 40-high rows plus a 10 gap,
        // which gives 90. The third child would end at 100 + 10 + 100 + 10 + 100 = 320, so it
        // wraps to y 50.
        assertEquals(300 to 90, layout.measuredWidth to layout.measuredHeight)
        assertEquals(listOf(0 to 0, 110 to 0, 0 to 50), (0..2).map { layout.getChildAt(it).run { left to top } })
        // with side padding, three 90 wide no longer fit on one line, in measure as in layout
        layout.setPadding(10, 0, 10, 0)
        (0..2).forEach { layout.getChildAt(it).layoutParams.width = 90 }
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        assertEquals(90, layout.measuredHeight)
        // The line now spans 10 to 290, and the third child would end at 10 + 90 + 10 + 90 + 10 +
        // 90 = 300, so it wraps.
        assertEquals(listOf(10 to 0, 110 to 0, 10 to 50), (0..2).map { layout.getChildAt(it).run { left to top } })
    }
}
