/*
 * Binds one list row: initBinding attaches the view binding to itemView, and bindData shows the
 * item's idiom text.
 */
package com.dorlaria.check.ui.list

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.android.base.view.RecyclerView
import com.dorlaria.check.room.timu.AIdiomData
import com.ys.zzkp.databinding.AHolderNormalListBinding

/**
 * @description: 成语列表项holder
 **/
class AListHolder(parent: ViewGroup, @LayoutRes layoutId:Int) : RecyclerView.ViewHolder(parent, layoutId) {
    lateinit var bind: AHolderNormalListBinding

    override fun bindData(p: Int) {
        // Throws ClassCastException if the item at p is not AIdiomData, and
        // UninitializedPropertyAccessException if bind is read before initBinding.
        val item=getItemData(p) as AIdiomData
        bind.tvIdiom.setText(item.idiom)
    }

    override fun initBinding() {
        bind= AHolderNormalListBinding.bind(itemView)
    }
}
