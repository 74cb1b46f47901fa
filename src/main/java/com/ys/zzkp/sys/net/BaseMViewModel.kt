package com.ys.zzkp.sys.net

import androidx.lifecycle.ViewModel

/** Base of the app's view models. */
open class BaseMViewModel : ViewModel()
