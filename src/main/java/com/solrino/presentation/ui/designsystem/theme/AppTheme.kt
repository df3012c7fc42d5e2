/*
 * Defines the composition locals that carry the Solrino design values (translations, typography,
 * colour palette, shapes and a dark-mode flag) and the composables that install them for a
 * subtree. AppTheme picks a light or dark palette, provides every local together with the layout
 * direction, then builds Material Colors from the palette it just provided, so Solrino and
 * Material components agree. MediaPlayerTheme reads the current locals and calls AppTheme again
 * with dark mode forced on. getScaledTypography derives a typography with every listed font size
 * multiplied, which a caller can pass as AppTheme's typography argument. Every local except
 * LocalTranslations has a fallback, so translations are the one value that must come from an
 * enclosing AppTheme.
 */
package com.solrino.presentation.ui.designsystem.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.solrino.presentation.ui.designsystem.theme.colors.SolrinoColorPalette
import com.solrino.presentation.ui.designsystem.theme.colors.getSolrinoDarkColorPalette
import com.solrino.presentation.ui.designsystem.theme.colors.getSolrinoLightColorPalette
import com.solrino.presentation.ui.designsystem.theme.translations.SolrinoLanguages
import com.solrino.presentation.ui.designsystem.theme.translations.getSolrinoDefaultLanguages
import com.solrino.presentation.ui.designsystem.theme.typography.SolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.typography.getSolrinoDefaultTypography
import app.compose.theme.AppUiUtils.getNeutralBackgroundColor
import app.compose.theme.AppUiUtils.getNeutralTextColor
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor

/**
 * Has no usable default: reading LocalTranslations.current with no provider above throws
 * IllegalStateException through error(), so any composable that reads translations must run inside
 * AppTheme.
 */
public val LocalTranslations: ProvidableCompositionLocal<SolrinoLanguages> = compositionLocalOf {
  error("CompositionLocal LocalTranslations not present")
}

/**
 * Being a compositionLocalOf, a change in the provided value recomposes only the composables that
 * read it.
 */
public val LocalSolrinoTypography:
  ProvidableCompositionLocal<SolrinoTypography> = compositionLocalOf {
    // Fallback when no AppTheme is above the reader, the same value AppTheme uses when its
    // typography argument is omitted.
    getSolrinoDefaultTypography()
  }

public val LocalSolrinoColors: ProvidableCompositionLocal<SolrinoColorPalette> =
  compositionLocalOf {
    // Light palette fallback, which agrees with the false default of LocalSolrinoIsDarkTheme.
    getSolrinoLightColorPalette()
  }

public val LocalSolrinoShapes: ProvidableCompositionLocal<Shapes> = compositionLocalOf {
  // Fallback shapes, the same value AppTheme uses for its own shapes default.
  getSolrinoDefaultShapes()
}

/**
 * False matches the light palette default for LocalSolrinoColors, so reading these locals without
 * a theme still gives consistent values.
 */
public val LocalSolrinoIsDarkTheme: ProvidableCompositionLocal<Boolean> = compositionLocalOf {
  false
}

/**
 * Maps the Solrino palette onto Material Colors so stock Material components match the app theme.
 * isLight is passed through from the palette rather than from isDarkTheme.
 */
@Composable
public fun createDefaultMaterialPalette(solrinoColorPalette: SolrinoColorPalette): Colors =
  Colors(
    primary = getNeutralTextColor(solrinoColorPalette),
    primaryVariant = getNeutralBackgroundColor(solrinoColorPalette),
    secondary = getNeutralTextMediumColor(solrinoColorPalette),
    secondaryVariant = solrinoColorPalette.neutral.background.colorBgWeak,
    background = getNeutralBackgroundColor(solrinoColorPalette),
    surface = getNeutralBackgroundColor(solrinoColorPalette),
    error = solrinoColorPalette.danger.text.colorTextDanger,
    onPrimary = getNeutralTextColor(solrinoColorPalette),
    onSecondary = getNeutralTextColor(solrinoColorPalette),
    onBackground = getNeutralTextColor(solrinoColorPalette),
    onSurface = getNeutralTextMediumColor(solrinoColorPalette),
    onError = solrinoColorPalette.danger.text.colorTextDanger,
    isLight = solrinoColorPalette.isLight,
  )

