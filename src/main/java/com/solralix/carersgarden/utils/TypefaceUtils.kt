/*
 * Caches three typefaces loaded from the app's font assets. Each getter loads its font on first
 * call, stores it in a private field, and returns that same instance on every later call.
 */
package com.solralix.carersgarden.utils

import android.content.Context
import android.graphics.Typeface

object TypefaceUtils {

    private var typefaceFakePearlHkRegular: Typeface? = null
    private var typefaceFakePearlHkMedium: Typeface? = null
    private var typefaceQuirkySpringRegular: Typeface? = null

    fun getFakePearlHkRegular(context: Context): Typeface {
        // Only the first call reads the asset; later calls ignore the passed context and reuse the
        // cached typeface.
        if (typefaceFakePearlHkRegular == null) {
            typefaceFakePearlHkRegular = Typeface.createFromAsset(
                context.assets, "fonts/FakePearlHK-Regular.ttf"
            )
        }
        // The !! holds because the field was assigned just above when it was null.
        return typefaceFakePearlHkRegular!!
    }

    fun getFakePearlHkMedium(context: Context): Typeface {
        if (typefaceFakePearlHkMedium == null) {
            typefaceFakePearlHkMedium = Typeface.createFromAsset(
                context.assets, "fonts/FakePearlHK-Medium.ttf"
            )
        }
        return typefaceFakePearlHkMedium!!
    }

    fun getQuirkySpringRegular(context: Context): Typeface {
        if (typefaceQuirkySpringRegular == null) {
            typefaceQuirkySpringRegular = Typeface.createFromAsset(
                context.assets, "fonts/QUIRKYSPRING-Regular.ttf"
            )
        }
        return typefaceQuirkySpringRegular!!
    }
}
