/*
 * Builds the app's default text styles once, as static constants created when the class first
 * loads. It makes one SolrinoTypography holding many TextStyle roles and two separate styles for
 * bottom navigation labels. Each style uses the Poppins family from SolrinoFontFamilyKt and sets
 * its own font size, weight, letter spacing and line height in sp. Callers read them only through
 * the static getters, which hand back the same shared instances, so nothing is rebuilt per call.
 * Styles differ mostly in size and weight, and two also carry an underline.
 */
package com.solrino.presentation.ui.designsystem.theme.typography;

import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Has only static fields and getters and is abstract, so it is never instantiated. Its static
 * initializer runs the field initializers top to bottom and calls SolrinoFontFamilyKt.getPoppins()
 * for every style, so that class must load without failure first. Line height is set as an
 * absolute sp value, not a multiplier, so its ratio to size varies by role: 64sp over 80sp is
 * 1.25, 32sp over 41.6sp is 1.3, and 14sp over 21sp is 1.5. All styles but the last in the
 * typography pass new PlatformTextStyle(false), which turns off Android font padding so these line
 * heights alone set vertical spacing.
 */
public abstract class SolrinoDefaultTypographyKt {
    // Argument order follows SolrinoTypography's constructor; some styles are passed out of declaration order.
    private static final SolrinoTypography SolrinoDefaultTypography = new SolrinoTypography(
            new TextStyle(0L, TextUnitKt.getSp(64), FontWeight.Companion.getW300(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(-1.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(80), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(48), FontWeight.Companion.getW300(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(-0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(60), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(40), FontWeight.Companion.getW500(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(48), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(32), FontWeight.Companion.getW400(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(41.6d), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(24), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22.4d), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getW400(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getW500(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(21), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getW500(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getW400(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getW400(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getW400(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20.4d), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getW500(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, null, 0, 0, TextUnitKt.getSp(24), null, new PlatformTextStyle(false), null, 0, 0, null, 16117593, null),
            new TextStyle(0L, TextUnitKt.getSp(48), FontWeight.Companion.getW800(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(56), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(32), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(41.6d), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(26), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18.2d), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getW500(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(10), FontWeight.Companion.getSemiBold(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(1.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(40), FontWeight.Companion.getW700(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(-0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(56), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(24), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28.8d), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(32), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(35.2d), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null),
            new TextStyle(0L, TextUnitKt.getSp(12), new FontWeight(600), null, null, SolrinoFontFamilyKt.getPoppins(), null, 0L, null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, null, 0, 0, TextUnitKt.getSp(20.4d), null, null, null, 0, 0, null, 16642009, null)
    );

    /**
     * Unselected bottom navigation label at 10sp, weight W300, zero letter spacing and a 17.5sp
     * line height. That is a ratio of 1.75 (17.5 / 10), looser than most typography roles. Only
     * the weight differs from the selected style below. Keep size and line height equal in both so
     * a label keeps its height when its selection state flips.
     */
    private static final TextStyle BottomNavigationItemTextStyle = new TextStyle(0L, TextUnitKt.getSp(10), FontWeight.Companion.getW300(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(17.5d), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null);

    /**
     * Selected counterpart of the style above. Size, letter spacing, line height and platform
     * style are the same, and the weight rises from W300 to W600.
     */
    private static final TextStyle BottomNavigationItemSelectedTextStyle = new TextStyle(0L, TextUnitKt.getSp(10), FontWeight.Companion.getW600(), null, null, SolrinoFontFamilyKt.getPoppins(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(17.5d), null, new PlatformTextStyle(false), null, 0, 0, null, 16121689, null);

    /**
     * Returns the one static selected-label instance on every call. Compose TextStyle is
     * immutable, so a caller that needs a variant, such as a different color, should derive it
     * with copy. That leaves the shared value untouched for the other screens that read it.
     */
    public static final TextStyle getBottomNavigationItemSelectedTextStyle() {
        return BottomNavigationItemSelectedTextStyle;
    }

    /**
     * Returns the single unselected-label instance, the W300 partner of the getter above. It is
     * shared the same way, so derive variants with copy.
     */
    public static final TextStyle getBottomNavigationItemTextStyle() {
        return BottomNavigationItemTextStyle;
    }

    /**
     * Returns the single default SolrinoTypography, built once at class load. Each slot is
     * matched by constructor position, so reordering the TextStyle arguments above silently
     * reassigns styles to different typography roles. Nothing flags this at compile time, because
     * every argument has the same type.
     */
    public static final SolrinoTypography getSolrinoDefaultTypography() {
        // Returns the instance built in the static initializer. Its last role is built differently
        // from the others. It uses new FontWeight(600) in place of a companion constant, which
        // compares equal to W600 because FontWeight equality is by weight value. It passes a raw
        // 0L for letter spacing instead of an sp value, and null for the platform style where the
        // others pass new PlatformTextStyle(false). When editing that role, check each of these
        // three arguments on its own rather than copying them from a neighbouring style.
        return SolrinoDefaultTypography;
    }
}
