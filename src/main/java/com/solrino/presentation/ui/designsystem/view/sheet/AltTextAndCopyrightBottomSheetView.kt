package com.solrino.presentation.ui.designsystem.view.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

@Composable
fun AltTextAndCopyrightBottomSheetView(altText: String, copyrightText: String) {
    // The outer column takes the full width and pads for the navigation bar. It asks for its
    // minimum intrinsic height, so the sheet wraps its content rather than filling the screen.
    Column(
        modifier = CommonHelpers.applyNeutralBackground(
            LocalSolrinoColors.current,
            Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .navigationBarsPadding()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppUiUtils.addVerticalSpacer(8f, Modifier)
        // Drag handle at the top of the sheet
        Divider(
            modifier = CommonHelpers.clipRoundedCorners(
                6f,
                Modifier
                    .height(4.dp)
                    .width(40.dp)
            )
                .background(LocalSolrinoColors.current.neutral.border.colorBorderMedium)
                .align(Alignment.CenterHorizontally)
        )
        // This 16dp gap separates the drag handle from the first text section.
        Spacer(modifier = Modifier.size(16.dp))
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (copyrightText.isNotEmpty()) {
                // The heading and the body use the same neutral text color and differ only in
                // typography: headline6 for the heading, bodyMedium for the body.
                Text(
                    text = getTranslation("generic.image.copyright.title"),
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.headline6
                )
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
                Text(
                    text = copyrightText,
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.bodyMedium
                )
                // The 24f spacer follows every shown section, including the last one, so it adds
                // to the 32dp bottom gap.
                AppUiUtils.addVerticalSpacer(24f, Modifier)
            }
            if (altText.isNotEmpty()) {
                Text(
                    text = getTranslation("generic.image.alt.title"),
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.headline6
                )
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
                Text(
                    text = altText,
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.bodyMedium
                )
                AppUiUtils.addVerticalSpacer(24f, Modifier)
            }
        }
        // The bottom gap sits outside the scroll area, so it stays below the content even when the
        // text scrolls.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
