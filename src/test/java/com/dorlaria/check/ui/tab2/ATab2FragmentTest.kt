/*
 * Walks the dictionary tab: it pages through the idiom list with the refresh layout, filters it by
 * typing, and checks that the search button repeats the filter once and refuses blank input. Every
 * read fetches the views again through lambdas, so the checks follow whatever instance is on
 * screen.
 */
package com.dorlaria.check.ui.tab2

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import com.android.base.view.RecyclerView
import com.dorlaria.check.openMain
import com.dorlaria.check.waitFor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ys.zzkp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ATab2FragmentTest {

    @Test
    fun dictionaryPagesSearchesAndAsksForAWord() {
        val a = openMain(1)
        val list = { a.findViewById<RecyclerView>(R.id.recyclerView) }
        val refresh = { a.findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
        val names = { (0 until list().childCount).map { (list().getChildAt(it).findViewById<TextView>(R.id.tvName)).text.toString() } }
        val idle = { list() != null && refresh().state == RefreshState.None }
        waitFor { idle() && list().adapter?.itemCount == 20 }
        assertEquals("一心一意", names()[0])
        // load more, page by page, until the layout refuses for want of data
        waitFor { idle() && !refresh().autoLoadMore() }
        // Two pages of 20 are all the data there is, so loading stops at 40.
        assertEquals(40, list().adapter!!.itemCount)
        val query = a.findViewById<EditText>(R.id.editQuery)
        query.setText("马")
        // Typing alone filters the list, without any tap on the search button.
        waitFor { names() == listOf("指鹿为马", "塞翁失马") }
        var searches = 0
        // Counts full data-set changes, so the search tap can be shown to notify exactly once.
        list().adapter!!.registerAdapterDataObserver(object : AdapterDataObserver() { override fun onChanged() { searches++ } })
        a.findViewById<TextView>(R.id.tvSearch).performClick()
        waitFor { searches == 1 }
        assertEquals(2, list().adapter!!.itemCount)
        query.setText(" ")
        // A blank query brings back only the first page, not the 40 rows loaded before.
        waitFor { list().adapter!!.itemCount == 20 }
        shadowOf(a.mainLooper).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
        a.findViewById<TextView>(R.id.tvSearch).performClick()
        assertEquals("请输入成语", ShadowToast.getTextOfLatestToast())
    }
}
