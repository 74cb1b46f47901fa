/*
 * Exercises the main page's idiom quiz, where each question shows an idiom with one wrong
 * character. Tapping that character's box is a right answer and moves on to another question.
 * Likes are stored through the idiom DAO, and the right, wrong and favourite lists show answers
 * and likes back as pages. review() checks that leaving for a list and coming back keeps the tabs
 * and the current question.
 */
package com.dorlaria.check.ui.tab1

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.base.view.RecyclerView
import com.dorlaria.check.idle
import com.dorlaria.check.nav
import com.dorlaria.check.openMain
import com.dorlaria.check.waitFor
import com.dorlaria.check.room.timu.AIdiomDatabase
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ys.zzkp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AHomeFragmentTest {
    private lateinit var a: AppActivity
    /**
     * A getter, so every use asks the database singleton for its DAO.
     */
    private val dao get() = AIdiomDatabase.getInstance().aIdiomDao()

    /**
     * Returns null when the view is not in the current hierarchy, which the waits below rely on
     * while pages change.
     */
    private fun text(id: Int) = a.findViewById<TextView>(id)?.text?.toString()
    private fun tap(id: Int) = a.findViewById<View>(id).performClick()
    private fun box(i: Int) = a.findViewById<ViewGroup>(R.id.wordsLayout).getChildAt(i).performClick()
    private fun list() = a.findViewById<RecyclerView>(R.id.recyclerView)
    private fun rows() = list().adapter!!.itemCount
    /**
     * Compares by the resource id the drawable was created from, since the like state shows only
     * as which mipmap is set.
     */
    private fun likeIcon() = shadowOf(a.findViewById<ImageView>(R.id.ivLike).drawable).createdFromResId

    /** Opens a review list from its home entry, checks its title and first row, and goes back to the same three tabs and question. */
    private fun review(entry: Int, title: String, first: String) {
        val shown = text(R.id.tvNumber)
        tap(entry)
        // The list must have adapter rows and laid-out children before its first child can be
        // read.
        waitFor { text(R.id.tvTitle) == title && rows() > 0 && list().childCount > 0 }
        assertEquals(first, (list().getChildAt(0) as TextView).text)
        tap(R.id.tvBack)
        waitFor { a.nav.currentDestination?.id == R.id.mainFragment && a.findViewById<View>(R.id.tvNumber) != null }
        idle()
        assertEquals(3, a.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertEquals(shown, text(R.id.tvNumber))
    }

    @Test
    fun answersAreSavedCountedAndReviewed() {
        a = openMain()
        waitFor { text(R.id.tvNumber) == "第20题" }
        // the wrong character's boxes and the details of the right idiom
        assertEquals("四面楚哥", (0..3).joinToString("") { (a.findViewById<ViewGroup>(R.id.wordsLayout).getChildAt(it) as TextView).text })
        assertEquals("成语：sì miàn chǔ gē", text(R.id.tvSpell))
        assertEquals("出处：《史记·项羽本纪》", text(R.id.tvDerivation))
        assertEquals("答对：0", text(R.id.tvCorrectCount))
        // Box 3 holds the wrong character, so tapping it is the right answer and adds one to the
        // count.
        box(3)
        waitFor { text(R.id.tvNumber) == "第19题" }
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast())
        assertEquals("答对：1", text(R.id.tvCorrectCount))
        box(0)
        waitFor { text(R.id.tvNumber) == "第18题" }
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast())
        assertEquals("答对：1", text(R.id.tvCorrectCount))
        review(R.id.ivEntry0, "答对本", "四面楚哥(歌)")
        // The wrongly answered question shows in the wrong-answer list with its right character in
        // brackets, as in the right-answer list.
        review(R.id.ivEntry1, "答错本", "闻鸡起午(舞)")
        box(0)
        waitFor { text(R.id.tvNumber) == "第17题" }
    }

    @Test
    fun everyQuestionComesOnceThenNoneIsLeft() {
        a = openMain()
        val asked = mutableSetOf<String?>()
        // The wait only passes on a number not yet asked, so a repeated question would stall the
        // loop before it reaches 40.
        while (asked.size < 40) {
            waitFor { text(R.id.tvNumber).let { !it.isNullOrEmpty() && it !in asked } }
            asked += text(R.id.tvNumber)
            box(0)
        }
        waitFor { ShadowToast.getTextOfLatestToast() == "没有题目啦" }
    }

    @Test
    fun likeTogglesAndFavouritesPageAndRefresh() {
        a = openMain()
        waitFor { text(R.id.tvNumber) == "第20题" }
        assertEquals(R.mipmap.a_ic_like_off, likeIcon())
        tap(R.id.ivLike)
        waitFor { likeIcon() == R.mipmap.a_ic_like_on }
        assertEquals(listOf(20), runBlocking(Dispatchers.IO) { dao.getLikedPage(20, 0).map { it.id } })
        shadowOf(a.mainLooper).idleFor(java.time.Duration.ofSeconds(1))
        tap(R.id.ivLike)
        waitFor { likeIcon() == R.mipmap.a_ic_like_off }
        // Liking ids 1 to 25 directly through the DAO gives the favourites page 25 rows, five more
        // than the 20 it loads first.
        runBlocking(Dispatchers.IO) { (1..25).forEach { dao.setLike(it, 1) } }
        tap(R.id.ivEntry2)
        waitFor { text(R.id.tvTitle) == "收藏本" && rows() == 20 }
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoLoadMore()
        waitFor { rows() == 25 && refresh.state == RefreshState.None }
        // Refreshing drops back to the first 20 rows instead of keeping the ones loaded later.
        refresh.autoRefresh()
        waitFor { rows() == 20 }
    }
}
