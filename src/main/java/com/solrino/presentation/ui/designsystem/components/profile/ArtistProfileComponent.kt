/*
 * Builds an artist profile header as one left-aligned column: the artist image, the name, then the
 * dates and the description only when their strings are non-empty. All content comes from
 * ArtistProfileComponentViewData, and spacing comes from the page-container side margins plus
 * fixed dp gaps. The onAction callback and pageContainerSpecs are not used here; they are only
 * passed on to the expandable description.
 */
package com.solrino.presentation.ui.designsystem.components.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ArtistProfileComponentViewData
import com.solrino.presentation.model.component.ExpandableTextComponentViewData
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.ui.designsystem.components.text.ExpandableTextComponent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.image.ArtistImageView

/**
 * The caller's modifier is the base of the column's chain, so the padding is added on top of
 * whatever the caller supplies.
 */
@Composable
fun ArtistProfileComponent(
    component: ArtistProfileComponentViewData,
    modifier: Modifier = Modifier,
    pageContainerSpecs: PageContainerSpecs,
    onAction: (GlobalAction) -> Unit,
) {
    // Horizontal padding is read from LocalPageContainerComponentSizes at composition time, so the
    // header lines up with the margins of the page that hosts it.
    Column(
        modifier = modifier
            .padding(
                horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                vertical = 24.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image is drawn at component.size and does not depend on the column's width.
        ArtistImageView(component.image, component.size)

        Spacer(modifier = Modifier.height(16.dp))

        // A long name is cut to one line with an ellipsis, so the header height stays fixed for
        // the name row.
        Text(
            text = component.name,
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalSolrinoTypography.current.headline5
        )

        // The 8dp spacer sits inside the check, so an empty dates string leaves no extra gap below
        // the name.
        if(component.dates.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = component.dates,
                modifier = Modifier.fillMaxWidth(),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalSolrinoTypography.current.subtitleMedium
            )
        }

        // The divider, the 24dp gap and the text all depend on the description, so an empty
        // description also drops the divider.
        if(component.description.isNotEmpty()) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                color = CommonHelpers.getBorderColor(LocalSolrinoColors.current),
                thickness = 1.dp
            )
            Spacer(modifier = Modifier.height(24.dp))

            // This object is rebuilt on every recomposition; maxLines and viewMore pass straight
            // through, and the style is always BODY_MEDIUM.
            val expandableTextComponent = ExpandableTextComponentViewData(
                "",
                text = component.description,
                maxLines = component.maxLines,
                style = TextStyleTypeViewData.BODY_MEDIUM,
                viewMoreBlocks = component.viewMore
            )
            // Actions raised by the expandable text, such as its view-more blocks, go to the
            // caller through onAction.
            ExpandableTextComponent(
                modifier = Modifier.fillMaxWidth(),
                component = expandableTextComponent,
                pageContainerSpecs = pageContainerSpecs,
                onAction = onAction
            )
        }
    }
}
