/*
 * Row holder for view type 5 in CommonAdapter. Factory.create inflates the layout against the
 * parent without attaching it, because RecyclerView adds the view itself. bind makes a tap on the
 * root call callback with the bound AIdiomData, so callback must be set before any tap.
 */
package com.dorlaria.check.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorlaria.check.room.timu.AIdiomData
import com.ys.zzkp.ext.view.ClickHelper.singleClick
import com.ys.zzkp.databinding.AHolderNormal2Binding

class ANormal2Holder (
     private val bind: AHolderNormal2Binding
) : RecyclerView.ViewHolder(bind.root) {
     lateinit var callback: (AIdiomData) -> Unit
     fun bind(data: AIdiomData){
          bind.root.singleClick(flag = false) {
               callback(data)
          }
     }
     companion object Factory {
          fun create(parent: ViewGroup): ANormal2Holder {
               val binding = AHolderNormal2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
               )
               return ANormal2Holder(binding)
          }
     }

}
