/*
 * Formats Dates as text: a relative Chinese "ago" label that falls back to year.month.day after a
 * week, plus pattern formatting in the default locale or in UTC.
 */
package com.solralix.carersgarden.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.timeBeforeNow(): String {
    val now = Date()
    // A future date gives a negative difference, so it lands in the first branch.
    val secondsBetween = (now.time - time) / 1000 // 1秒=1000ミリ秒
    val minutesBetween = secondsBetween / 60
    val hoursBetween = minutesBetween / 60
    val daysBetween = hoursBetween / 24
    // Each unit is truncated from the one before, e.g. 90,000 seconds gives 25 hours and 1 day, so
    // the label is 1天前.
    return when {
        secondsBetween < 60 -> "剛剛"
        minutesBetween < 60 -> "${minutesBetween}分鐘前"
        hoursBetween < 24 -> "${hoursBetween}小時前"
        daysBetween < 7 -> "${daysBetween}天前"
        else -> formatYmd()
    }
}

fun Date.formatYmd(): String {
    val c = Calendar.getInstance()
    c.time = this
    val year = c[Calendar.YEAR]
    // Calendar months count from zero, hence the +1; no field is zero-padded.
    val month = c[Calendar.MONTH] + 1
    val day = c[Calendar.DAY_OF_MONTH]
    return "$year.$month.$day"
}

fun Date.toString(format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}

fun Date.formatDateToUTC(format: String): String {
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    return formatter.format(this)
}
