/*
 * Defines the app's default text styles. One shared SolrinoTypography is handed out by the getter
 * at the end, and two bottom navigation label styles sit outside it as public values that callers
 * read directly. Every style uses the Poppins family and sets fixed sp sizes, weights and line
 * heights, so line-to-size ratios differ widely by role: headline4 is 32sp on 41.6sp (1.3),
 * bodySmall 12sp on 20.4sp (1.7), buttonText 12sp on 36sp (3.0) and bannerTitleSmall 20sp on 22sp
 * (1.1). Weight 600 is written three ways, W600, SemiBold and FontWeight(600), and all give the
 * same weight.
 */
package com.solrino.presentation.ui.designsystem.theme.typography

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Holds the app's default Poppins text styles. Every style here is created once, when the file is
 * first loaded, and the getters hand out those same instances. Every style sets an explicit
 * lineHeight, so vertical rhythm does not depend on the font's own metrics. For example, the first
 * style is 64sp text on an 80sp line, a ratio of 1.25. Most styles pass PlatformTextStyle(false),
 * which turns off Android font padding so the lineHeight alone decides the spacing. The last
 * typography entry passes no platform style, so it keeps the library default instead. Any new
 * style that should line up with the others needs PlatformTextStyle(false) too.
 */
private val SolrinoDefaultTypography = SolrinoTypography(
    headline1 = TextStyle(
        fontSize = 64.sp,
        fontWeight = FontWeight.W300,
        fontFamily = Poppins,
        letterSpacing = (-1.5).sp,
        lineHeight = 80.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    headline2 = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.W300,
        fontFamily = Poppins,
        letterSpacing = (-0.25).sp,
        lineHeight = 60.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    headline3 = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 48.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    headline4 = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.W400,
        fontFamily = Poppins,
        letterSpacing = 0.25.sp,
        lineHeight = 41.6.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    headline5 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 36.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    headline6 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.15.sp,
        lineHeight = 28.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    headline7 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.15.sp,
        lineHeight = 22.4.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    subtitleLarge = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W400,
        fontFamily = Poppins,
        letterSpacing = 0.15.sp,
        lineHeight = 28.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    subtitleMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Poppins,
        letterSpacing = 0.5.sp,
        lineHeight = 21.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    subtitleSmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    bodyLarge = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W400,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 32.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    bodySmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 20.4.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    overline = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    link = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.Underline,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    cardTitleExtraLarge = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.W800,
        fontFamily = Poppins,
        letterSpacing = 0.15.sp,
        lineHeight = 56.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    cardTitleLarge = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 41.6.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    cardTitleMedium = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 26.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    cardTitleSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 18.2.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    cardTitleExtraSmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    buttonText = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 36.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    buttonTextMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 28.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    buttonTextSmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    buttonTextLarge = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 32.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    videoTimeText = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    premiumTourBadge = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Poppins,
        letterSpacing = 1.5.sp,
        lineHeight = 16.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    personalizationIntro = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.W700,
        fontFamily = Poppins,
        letterSpacing = (-0.25).sp,
        lineHeight = 56.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    bannerTitleSmall = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 22.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    bannerTitleMedium = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.sp,
        lineHeight = 28.8.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    bannerTitleLarge = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.W600,
        fontFamily = Poppins,
        letterSpacing = 0.25.sp,
        lineHeight = 35.2.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    horizontalListItemText = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight(600),
        fontFamily = Poppins,
        textDecoration = TextDecoration.Underline,
        lineHeight = 20.4.sp,
    ),
)

/**
 * Unselected bottom navigation label: 10sp text at weight 300 on a 17.5sp line, a ratio of 1.75.
 * It matches the selected style below in every field but weight, so the two keep the same size and
 * line height, and switching between them changes only the stroke weight. Unlike the typography
 * entries, it is a public top-level value created once when the file loads, so every reader shares
 * this one instance. Font padding is off here as well, so the 17.5sp line alone sets the label's
 * height.
 */
val bottomNavigationItemTextStyle = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.W300,
    fontFamily = Poppins,
    letterSpacing = 0.sp,
    lineHeight = 17.5.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)

/**
 * Selected counterpart of the label style above, at weight 600 instead of 300. The two styles
 * share no base, so a change to size, spacing or line height has to be made in both, or the labels
 * will differ in height.
 */
val bottomNavigationItemSelectedTextStyle = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.W600,
    fontFamily = Poppins,
    letterSpacing = 0.sp,
    lineHeight = 17.5.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)

/**
 * Returns the single default SolrinoTypography, built once. Callers get the same instance every
 * time, so a change should be made with copy on the result.
 */
fun getSolrinoDefaultTypography(): SolrinoTypography = SolrinoDefaultTypography
