/*
 * Three-level content tree: each level has a title and an intro, and the upper two levels list the
 * level below, defaulting to empty.
 */
package com.dorlaria.check.data

import com.ys.zzkp.bus.net.model.BaseVm

data class SecondClassData(
	val title1: String = "",
	val intro1: String = "",
	val content1: List<Content2> = emptyList()
) : BaseVm() {

	data class Content2(
		val title2: String = "",
		val intro2: String = "",
		val content2: List<Content3> = emptyList()
	) : BaseVm() {

		data class Content3(
			val title3: String = "",
			val intro3: String = ""
		) : BaseVm()
	}
}
