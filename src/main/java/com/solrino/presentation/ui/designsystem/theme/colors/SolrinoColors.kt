/*
 * Declares the design system's palette as internal Compose Color constants, written as 32-bit ARGB
 * literals whose leading FF byte makes each one opaque. Most families run through a series of
 * numeric suffixes. A few entries ending in _8 or _a8 reuse a family's 100 shade at 8% alpha. The
 * role-named values near the end alias palette entries rather than define new ones.
 */
package com.solrino.presentation.ui.designsystem.theme.colors

import androidx.compose.ui.graphics.Color

internal val LA_PIE_500 = Color(0xFF75869E)
internal val LA_PIE_400 = Color(0xFF93A0B3)
internal val LA_PIE_300 = Color(0xFFB1BAC8)
internal val LA_PIE_200 = Color(0xFFCFD5DD)
internal val LA_PIE_100 = Color(0xFFEEF0F3)
internal val LA_PIE_90 = Color(0xFFF1F3F5)
internal val LA_PIE_80 = Color(0xFFF5F6F8)

internal val LA_PIE_70 = Color(0xFFF8F9FA)
internal val DAVID_100 = Color(0xFFFAFAFA)

internal val SUNFLOWER_500 = Color(0xFF9A7404)
internal val SUNFLOWER_400 = Color(0xFFCB9A06)
internal val SUNFLOWER_300 = Color(0xFFF8BD0C)
internal val SUNFLOWER_200 = Color(0xFFFACB3D)
/**
 * copy(alpha = 0.08f) keeps the red, green and blue of FBD86F and replaces only alpha, so 0.08 ×
 * 255 ≈ 20 gives an effective alpha byte near 0x14.
 */
internal val SUNFLOWER_100_a8 = Color(0xFFFBD86F).copy(alpha = 0.08f)
internal val SUNFLOWER_100 = Color(0xFFFBD86F)
internal val SUNFLOWER_90 = Color(0xFFFCE08C)
internal val SUNFLOWER_80 = Color(0xFFFDE8A9)
internal val SUNFLOWER_70 = Color(0xFFFDEFC5)
internal val SUNFLOWER_60 = Color(0xFFFEF7E1)
internal val SUNFLOWER_50 = Color(0xFFFEFBF0)

internal val ISHTAR_500 = Color(0xFF00264D)
internal val ISHTAR_400 = Color(0xFF003366)
internal val ISHTAR_300 = Color(0xFF004080)
internal val ISHTAR_200 = Color(0xFF004D99)
internal val ISHTAR_100 = Color(0xFF0066CC)

/**
 * Repeats the ISHTAR_100 literal instead of deriving from it, so any change to ISHTAR_100 must be
 * copied here by hand to keep the pair matched.
 */
internal val ISHTAR_100_8 = Color(0xFF0066CC).copy(alpha = 0.08f)
internal val ISHTAR_90 = Color(0xFF3385D6)
internal val ISHTAR_80 = Color(0xFF66A3E0)
internal val ISHTAR_70 = Color(0xFF99C2EB)
internal val ISHTAR_60 = Color(0xFFEAF2FB)

// OBAMA
internal val OBAMA_500 = Color(0xFF265E33)
internal val OBAMA_400 = Color(0xFF2E7035)
internal val OBAMA_300 = Color(0xFF3D9546)
internal val OBAMA_200 = Color(0xFF4DB759)
/**
 * Repeats the OBAMA_100 literal on the line above that constant, so both lines must change
 * together.
 */
internal val OBAMA_100_8 = Color(0xFF73C67C).copy(alpha = 0.08f)
internal val OBAMA_100 = Color(0xFF73C67C)
internal val OBAMA_90 = Color(0xFF8FD196)
internal val OBAMA_80 = Color(0xFFABDDB0)
internal val OBAMA_70 = Color(0xFFC7E8CB)
internal val OBAMA_60 = Color(0xFFEDF8EE)

