// Stand-in for com.kaopiz:kprogresshud (KProgressHUD), which no registry here serves.
package com.kaopiz.kprogresshud

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/** A progress dialog: a spinner shown over the screen until [dismiss] is called. */
class KProgressHUD private constructor(private val context: Context) {

    /**
     * This stub has only the indeterminate spinner, unlike the library, which also has pie,
     * annular and bar styles that show a set progress.
     */
    enum class Style { SPIN_INDETERMINATE }

    private var style = Style.SPIN_INDETERMINATE
    private var animationSpeed = 1
    private var dialog: Dialog? = null

    fun setStyle(style: Style): KProgressHUD {
        this.style = style
        return this
    }

    /** Kept for the caller; the platform spinner turns at its own speed, which is speed 1. */
    fun setAnimationSpeed(speed: Int): KProgressHUD {
        animationSpeed = speed
        return this
    }

    fun show(): KProgressHUD {
        if (dialog?.isShowing == true) return this
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context).apply { isIndeterminate = style == Style.SPIN_INDETERMINATE })
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The callers close it themselves when their work ends.
            setCancelable(false)
            show()
        }
        return this
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    companion object {
        @JvmStatic
        fun create(context: Context): KProgressHUD = KProgressHUD(context)
    }
}
