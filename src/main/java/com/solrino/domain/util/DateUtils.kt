package com.solrino.domain.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Whole days between the two dates, whichever comes first.
 */
fun calculateDaysBetween(first: Date, second: Date): Int =
    TimeUnit.MILLISECONDS.toDays(abs(first.time - second.time)).toInt()

/**
 * Parses a closing date of the activity planner, written like the dates the planner sends
 * ("dd-MM-yyyy"); null when the text is no such date.
 */
fun convertActivityPlannerClosingDateFormat(date: String): Date? {
    val format = SimpleDateFormat("dd-MM-yyyy", Locale.UK).apply { isLenient = false }
    return try {
        format.parse(date)
    } catch (e: ParseException) {
        null
    }
}
