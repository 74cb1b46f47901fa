package com.dorlaria.check.weights

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.ys.zzkp.R

/** A list's load-more footer (its text is its first child); unlike a plain view it takes the no-more-data mark. */
class LoadMoreFooter(context: Context, attrs: AttributeSet?) : SimpleComponent(context, attrs, 0), RefreshFooter {

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        (getChildAt(0) as TextView).setText(if (noMoreData) R.string.quiz_no_more else R.string.quiz_loading)
        return true
    }
}
