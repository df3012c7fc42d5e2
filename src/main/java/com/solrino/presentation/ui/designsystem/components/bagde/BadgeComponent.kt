/*
 * Renders a small pill-shaped badge from a BadgeViewData, choosing its colours, text and icon from
 * the badge style. BadgeComponent reads the current theme colours and maps each BadgeStyle to one
 * call of the private BadgeComponentView. BadgeComponentView lays out an optional icon and
 * optional text in a fixed-height row. The row shows only the parts that are present.
 */
package com.solrino.presentation.ui.designsystem.components.bagde

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon as MaterialIcon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solrino.presentation.model.activityplanner.BadgeStyle
import com.solrino.presentation.model.activityplanner.BadgeViewData
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import java.util.Locale

/**
 * For each styled colour case, the icon tint is the same colour as the text, so the icon and label
 * always match. Both the text and the icon come from data; the icon is passed only when data.icon
 * is non-null.
 */
@Composable
fun BadgeComponent(
    data: BadgeViewData,
    modifier: Modifier = Modifier,
) {
    when (data.style) {
        BadgeStyle.SUCCESS -> BadgeComponentView(
            modifier = modifier,
            text = data.text,
            textColor = LocalSolrinoColors.current.success.text.colorTextSuccess,
            backgroundColor = LocalSolrinoColors.current.success.background.colorBgSuccessWeak,
            icon = data.icon?.resourceId,
            iconTint = LocalSolrinoColors.current.success.text.colorTextSuccess,
        )

        BadgeStyle.DANGER -> BadgeComponentView(
            modifier = modifier,
            text = data.text,
            textColor = LocalSolrinoColors.current.danger.text.colorTextDanger,
            backgroundColor = LocalSolrinoColors.current.danger.background.colorBgDangerWeak,
            icon = data.icon?.resourceId,
            iconTint = LocalSolrinoColors.current.danger.text.colorTextDanger,
        )

        BadgeStyle.WARNING -> BadgeComponentView(
            modifier = modifier,
            text = data.text,
            textColor = LocalSolrinoColors.current.warningColors.text.colorTextWarning,
            backgroundColor = LocalSolrinoColors.current.warningColors.background.colorBgWarning,
            icon = data.icon?.resourceId,
            iconTint = LocalSolrinoColors.current.warningColors.text.colorTextWarning,
        )

        BadgeStyle.INFORMATIVE -> BadgeComponentView(
            modifier = modifier,
            text = data.text,
            textColor = LocalSolrinoColors.current.informative.text.colorTextInformative,
            backgroundColor = LocalSolrinoColors.current.informative.background.colorBgInformativeWeak,
            icon = data.icon?.resourceId,
            iconTint = LocalSolrinoColors.current.informative.text.colorTextInformative,
        )

        // The neutral case uses the same colour helper and background as the defaults of
        // BadgeComponentView, so it looks like a badge built with no colour arguments.
        BadgeStyle.NEUTRAL -> BadgeComponentView(
            modifier = modifier,
            text = data.text,
            textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
            icon = data.icon?.resourceId,
            iconTint = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        )

        BadgeStyle.PREMIUM -> {
            // An empty label falls back to the translated premium tag, upper-cased with the
            // device's default locale. A non-empty data.text is shown unchanged, without
            // upper-casing.
            val text = if (data.text.isEmpty()) getTranslation("generic.premium.tour.tag").uppercase(Locale.getDefault()) else data.text
            BadgeComponentView(
                modifier = modifier,
                text = text,
                textColor = LocalSolrinoColors.current.neutral.text.colorTextBrand,
                backgroundColor = LocalSolrinoColors.current.extendedPalette.sunflower,
                icon = data.icon?.resourceId,
                iconTint = LocalSolrinoColors.current.neutral.text.colorTextBrand,
            )
        }

        // The AD and SIGN_LANGUAGE cases ignore data.text and data.icon. Each shows only a fixed
        // theme icon with the default neutral colours, and no text is drawn because the text
        // parameter defaults to empty.
        BadgeStyle.AD -> BadgeComponentView(
            modifier = modifier,
            icon = Icon.AudioDescription.resourceId,
        )

        BadgeStyle.SIGN_LANGUAGE -> BadgeComponentView(
            modifier = modifier,
            icon = Icon.SignLanguage.resourceId,
        )
    }
}

/**
 * Every parameter has a default, so each caller supplies only what differs from a neutral, empty
 * badge.
 */
@Composable
private fun BadgeComponentView(
    modifier: Modifier = Modifier,
    text: String = "",
    textColor: Color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
    backgroundColor: Color = LocalSolrinoColors.current.neutral.background.colorBgMedium,
    @DrawableRes icon: Int? = null,
    iconTint: Color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
) {
    // The rounded clip is applied before the background so the fill takes the clipped shape. The
    // badge height is fixed at 20dp, and text or icons larger than that are not allowed to grow
    // it.
    Row(
        modifier = CommonHelpers.clipRoundedCorners(4f, modifier)
            .background(backgroundColor)
            .height(20.dp)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon and empty text, the row has no children and draws only its 8dp-wide padded
        // background.
        if (icon != null) {
            MaterialIcon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp),
                tint = iconTint,
            )
        }
        // Empty text is skipped entirely, so an icon-only badge gets no trailing spacing.
        // Non-empty text is limited to one line so it stays inside the fixed height.
        if (text.isNotEmpty()) {
            Text(
                text = text,
                color = textColor,
                maxLines = 1,
                style = LocalSolrinoTypography.current.bodySmall.copy(fontWeight = FontWeight.W600),
            )
        }
    }
}
