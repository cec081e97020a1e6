/*
 * Abstract RelativeLayout whose three constructors all forward to one init, passing null
 * attributes when built from code.
 */
package com.solralix.carersgarden.base

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class BaseRelativeLayout : RelativeLayout {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context, attributeSet)
    }

    /**
     * Runs at the end of every constructor, after the RelativeLayout itself is built; the
     * attribute set is null for the code-only constructor.
     */
    abstract fun init(context: Context, attributeSet: AttributeSet?)
}
