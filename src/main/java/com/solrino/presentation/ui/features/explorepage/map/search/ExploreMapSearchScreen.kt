/*
 * Draws two parts of the map search page with Compose: a placeholder for when there is nothing to
 * list, and one row per search result. The row takes its content from a SearchMapPageItemViewData.
 * A tap on the row is passed to InteractiveMapV2ViewModel, and keyboard focus is then cleared
 * through the given FocusManager. Colours and text styles come from the LocalSolrinoColors and
 * LocalSolrinoTypography composition locals, so both composables must run inside a theme that
 * provides them.
 */
package com.solrino.presentation.ui.features.explorepage.map.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.component.SearchMapPageItemViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.viewmodel.InteractiveMapV2ViewModel
import java.util.Locale

/**
 * Takes no input. The message is looked up by translation key each time it composes.
 */
@Composable
internal fun EmptyMapSearchScreen() {
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column is aligned to the top, so this fixed gap is what pushes the globe and message
        // down the screen.
        Spacer(modifier = Modifier.height(64.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_explore_search_globe),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        AppUiUtils.addVerticalSpacer(16f, Modifier)
        // Full width with 24dp side padding lets the centred message wrap 24dp in from each edge.
        Text(
            text = getTranslation("explore.search.map.placeholderview.text"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.subtitleMedium,
        )
    }
}

@Composable
internal fun SearchMapItemView(
    item: SearchMapPageItemViewData,
    viewModel: InteractiveMapV2ViewModel,
    focusManager: FocusManager,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable {
                    // Rows with a null marker still take the click but do nothing, and focus is
                    // left as it is.
                    item.marker?.let {
                        viewModel.onSearchItemSelected(it)
                        // Focus is cleared only after the selection has been handed to the view
                        // model.
                        focusManager.clearFocus()
                    }
                },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The thumbnail is a 48dp square, cropped to fill and clipped to 4 rounded corners.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = "",
            modifier = CommonHelpers.clipRoundedCorners(4f, Modifier.size(48.dp)),
            contentScale = ContentScale.Crop,
        )
        CommonHelpers.addHorizontalSpacer(16f, modifier = Modifier)
        // This column has the same 48dp height as the thumbnail, so the two text lines sit centred
        // beside it.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.title,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                maxLines = 1,
                style = LocalSolrinoTypography.current.bodySmall,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The subtitle is uppercased with the device's default locale, so "paris" becomes
            // "PARIS". Locale rules such as the Turkish dotted i apply.
            Text(
                text = item.subtitle.uppercase(Locale.getDefault()),
                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                maxLines = 1,
                style = LocalSolrinoTypography.current.overline,
            )
        }
    }
}
