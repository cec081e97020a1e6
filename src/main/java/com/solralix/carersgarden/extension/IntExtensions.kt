/*
 * Int helpers for colour resources, dp and px scaling, seconds as mm:ss, and short K/M count
 * labels.
 */
package com.solralix.carersgarden.extension

import android.content.Context
import android.content.res.Resources

import androidx.core.content.ContextCompat

fun Int.toColorInt(context: Context): Int =
    ContextCompat.getColor(context, this)

val Int.dp
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.px
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.formatToMinuteSecond(): String {
    // Minutes wrap at 60, e.g. 3725 gives 02:05; hours are dropped.
    val second = toLong() % 60
    val minute = toLong() / 60 % 60
    return String.format("%02d:%02d", minute, second)
}

fun Int.countString(): String {
    fun shortenedText1(count: Int) =
        "${count / 1000000}.${count / 100000 % 10}M"

    fun shortenedText2(count: Int) =
        "${count / 1000}.${count / 100 % 10}K"

    // Thresholds are strict and decimals truncate, e.g. 1500 gives 1.5K, exactly 1000 prints 1000,
    // and zero gives an empty string.
    return when {
        this > 1_000_000 -> shortenedText1(this)
        this > 1000 -> shortenedText2(this)
        this == 0 -> ""
        else -> "$this"
    }
}
