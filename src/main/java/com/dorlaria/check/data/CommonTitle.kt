package com.dorlaria.check.data

/** A title row of CommonAdapter. */
data class CommonTitle(var title: String = "")