/**
 * Always starts from the default typography, never from LocalSolrinoTypography, so scales do not
 * compound: passing 1.25 twice gives 1.25 times the default both times. Only fontSize changes;
 * line height, weight and other style fields keep their default values. For example, a style of
 * 16.sp with scale 1.25 becomes 20.sp, and a scale of 1 gives the default sizes.
 */
public fun getScaledTypography(scale: Float): SolrinoTypography {
  // Each named field is replaced by a copy with the scaled size; any typography field not named
  // here keeps its default size unchanged.
  return getSolrinoDefaultTypography().copy(
    headline1 = getSolrinoDefaultTypography().headline1.copy(
      fontSize = getSolrinoDefaultTypography().headline1.fontSize * scale
    ),
    headline2 = getSolrinoDefaultTypography().headline2.copy(
      fontSize = getSolrinoDefaultTypography().headline2.fontSize * scale
    ),
    headline3 = getSolrinoDefaultTypography().headline3.copy(
      fontSize = getSolrinoDefaultTypography().headline3.fontSize * scale
    ),
    headline4 = getSolrinoDefaultTypography().headline4.copy(
      fontSize = getSolrinoDefaultTypography().headline4.fontSize * scale
    ),
    headline5 = getSolrinoDefaultTypography().headline5.copy(
      fontSize = getSolrinoDefaultTypography().headline5.fontSize * scale
    ),
    headline6 = getSolrinoDefaultTypography().headline6.copy(
      fontSize = getSolrinoDefaultTypography().headline6.fontSize * scale
    ),
    headline7 = getSolrinoDefaultTypography().headline7.copy(
      fontSize = getSolrinoDefaultTypography().headline7.fontSize * scale
    ),
    subtitleLarge = getSolrinoDefaultTypography().subtitleLarge.copy(
      fontSize = getSolrinoDefaultTypography().subtitleLarge.fontSize * scale
    ),
    subtitleMedium = getSolrinoDefaultTypography().subtitleMedium.copy(
      fontSize = getSolrinoDefaultTypography().subtitleMedium.fontSize * scale
    ),
    bodyLarge = getSolrinoDefaultTypography().bodyLarge.copy(
      fontSize = getSolrinoDefaultTypography().bodyLarge.fontSize * scale
    ),
    bodyMedium = getSolrinoDefaultTypography().bodyMedium.copy(
      fontSize = getSolrinoDefaultTypography().bodyMedium.fontSize * scale
    ),
    bodySmall = getSolrinoDefaultTypography().bodySmall.copy(
      fontSize = getSolrinoDefaultTypography().bodySmall.fontSize * scale
    ),
    overline = getSolrinoDefaultTypography().overline.copy(
      fontSize = getSolrinoDefaultTypography().overline.fontSize * scale
    ),
    link = getSolrinoDefaultTypography().link.copy(
      fontSize = getSolrinoDefaultTypography().link.fontSize * scale
    ),
    cardTitleExtraLarge = getSolrinoDefaultTypography().cardTitleExtraLarge.copy(
      fontSize = getSolrinoDefaultTypography().cardTitleExtraLarge.fontSize * scale
    ),
    cardTitleLarge = getSolrinoDefaultTypography().cardTitleLarge.copy(
      fontSize = getSolrinoDefaultTypography().cardTitleLarge.fontSize * scale
    ),
    cardTitleMedium = getSolrinoDefaultTypography().cardTitleMedium.copy(
      fontSize = getSolrinoDefaultTypography().cardTitleMedium.fontSize * scale
    ),
    cardTitleSmall = getSolrinoDefaultTypography().cardTitleSmall.copy(
      fontSize = getSolrinoDefaultTypography().cardTitleSmall.fontSize * scale
    ),
    cardTitleExtraSmall = getSolrinoDefaultTypography().cardTitleExtraSmall.copy(
      fontSize = getSolrinoDefaultTypography().cardTitleExtraSmall.fontSize * scale
    ),
    buttonText = getSolrinoDefaultTypography().buttonText.copy(
      fontSize = getSolrinoDefaultTypography().buttonText.fontSize * scale
    ),
    buttonTextMedium = getSolrinoDefaultTypography().buttonTextMedium.copy(
      fontSize = getSolrinoDefaultTypography().buttonTextMedium.fontSize * scale
    ),
    buttonTextSmall = getSolrinoDefaultTypography().buttonTextSmall.copy(
      fontSize = getSolrinoDefaultTypography().buttonTextSmall.fontSize * scale
    ),
    buttonTextLarge = getSolrinoDefaultTypography().buttonTextLarge.copy(
      fontSize = getSolrinoDefaultTypography().buttonTextLarge.fontSize * scale
    ),
    videoTimeText = getSolrinoDefaultTypography().videoTimeText.copy(
      fontSize = getSolrinoDefaultTypography().videoTimeText.fontSize * scale
    ),
    premiumTourBadge = getSolrinoDefaultTypography().premiumTourBadge.copy(
      fontSize = getSolrinoDefaultTypography().premiumTourBadge.fontSize * scale
    ),
    personalizationIntro = getSolrinoDefaultTypography().personalizationIntro.copy(
      fontSize = getSolrinoDefaultTypography().personalizationIntro.fontSize * scale
    ),
    bannerTitleSmall = getSolrinoDefaultTypography().bannerTitleSmall.copy(
      fontSize = getSolrinoDefaultTypography().bannerTitleSmall.fontSize * scale
    ),
    bannerTitleMedium = getSolrinoDefaultTypography().bannerTitleMedium.copy(
      fontSize = getSolrinoDefaultTypography().bannerTitleMedium.fontSize * scale
    ),
    bannerTitleLarge = getSolrinoDefaultTypography().bannerTitleLarge.copy(
      fontSize = getSolrinoDefaultTypography().bannerTitleLarge.fontSize * scale
    )
  )
}

