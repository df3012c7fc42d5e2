/*
 * Default answers for SelectableDates checks: every date, given in UTC milliseconds, and every
 * year counts as selectable, and the dates argument is ignored.
 */
package app.platform.compat;

import androidx.compose.material3.SelectableDates;

public abstract class SelectableDateChecks {
    public static boolean isSelectableDate(SelectableDates dates, long utcTimeMillis) {
        return true;
    }

    public static boolean isSelectableYear(SelectableDates dates, int year) {
        return true;
    }
}