// HAYSTACK
internal val HAYSTACK_500 = Color(0xFF834016)
internal val HAYSTACK_400 = Color(0xFF9D4D1B)
internal val HAYSTACK_300 = Color(0xFFC86322)
internal val HAYSTACK_200 = Color(0xFFDE7D3F)
internal val HAYSTACK_100 = Color(0xFFE69C6D)
internal val HAYSTACK_90 = Color(0xFFEBB08A)
internal val HAYSTACK_80 = Color(0xFFF0C4A7)
internal val HAYSTACK_70 = Color(0xFFF5D7C5)
internal val HAYSTACK_60 = Color(0xFFFCF3EE)

//MARILYN
internal val MARILYN_500 = Color(0xFF6E0D16)
internal val MARILYN_400 = Color(0xFF9B1220)
internal val MARILYN_300 = Color(0xFFC91728)
internal val MARILYN_200 = Color(0xFFE72D3E)
internal val MARILYN_100 = Color(0xFFEC5A68)
/**
 * Same pattern: an 8% alpha copy of the MARILYN_100 literal that has to be kept in step with it by
 * hand.
 */
internal val MARILYN_100_8 = Color(0xFFEC5A68).copy(alpha = 0.08f)
internal val MARILYN_90 = Color(0xFFF07B86)
internal val MARILYN_80 = Color(0xFFF49CA4)
internal val MARILYN_70 = Color(0xFFF7BDC3)
internal val MARILYN_60 = Color(0xFFFCE8EA)

// SUNRISE
internal val SUNRISE_500 = Color(0xFF13297C)
internal val SUNRISE_400 = Color(0xFF1938A9)
internal val SUNRISE_300 = Color(0xFF2047D5)
internal val SUNRISE_200 = Color(0xFF4567E3)
internal val SUNRISE_100 = Color(0xFF728CEA)
internal val SUNRISE_90 = Color(0xFF8EA3EE)
internal val SUNRISE_80 = Color(0xFFAABAF2)
internal val SUNRISE_70 = Color(0xFFC7D1F7)
internal val SUNRISE_60 = Color(0xFFEDF0FC)

// WATER_LILLIES
internal val WATER_LILLIES_500 = Color(0xFF282046)
internal val WATER_LILLIES_400 = Color(0xFF332857)
internal val WATER_LILLIES_300 = Color(0xFF3D3168)
internal val WATER_LILLIES_200 = Color(0xFF47397A)
internal val WATER_LILLIES_100 = Color(0xFF5A489B)
internal val WATER_LILLIES_90 = Color(0xFF7B6DAF)
internal val WATER_LILLIES_80 = Color(0xFF9C91C3)
internal val WATER_LILLIES_70 = Color(0xFFBDB6D7)
internal val WATER_LILLIES_60 = Color(0xFFF0EFF6)

// SOULAGES
internal val SOULAGES_100 = Color(0xFF1B1B1B)
internal val SOULAGES_90 = Color(0xFF333333)
internal val SOULAGES_80 = Color(0xFF494949)
internal val SOULAGES_70 = Color(0xFF767676)
internal val SOULAGES_60 = Color(0xFFA4A4A4)
internal val SOULAGES_50 = Color(0xFFB3B3B3)

/**
 * Top-level vals in one file initialise in declaration order, so these aliases must stay below the
 * SOULAGES and LA_PIE values they read, or they would pick up an unset default.
 */
internal val TEXT_MEDIUM_GREY_DARK_THEME = SOULAGES_50

internal val BACKGROUND_WEAK_GREY_DARK_THEME = SOULAGES_90

internal val SOCIAL_BUTTON_BORDER_COLOR = LA_PIE_200

internal val BACKGROUND_COLOR = Color(0xFFE5E5E5)

internal val GREY = Color(0xFFB2B2B2)
internal val WHITE = Color(0xFFFFFFFF)
/**
 * An alpha byte of 00 makes this fully transparent whatever its zero RGB channels.
 */
internal val TRANSPARENT = Color(0x00000000)