/**
 * Provides all Solrino theme locals and a matching Material theme to children. Nested calls
 * override the outer values for their subtree.
 */
@Composable
public fun AppTheme(
  languages: SolrinoLanguages = getSolrinoDefaultLanguages(),
  typography: SolrinoTypography = getSolrinoDefaultTypography(),
  isDarkTheme: Boolean = false,
  shapes: Shapes = getSolrinoDefaultShapes(),
  layoutDirection: LayoutDirection = LayoutDirection.Ltr,
  children: @Composable () -> Unit,
) {
  // The palette depends only on isDarkTheme, and the same flag is also provided through
  // LocalSolrinoIsDarkTheme, so the two stay consistent inside this theme.
  val palette = if (isDarkTheme) getSolrinoDarkColorPalette() else getSolrinoLightColorPalette()
  // LocalLayoutDirection is overridden as well, so an AppTheme called without a layoutDirection
  // argument lays out its subtree left to right even where the platform direction is right to
  // left.
  CompositionLocalProvider(
    LocalTranslations provides languages,
    LocalSolrinoTypography provides typography,
    LocalSolrinoColors provides palette,
    LocalSolrinoShapes provides shapes,
    LocalSolrinoIsDarkTheme provides isDarkTheme,
    LocalLayoutDirection provides layoutDirection,
  ) {
    // This reads the palette just provided above, so Material components take the same light or
    // dark colours as the Solrino locals.
    MaterialTheme(colors = createDefaultMaterialPalette(LocalSolrinoColors.current)) {
      // Children run inside both providers, so they see the Solrino locals and the Material theme
      // built from the same palette.
      children()
    }
  }
}

// Re-applies the surrounding theme values with the dark palette forced on.
@Composable
public fun MediaPlayerTheme(children: @Composable () -> Unit) {
  // Because LocalTranslations has no default, this must be called inside an enclosing AppTheme.
  // Passing the current layout direction keeps the outer direction instead of falling back to
  // AppTheme's Ltr default, and the dark override lasts only for this subtree.
  AppTheme(
    languages = LocalTranslations.current,
    typography = LocalSolrinoTypography.current,
    isDarkTheme = true,
    shapes = LocalSolrinoShapes.current,
    layoutDirection = LocalLayoutDirection.current,
    children = children,
  )
}
