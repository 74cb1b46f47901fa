package com.ys.zzkp.bus.net.model

/** Base of the app's data models. It holds no fields, so Room maps only the subclasses' own. */
open class BaseVm
