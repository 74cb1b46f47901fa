/*
 * Binds a CommonAdapter with a title row and two idiom rows to a RecyclerView laid out by hand. It
 * then taps every row and checks which idioms were reported.
 */
package com.dorlaria.check.ui.adapter

import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlaria.check.data.CommonItemData
import com.dorlaria.check.data.CommonTitle
import com.dorlaria.check.room.timu.AIdiomData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonAdapterTest {

    @Test
    fun showsTitleAndNormalRowsAndReportsTapsOnNormalRows() {
        val a = AIdiomData(1, "一心一衣(意)")
        val b = AIdiomData(2, "画蛇添族(足)")
        // Type 4 gives the title row. The first idiom row has the default type and the second has
        // type 5.
        val adapter = CommonAdapter(listOf(CommonItemData(title = CommonTitle("答对本"), type = 4), CommonItemData(a), CommonItemData(b, type = 5)))
        val tapped = mutableListOf<AIdiomData>()
        adapter.onClickData = { tapped += it }
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its child rows.
        // Without it there are no children to tap.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        assertEquals("答对本", (list.getChildAt(0) as TextView).text)
        (0..2).forEach { list.getChildAt(it).performClick() }
        assertEquals(listOf(a, b), tapped)
    }
}
