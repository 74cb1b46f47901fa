/*
 * The Adapter holds an untyped list and gets holders from a factory function. Each holder inflates
 * its own layout, is set up once by initBinding, and reads its item by position through
 * getItemData.
 */
package com.android.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView as XRecyclerView

/** A RecyclerView with a plain list adapter whose rows are holders inflating their own layout. */
open class RecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : XRecyclerView(context, attrs, defStyleAttr) {

    /** A vertical list. */
    fun setupLayout() {
        layoutManager = LinearLayoutManager(context)
    }

    /** Shows [data], the caller's own list: changes to it show after notifyDataSetChanged. */
    class Adapter(val data: List<*>, private val creator: (parent: ViewGroup?, viewType: Int) -> ViewHolder) :
        XRecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount() = data.size

        /**
         * viewType is passed through unchanged; getItemViewType isn't overridden, so it is always
         * 0.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = creator(parent, viewType).apply { initBinding() }

        /**
         * Only the position is passed; the holder pulls its item with getItemData(position).
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindData(position)
    }

    /** A row inflated from [layoutId]; initBinding runs once before the first bindData. */
    abstract class ViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        XRecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

        open fun initBinding() {}

        abstract fun bindData(position: Int)

        /**
         * Only valid while bound: bindingAdapter is null otherwise and the cast throws.
         */
        fun getItemData(position: Int): Any? = (bindingAdapter as Adapter).data[position]
    }
}
