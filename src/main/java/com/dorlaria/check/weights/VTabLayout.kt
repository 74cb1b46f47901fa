/*
 * RecyclerView subclass holding a current position that starts at 0, readable from outside but
 * assignable only inside this class.
 */
package com.dorlaria.check.weights

import android.content.Context
import android.util.AttributeSet
import com.android.base.view.RecyclerView

class VTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var currentPos = 0
        private set
}
