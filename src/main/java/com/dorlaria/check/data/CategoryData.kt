/*
 * Category model with a name, a cover string and its entries, all defaulting to empty.
 */
package com.dorlaria.check.data

import com.ys.zzkp.bus.net.model.BaseVm

data class CategoryData(
	val category: String = "",
	val cover: String = "",
	val datas: List<LocalDataBean> = emptyList()
) : BaseVm()
