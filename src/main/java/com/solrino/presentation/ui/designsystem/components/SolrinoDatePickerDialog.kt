/*
 * Shows a themed Material3 date picker dialog that lets the user pick only days inside a past and
 * future limit and outside any closing-day rules. Both limits default to 100 years either side of
 * currentDate. One SelectableDates object holds the rules and is used in three places: it disables
 * days in the picker, it is checked again by the confirm button, and it decides the color of
 * today. Confirming calls onDateSelected only with a selectable day, while cancel and outside taps
 * call onDismiss.
 */
package com.solrino.presentation.ui.designsystem.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils.getNeutralBackgroundColor
import app.compose.theme.AppUiUtils.getNeutralTextColor
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor as getNeutralTextWeakColor
import com.solrino.presentation.model.activityplanner.wizard.ClosingDaysViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.toCalendar
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SolrinoDatePickerDialog(
    currentDate: Date,
    selectedDate: Date?,
    onDateSelected: (Date) -> Unit,
    onDismiss: () -> Unit,
    disabledDates: ClosingDaysViewData? = null,
    calendarFutureLimit: Date? = null,
    calendarPastLimit: Date? = null
) {

    // Without an explicit limit this is the same moment 100 years after currentDate, keeping its
    // time of day. For example, 09:30 in year Y becomes 09:30 in year Y+100.
    val futureLimit = calendarFutureLimit ?: Calendar.getInstance().apply {
        time = currentDate
        add(Calendar.YEAR, 100)
    }.time

    // Without an explicit limit this is currentDate moved back 100 years, again keeping its time
    // of day.
    val pastLimit = calendarPastLimit ?: Calendar.getInstance().apply {
        time = currentDate
        add(Calendar.YEAR, -100)
    }.time

    // A new object is built on each composition, so it captures the limits and disabledDates
    // passed in this call.
    val selectableDates = object : SelectableDates {
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            // The picker passes the day's start as UTC milliseconds. The same calendar day is
            // rebuilt at local midnight so the fields below match the local rule dates.
            val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utcCalendar.timeInMillis = utcTimeMillis
            val calendar = Calendar.getInstance()
            // clear() resets the hour, minute, second and millisecond fields. Without it the set()
            // below would keep the current time of day, and calendar.time would not be local
            // midnight, which the weekly and monthly on-or-after checks compare against.
            calendar.clear()
            calendar.set(
                utcCalendar.get(Calendar.YEAR),
                utcCalendar.get(Calendar.MONTH),
                utcCalendar.get(Calendar.DAY_OF_MONTH)
            )
            // The limits are compared with the raw UTC day start, not the local midnight built
            // above. Because pastLimit keeps currentDate's time of day, the day exactly 100 years
            // back starts before it and is rejected whenever that time is after 00:00 UTC. The day
            // 100 years ahead starts before futureLimit and is accepted.
            val millis: Long = utcTimeMillis

            if (millis < pastLimit.time) return false
            if (millis > futureLimit.time) return false

            // When disabledDates is null, every day inside the limits is selectable.
            return disabledDates?.let {
                val date = calendar.time
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

                // A one-off closing date matches only when its local day, month and year are all
                // equal to the candidate's.
                val isExceptionDate = it.once.any {

                    val cal = Calendar.getInstance()
                    cal.setTime(it)

                    cal.get(Calendar.DAY_OF_MONTH) == dayOfMonth &&
                            cal.get(Calendar.MONTH) == month &&
                            cal.get(Calendar.YEAR) == year
                }

                // A weekly rule applies only from its own date onward, matching every later day
                // that falls on the same weekday. Days before the rule date stay selectable.
                val isWeeklyException =
                    it.weekly.any { date >= it && it.toCalendar().get(Calendar.DAY_OF_WEEK) == dayOfWeek }

                // A monthly rule also starts at its own date. It matches later days with the same
                // day-of-month, so a rule on the 31st never matches months that have fewer days.
                val isMonthlyException =
                    it.monthly.any { date >= it && it.toCalendar().get(Calendar.DAY_OF_MONTH) == dayOfMonth }

                // A yearly rule compares only day and month, with no start check, so it also
                // closes that day in years before the rule date.
                val isYearlyException = it.yearly.any {
                    val cal = it.toCalendar()
                    cal.get(Calendar.DAY_OF_MONTH) == dayOfMonth && cal.get(Calendar.MONTH) == month
                }

                // This return leaves isSelectableDate directly instead of ending the let block, so
                // the `?: true` below is reached only when disabledDates is null.
                return !(isExceptionDate || isWeeklyException || isMonthlyException || isYearlyException)

            } ?: true
        }
    }

    // The initial selection uses selectedDate's milliseconds unchanged. Passing selectableDates
    // makes the picker disable the days it rejects.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDate?.let { it.time },
        selectableDates = selectableDates
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            ButtonView(
                size = ComponentSizeTypeViewData.MEDIUM,
                type = ButtonTypeViewData.SECONDARY,
                text = getTranslation("generic.done"),
                onClick = {
                    datePickerState.selectedDateMillis?.let {
                        // The check is repeated because the state can hold a day that is not
                        // selectable, such as an initial selectedDate on a closed day. In that
                        // case the click does nothing and the dialog stays open.
                        if (selectableDates.isSelectableDate(it)) {
                            // The Date is the UTC start of the chosen day. This handler does not
                            // call onDismiss, so closing the dialog after a pick is left to
                            // onDateSelected.
                            onDateSelected(Date(it))
                        }
                    }
                }
            )
            Spacer(modifier = Modifier.width(12.dp))
        },
        dismissButton = {
            ButtonView(
                size = ComponentSizeTypeViewData.MEDIUM,
                type = ButtonTypeViewData.GHOST,
                text = getTranslation("generic.cancel"),
                onClick = onDismiss
            )
        },
        colors = DatePickerDefaults.colors(
            containerColor = getNeutralBackgroundColor(LocalSolrinoColors.current)
        ),
        content = {
            DatePicker(
                state = datePickerState,
                colors = DatePickerDefaults.colors(
                    containerColor = getNeutralBackgroundColor(LocalSolrinoColors.current),
                    navigationContentColor = getNeutralTextColor(LocalSolrinoColors.current),
                    dividerColor = getNeutralTextWeakColor(LocalSolrinoColors.current),
                    titleContentColor = getNeutralTextColor(LocalSolrinoColors.current),
                    headlineContentColor = getNeutralTextColor(LocalSolrinoColors.current),
                    weekdayContentColor = getNeutralTextColor(LocalSolrinoColors.current),
                    subheadContentColor = getNeutralTextColor(LocalSolrinoColors.current),
                    yearContentColor = getNeutralTextColor(LocalSolrinoColors.current),
                    currentYearContentColor = getNeutralTextColor(LocalSolrinoColors.current),
                    selectedYearContainerColor = getNeutralBackgroundColor(LocalSolrinoColors.current),
                    selectedYearContentColor = getNeutralTextColor(LocalSolrinoColors.current),
                    dayContentColor = getNeutralTextColor(LocalSolrinoColors.current),
                    selectedDayContainerColor = getNeutralTextColor(LocalSolrinoColors.current),
                    selectedDayContentColor = getNeutralBackgroundColor(LocalSolrinoColors.current),
                    disabledSelectedDayContainerColor = getNeutralTextColor(LocalSolrinoColors.current),
                    disabledSelectedDayContentColor = getNeutralBackgroundColor(LocalSolrinoColors.current),
                    // Today is dimmed when it cannot be selected
                    todayContentColor = if (selectableDates.isSelectableDate(Date().time)) {
                        // Date().time is the current instant, not a day start. The limit checks
                        // compare it as it is, while the closing rules use the UTC calendar day
                        // that contains it.
                        LocalSolrinoColors.current.neutral.text.colorText
                    } else {
                        // The weak color at half alpha is the same value as
                        // disabledDayContentColor, so an unselectable today looks like the other
                        // disabled days.
                        getNeutralTextWeakColor(LocalSolrinoColors.current).copy(alpha = 0.5f)
                    },
                    todayDateBorderColor = getNeutralBackgroundColor(LocalSolrinoColors.current),
                    disabledDayContentColor = getNeutralTextWeakColor(LocalSolrinoColors.current).copy(alpha = 0.5f),
                    dateTextFieldColors = TextFieldDefaults.colors().copy(
                        focusedTextColor = getNeutralTextColor(LocalSolrinoColors.current),
                        unfocusedTextColor = getNeutralTextColor(LocalSolrinoColors.current),
                        errorTextColor = LocalSolrinoColors.current.danger.text.colorTextDanger,
                        disabledTextColor = getNeutralTextWeakColor(LocalSolrinoColors.current),
                        focusedContainerColor = LocalSolrinoColors.current.neutral.background.colorBgWeak,
                        unfocusedContainerColor = LocalSolrinoColors.current.neutral.background.colorBgWeak,
                        errorContainerColor = LocalSolrinoColors.current.neutral.background.colorBgWeak,
                        disabledContainerColor = LocalSolrinoColors.current.neutral.background.colorBgWeak,
                        cursorColor = getNeutralTextWeakColor(LocalSolrinoColors.current),
                        errorCursorColor = getNeutralTextWeakColor(LocalSolrinoColors.current),
                        focusedIndicatorColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        disabledIndicatorColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        unfocusedIndicatorColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        errorLabelColor = LocalSolrinoColors.current.danger.text.colorTextDanger,
                        focusedLabelColor = getNeutralTextWeakColor(LocalSolrinoColors.current),
                        disabledLabelColor = getNeutralTextWeakColor(LocalSolrinoColors.current),
                        unfocusedLabelColor = getNeutralTextWeakColor(LocalSolrinoColors.current)
                    )
                )
            )
        }
    )
}
