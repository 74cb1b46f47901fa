package com.ys.zzkp.sys.net

/** Base of the app's data sources. */
open class BaseRepository
