/*
 * Lays out an optional icon followed by a block of text in a top-aligned row with 8dp between
 * them. The text style is chosen by getTextStyle and shared with the icon code, which uses its
 * line height to nudge the icon down. The icon's drawable, tint and size depend on the icon kind,
 * the dark-theme flag and iconSize. The text, colour and both callbacks are handed to MDDocument,
 * which draws the text.
 */
package com.solrino.presentation.ui.designsystem.components.text

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.TextComponentViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.ConvertSpToDp
import com.solrino.presentation.ui.designsystem.util.MDDocument
import com.solrino.presentation.ui.designsystem.util.MarkdownNoAction
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils

/**
 * iconColor only reaches icons drawn through the Image path other than sign language. The default
 * colours are read from LocalSolrinoColors at the call site.
 */
@Composable
fun TextComponent(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onAction: (GlobalAction) -> Unit = MarkdownNoAction,
    component: TextComponentViewData,
    iconColor: Color = CommonHelpers.getIconColor(LocalSolrinoColors.current),
    textColor: Color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
    analytics: Map<String, String> = mapOf()
) {
    val data = component
    val textStyle = getTextStyle(data)
    // The remember call is keyed on the icon size, so the size is recomputed when it changes.
    val fontSize by remember(data.iconSize) {
        mutableStateOf(
            when (data.iconSize) {
                // LARGE maps to 40dp, MEDIUM to 24dp and SMALL to 16dp. Any other iconSize value
                // gets 20dp.
                ComponentSizeTypeViewData.LARGE -> 40.dp
                ComponentSizeTypeViewData.MEDIUM -> 24.dp
                ComponentSizeTypeViewData.SMALL -> 16.dp
                else -> 20.dp
            }
        )
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        data.icon?.let { icon ->
            when {
                // The audio-description icon picks its drawable by theme and keeps the drawable's
                // own colours through Color.Unspecified. It gets neither the size from iconSize
                // nor the top offset.
                icon == Icon.AudioDescription ->
                    androidx.compose.material3.Icon(
                        painter = painterResource(
                            id = when {
                                LocalSolrinoIsDarkTheme.current -> R.drawable.ic_ad_dark
                                else -> R.drawable.ic_ad_light
                            }
                        ),
                        contentDescription = data.iconAltText,
                        tint = Color.Unspecified
                    )

                icon != Icon.AudioDescription -> {
                    val isSignLanguage = icon is Icon.SignLanguage
                    // Sign-language drawables keep their own colours, while every other icon is
                    // tinted with iconColor.
                    val colorFilter = if (isSignLanguage) null else ColorFilter.tint(iconColor)
                    val iconRes = if (isSignLanguage) {
                        if (LocalSolrinoIsDarkTheme.current) R.drawable.ic_sl_dark else R.drawable.ic_sl_light
                    } else {
                        icon.resourceId
                    }
                    // Sign language is fixed at 30dp no matter what iconSize is.
                    val size = if (isSignLanguage) 30.dp else fontSize
                    // A line height in sp is converted to dp with ConvertSpToDp. Any other unit
                    // falls back to the icon size itself, which makes the offset zero.
                    val targetLineHeight = textStyle.lineHeight
                        .takeIf { it.isSp }
                        ?.let { ConvertSpToDp(it) }
                        ?: size
                    // Vertically centers the icon on the first line of text
                    val offset = ((targetLineHeight - size) / 2f).coerceAtLeast(0.dp)
                    // Worked numbers: if the line height converts to 24dp and the icon is SMALL
                    // (16dp), the offset is (24 − 16) / 2 = 4dp. A LARGE icon (40dp) would give
                    // −8dp, which is clamped to 0, so the icon sits flush at the top of the row.
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = data.iconAltText,
                        modifier = Modifier
                            .padding(top = offset)
                            .size(size),
                        colorFilter = colorFilter
                    )
                }

                else ->
                    androidx.compose.material3.Icon(
                        painter = painterResource(
                            id = when {
                                LocalSolrinoIsDarkTheme.current -> R.drawable.ic_sl_dark
                                else -> R.drawable.ic_sl_light
                            }
                        ),
                        contentDescription = data.iconAltText,
                        tint = Color.Unspecified
                    )
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // maxWidth is the full screen width from the configuration. It does not take off the
            // width already used by the icon.
            MDDocument(
                text = data.text,
                style = textStyle,
                color = textColor,
                maxWidth = LocalConfiguration.current.screenWidthDp.dp,
                onClick = onClick,
                onAction = onAction,
                analytics = analytics
            )
        }
    }
}

/**
 * Composable only because it reads the typography from LocalSolrinoTypography. The base style
 * always comes from data.style.
 */
@Composable
private fun getTextStyle(data: TextComponentViewData): TextStyle {
    // A Dimensions icon forces left-to-right direction on the style, so that text keeps LTR layout
    // even when the surrounding locale is right-to-left.
    return if (data.icon is Icon.Dimensions) {
        LocalSolrinoTypography.current
            .getTextStyleFromViewData(data.style)
            .copy(textDirection = TextDirection.Ltr)
    } else {
        // For every other icon, or no icon at all, the theme style is returned without changes.
        LocalSolrinoTypography.current
            .getTextStyleFromViewData(data.style)
    }
}
