/*
 * Feeds a RecyclerView from a fixed list of CommonItemData, using each item's type as its view
 * type. onCreateViewHolder picks one of three holders and gives the clickable ones onClickData;
 * onBindViewHolder then passes the item's title or normal field to that holder.
 */
package com.dorlaria.check.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorlaria.check.data.CommonItemData
import com.dorlaria.check.room.timu.AIdiomData
import com.dorlaria.check.ui.adapter.holder.ANormal2Holder
import com.dorlaria.check.ui.adapter.holder.ANormalHolder
import com.dorlaria.check.ui.adapter.holder.ATitleHolder

class CommonAdapter(private val items: List<CommonItemData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * This must be assigned before the first non-title holder is created, or the lateinit read
     * throws. Each holder keeps the function it received when it was created.
     */
    lateinit var onClickData: (AIdiomData) -> Unit


    override fun getItemCount(): Int {
        return items.size
    }


    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is ATitleHolder -> {
                holder.bind(item.title)
            }
            is ANormalHolder -> {
                holder.bind(item.normal)
            }
            is ANormal2Holder -> {
                holder.bind(item.normal)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 4 为标题类型，5 为 Normal2 类型，其余为普通类型
        return when (viewType) {
            // Example: an item of type 5 gets an ANormal2Holder; 0, or any value other than 4 and
            // 5, falls through to ANormalHolder.
            4 -> {
                ATitleHolder.Factory.create(parent)
            }
            5 -> {
                ANormal2Holder.Factory.create(parent).apply {
                    this.callback = onClickData
                }
            }
            else -> {
                ANormalHolder.Factory.create(parent).apply {
                    this.callback = onClickData
                }
            }
        }
    }
}
