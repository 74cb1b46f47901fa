/*
 * Default row holder of CommonAdapter, used for every view type except 4 and 5. bind sets no view
 * content; it only wires a tap on the root to callback with the row's AIdiomData, so callback must
 * be assigned before any tap.
 */
package com.dorlaria.check.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorlaria.check.room.timu.AIdiomData
import com.ys.zzkp.ext.view.ClickHelper.singleClick
import com.ys.zzkp.databinding.AHolderNormalBinding

class ANormalHolder (
     private val bind: AHolderNormalBinding
) : RecyclerView.ViewHolder(bind.root) {
     lateinit var callback: (AIdiomData) -> Unit
     fun bind(data: AIdiomData){
          bind.root.singleClick(flag = false) {
               callback(data)
          }
     }
     companion object Factory {
          fun create(parent: ViewGroup): ANormalHolder {
               val binding = AHolderNormalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
               )
               return ANormalHolder(binding)
          }
     }

}
