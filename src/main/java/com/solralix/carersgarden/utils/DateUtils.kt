/*
 * Builds relative age labels and compares or formats dates with Calendar.getInstance(), so results
 * follow the default time zone and locale. isToday calls isSameDay with the current time; the
 * other checks each read the current time on their own.
 */
package com.solralix.carersgarden.utils

import java.util.Calendar
import java.util.Date

object DateUtils {
    /**
     * Each unit is cut down by integer division, so 3,700 seconds gives 61 minutes and 1 hour, and
     * the hour label. A future date gives a negative count and so the first label.
     */
    fun getSinceLabel(date: Date): String {
        val now = Date()

        val seconds = (now.time - date.time) / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24

        return if (seconds < 60) {
            "剛剛"
        } else if (minutes < 60) {
            "${minutes}分鐘前"
        } else if (hours < 24) {
            "${hours}小時前"
        } else {
            "${days}天前"
        }
    }

    fun isSameDay(d1: Date, d2: Date): Boolean {
        val cal1: Calendar = Calendar.getInstance()
        val cal2: Calendar = Calendar.getInstance()
        cal1.time = d1
        cal2.time = d2
        // Year and day of year must both match, so the same day of year in another year is not the
        // same day.
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
    }

    fun isToday(date: Date): Boolean {
        return isSameDay(Date(), date)
    }

    fun isCurrentWeek(date: Date): Boolean {
        val now = Calendar.getInstance()
        // The week number depends on the locale's first day of the week and its rule for week 1.
        val thisWeek = now.get(Calendar.WEEK_OF_YEAR)
        val thisYear = now.get(Calendar.YEAR)

        val nowCal = Calendar.getInstance()
        nowCal.time = date
        val year = nowCal.get(Calendar.YEAR)
        val week = nowCal.get(Calendar.WEEK_OF_YEAR)

        return thisWeek == week && thisYear == year
    }

    fun isCurrentMonth(date: Date): Boolean {
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        val thisMonth = now.get(Calendar.MONTH)

        val nowCal = Calendar.getInstance()
        nowCal.time = date
        val year = nowCal.get(Calendar.YEAR)
        val month = nowCal.get(Calendar.MONTH)

        return thisMonth == month && thisYear == year
    }

    fun formatYmd(date: Date): String {
        val cal: Calendar = Calendar.getInstance()
        cal.time = date

        // Calendar months start at 0, hence the +1; no parts are padded, so month index 2 and day
        // 5 print as "3" and "5".
        return cal.get(Calendar.YEAR).toString() + "." +
                (cal.get(Calendar.MONTH) + 1).toString() + "." +
                cal.get(Calendar.DAY_OF_MONTH).toString()
    }
}
