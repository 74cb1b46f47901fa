/*
 * Flow layout that places children left to right and wraps to a new row when the next child would
 * pass the right padding. onMeasure and onLayout apply the same wrap test with fixed 10dp gaps
 * between children and rows, so the measured height matches the rows laid out; GONE children are
 * skipped in both passes.
 */
package com.dorlaria.check.weights

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.android.base.utils.ViewUtils
import kotlin.math.max

class AutoTagLayout @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(mContext, attrs, defStyleAttr) {
    private var verticalSpacing = ViewUtils.dp2px(10)
    private var horizontalSpacing =
        ViewUtils.dp2px(10)

    fun setTagClickListener(listener: OnTagClickListener) {
    }

    interface OnTagClickListener {}

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childLeft = paddingLeft
        val selfWidth = r - l - paddingRight
        var childTop = paddingTop
        var maxHeightInLine = 0
        for (k in 0 until childCount) {
            val childView = getChildAt(k)
            val childWidth = childView.measuredWidth
            val childHeight = childView.measuredHeight
            if (childView.visibility == GONE) continue
            // A child that does not fit starts a row below the tallest child of the current row; a
            // first child wider than the row also wraps, moving it down by verticalSpacing alone
            // since maxHeightInLine is still 0.
            if (childLeft + childWidth > selfWidth) {
                childLeft = paddingLeft
                childTop = childTop + maxHeightInLine + verticalSpacing
                maxHeightInLine = childHeight
            } else {
                maxHeightInLine = max(maxHeightInLine, childHeight)
            }
            childView.layout(
                childLeft, childTop, childLeft + childWidth,
                childTop + childHeight
            )
            // The horizontal gap is added after every child, including the last one in a row.
            childLeft = childLeft + childWidth + horizontalSpacing
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Children are measured against this view's specs less its padding before their sizes are
        // read below.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var selfWidth = 0
        var selfHeight = 0
        var lineWidth = 0
        var lineHeight = 0
        //标记是否换行
        var lines = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val childWidth = childView.measuredWidth
            val childHeight = childView.measuredHeight
            //跳过GONE状态的View
            if (childView.visibility == GONE) continue
            //换行处理
            if (lineWidth + childWidth > widthSize - paddingLeft - paddingRight) {   //如果一行的宽度大于控件测量宽度减去左右内边距，高度累加，并切换到下一行开始
                selfHeight += lineHeight + verticalSpacing
                lineWidth = 0
                lines++
                lineHeight = childHeight
            } else {
                lineHeight = max(lineHeight, childHeight)
            }
            //记录当前行的宽度
            lineWidth += childWidth + horizontalSpacing
        }
        //得到最大高度
        selfHeight += lineHeight + paddingBottom + paddingTop
        //如果不是多行，则则取最后一行的线宽度，作为控件宽度
        if (lines == 0) {
            selfWidth += lineWidth + paddingLeft + paddingRight
        } else {
            selfWidth = widthSize
        }
        // EXACTLY specs take the spec size; other modes take the computed size as is.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) widthSize else selfWidth,
            if (heightMode == MeasureSpec.EXACTLY) heightSize else selfHeight
        )

    }
}
