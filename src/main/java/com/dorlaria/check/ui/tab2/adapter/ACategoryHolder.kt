/*
 * Shows one idiom entry in a list row: initBinding attaches the view binding to the row's view,
 * then bindData fetches the item at the given position and writes its name and content into two
 * text views.
 */
package com.dorlaria.check.ui.tab2.adapter

import android.view.ViewGroup
import com.android.base.view.RecyclerView
import com.dorlaria.check.room.idiom.ChengYuData
import com.ys.zzkp.databinding.AHolderNormal3Binding

class ACategoryHolder(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(parent, layoutId) {

    lateinit var bind: AHolderNormal3Binding

    override fun initBinding() {
        bind = AHolderNormal3Binding.bind(itemView)
    }

    override fun bindData(position: Int) {
        // Throws ClassCastException if the adapter's item at this position is not a ChengYuData.
        val info: ChengYuData = getItemData(position) as ChengYuData
        // bind is lateinit, so this throws UninitializedPropertyAccessException if initBinding has
        // not run first.
        bind.tvName.setText(info.name)
        bind.tvContent.setText(info.content)
    }
}
