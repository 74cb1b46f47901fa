/*
 * Header row for view type 4 in CommonAdapter. Factory.create inflates the layout against the
 * parent without attaching it, and bind copies the CommonTitle's title into tvTitle. The header
 * has no click handling.
 */
package com.dorlaria.check.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorlaria.check.data.CommonTitle
import com.ys.zzkp.databinding.AHolderTitleBinding

class ATitleHolder(
    private val bind: AHolderTitleBinding
) : RecyclerView.ViewHolder(bind.root) {
    fun bind(data: CommonTitle){
        bind.tvTitle.text = data.title
    }
    companion object Factory {
        fun create(parent: ViewGroup) : ATitleHolder{
            val binding = AHolderTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ATitleHolder(binding)
        }
    }

}
