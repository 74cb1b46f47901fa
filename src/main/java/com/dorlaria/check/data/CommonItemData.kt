/*
 * List-row model that pairs an idiom record and a title with an integer type, all defaulted.
 */
package com.dorlaria.check.data

import com.dorlaria.check.room.timu.AIdiomData

data class CommonItemData(
	var normal: AIdiomData = AIdiomData(),
	var title: CommonTitle = CommonTitle(),
	var type: Int = 0
)
