/*
 * Closing dates grouped into one-off, weekly, monthly and yearly lists.
 */
package com.solrino.domain.model.activityplanner

import java.util.Date

data class ClosingDaysModel(
    val once: List<Date>,
    val weekly: List<Date>,
    val monthly: List<Date>,
    val yearly: List<Date>
)
