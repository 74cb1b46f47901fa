/*
 * An immutable title-and-cancelable pair for Popup, made only through its Builder, whose setters
 * chain.
 */
package com.ys.zzkp.views.dialogfragment.model

/** How a Popup shows: its title and whether back / an outside tap closes it. */
class PopConfig private constructor(val title: String?, val cancelable: Boolean) {

    class Builder {
        private var title: String? = null
        /**
         * Without cancelable(false), a popup closes on back and on an outside tap.
         */
        private var cancelable = true

        fun title(t: String) = apply { title = t }

        fun cancelable(b: Boolean) = apply { cancelable = b }

        fun build() = PopConfig(title, cancelable)
    }
}
