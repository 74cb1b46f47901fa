/*
 * Serializable entry with a title, a scenic spot and a list of image-and-description details,
 * every field defaulting to empty.
 */
package com.dorlaria.check.data

import com.ys.zzkp.bus.net.model.BaseVm
import java.io.Serializable

data class LocalDataBean(
    val title: String = "",
    val scenicSpot: String = "",
    val detail: List<Detail> = emptyList()
) : BaseVm(), Serializable {

    data class Detail constructor(
        val img: String = "",
        val desc: String = ""
    ) : BaseVm(), Serializable
}
