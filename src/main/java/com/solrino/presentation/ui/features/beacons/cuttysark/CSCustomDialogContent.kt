/*
 * Lays out an allow/deny dialog body: a centered headline, a dimmed subtitle and two stacked large
 * buttons, top-aligned inside 24dp padding. Text styles and the subtitle colour are read from the
 * LocalSolrino composition locals at composition. The composable holds no state and passes each
 * button tap straight to the matching callback.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

@Composable
fun CSCustomDialogContent(
    title: String,
    subtitle: String,
    onPositiveClicked: () -> Unit,
    onNegativeClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weight with fill = false caps this gap at 24dp but lets it shrink when the column has
        // less height to share.
        Spacer(modifier = Modifier.size(24.dp).weight(1f, fill = false))
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.headline6,
        )

        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = subtitle,
            color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.bodyMedium,
        )
        Spacer(modifier = Modifier.height(24.dp))

        // Button labels are fixed here; only the title and subtitle come from parameters.
        ButtonView(
            ComponentSizeTypeViewData.LARGE,
            ButtonTypeViewData.PRIMARY,
            "ALLOW",
            onPositiveClicked,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The ghost style sets this negative choice apart from the primary one above.
        ButtonView(
            ComponentSizeTypeViewData.LARGE,
            ButtonTypeViewData.GHOST,
            "DON'T ALLOW",
            onNegativeClicked,
        )
    }
}
