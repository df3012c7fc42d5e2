/*
 * Static one-line wrappers around platform and java.time calls, each forwarding its arguments to a
 * single framework method and returning its result.
 */
package app.compat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.camera2.params.OutputConfiguration;
import android.text.StaticLayout;
import android.util.Size;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

public abstract class ApiCompat {
    public static OutputConfiguration createOutputConfiguration(Size size, Class<?> klass) {
        return new OutputConfiguration(size, klass);
    }

    public static String getLocalizedPattern(FormatStyle formatStyle, Chronology chronology, Locale locale) {
        // A null time style asks for a date-only pattern for the given style, chronology and
        // locale.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(formatStyle, null, chronology, locale);
    }

    public static LocalDate firstOfMonth(int year, int month) {
        // The day is fixed at 1; an out-of-range year or month, such as month 13, throws
        // DateTimeException.
        return LocalDate.of(year, month, 1);
    }

    public static ZoneId utcZone() {
        return ZoneId.of("UTC");
    }

    public static ZonedDateTime firstDayOfMonth(ZonedDateTime zonedDateTime) {
        // Keeps the time of day and the zone and changes only the day of month to 1.
        return zonedDateTime.withDayOfMonth(1);
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        // Removes the rectangle from the current clip, so later drawing skips that area.
        canvas.clipOutRect(rect);
    }

    public static void setFontVariation(Paint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }
}
