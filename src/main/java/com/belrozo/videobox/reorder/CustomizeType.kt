/*
 * Integer constants NONE, INDEX and VISIBILITY, checked by lint through IntDef as one closed set.
 */
package com.belrozo.videobox.reorder

@androidx.annotation.IntDef(value = [CustomizeType.NONE, CustomizeType.INDEX, CustomizeType.VISIBILITY])
annotation class CustomizeType {
    companion object {
        const val NONE = 0
        const val INDEX = 1
        const val VISIBILITY = 2
    }
}
