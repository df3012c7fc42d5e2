/*
 * Renders the body of a bottom sheet that shows a long text as scrollable markdown, with a close
 * icon at the top and an optional translate row beneath it. The caller owns all state: both clicks
 * are only forwarded to the lambdas passed in, and the label and text come straight from the
 * parameters. Showing a translation therefore depends on the caller supplying new text or state.
 * Margins, colors and typography are read from composition locals.
 */
package com.solrino.presentation.ui.designsystem.view.sheet

import app.compose.CommonHelpers
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.MDDocument
import com.solrino.presentation.viewmodel.TranslatableTextState

/**
 * When translatableTextState is null, which is the default, the translate row is left out and only
 * the close icon and the text are shown.
 */
@Composable
fun ExpandableTextBottomSheetView(
    style: TextStyleTypeViewData,
    translatableTextState: TranslatableTextState? = null,
    text: String,
    onTranslateTextClicked: () -> Unit,
    onCloseBottomSheetClicked: () -> Unit
) {
    // The whole column scrolls as one, so the close icon and translate row scroll away with long
    // text. Because padding comes after systemBarsPadding, the side and bottom margins are added
    // on top of the system bar insets.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .systemBarsPadding()
            .padding(
                start = LocalPageContainerComponentSizes.current.sideMargins,
                end = LocalPageContainerComponentSizes.current.sideMargins,
                bottom = LocalPageContainerComponentSizes.current.sideMargins
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The 32dp icon is the close tap target. It only invokes onCloseBottomSheetClicked, so the
        // sheet closes only if the caller acts on it.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier
                .size(32.dp)
                .clickable { onCloseBottomSheetClicked.invoke() },
            tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
        )

        // The translate row is only shown when a translatable state is provided
        translatableTextState?.let {
            // The clickable modifier sits on a full-width row, so a tap anywhere on that line
            // triggers onTranslateTextClicked, not just a tap on the label.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTranslateTextClicked.invoke() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The label is read from the state passed in and resolved through getTranslation
                // each time this composes.
                Text(
                    text = translatableTextState.label.getTranslation(),
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.cardTitleSmall
                )
            }
        }


        // The text is drawn as markdown in the typography mapped from style. maxWidth is the
        // screen width from LocalConfiguration, and onClick is an empty lambda, so taps on the
        // document do nothing here.
        MDDocument(
            text = text,
            style = LocalSolrinoTypography.current.getTextStyleFromViewData(style),
            color = LocalSolrinoColors.current.neutral.text.colorText,
            maxWidth = LocalConfiguration.current.screenWidthDp.dp,
            onClick = {}
        )
    }
}
