/*
 * Draws one artist entry as a fixed-width, clickable column with the artist image on top and the
 * name centered below. The width and the title style are both picked from the same size value, so
 * one setting keeps the column and the text in step. The widths come from the page's
 * composition-local sizes.
 */
package com.solrino.presentation.ui.designsystem.view.list.artist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.listitem.ArtistListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.image.ArtistImageView

@Composable
fun ArtistComponent(
    data: ArtistListItemViewData,
    size: ComponentSizeTypeViewData,
    onClick: () -> Unit
) {
    // Read during composition, so the widths follow whatever page container sizes are provided
    // above this call.
    val solrinoComponentSize = LocalComponentSize.current
    // TRACK_ITEM has no width of its own and reuses extraSmall. Neither this when nor the style
    // one below has an else branch, so a new size value must be mapped in both.
    val containerWidth =
        when (size) {
            ComponentSizeTypeViewData.SMALL -> solrinoComponentSize.small
            ComponentSizeTypeViewData.MEDIUM -> solrinoComponentSize.medium
            ComponentSizeTypeViewData.LARGE -> solrinoComponentSize.large
            ComponentSizeTypeViewData.EXTRASMALL -> solrinoComponentSize.extraSmall
            ComponentSizeTypeViewData.TRACK_ITEM -> solrinoComponentSize.extraSmall
        }

    val typography = LocalSolrinoTypography.current

    // SMALL and MEDIUM share cardTitleSmall, so those two sizes differ only in width. TRACK_ITEM
    // again matches EXTRASMALL.
    val style =
        when (size) {
            ComponentSizeTypeViewData.SMALL -> typography.cardTitleSmall
            ComponentSizeTypeViewData.MEDIUM -> typography.cardTitleSmall
            ComponentSizeTypeViewData.LARGE -> typography.cardTitleMedium
            ComponentSizeTypeViewData.EXTRASMALL -> typography.cardTitleExtraSmall
            ComponentSizeTypeViewData.TRACK_ITEM -> typography.cardTitleExtraSmall
        }

    // Width is set before clickable, so the touch area spans the full container width.
    Column(
        modifier =
            Modifier
                .width(width = containerWidth)
                .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ArtistImageView(
            image = data.imageUrl,
            size = size
        )

        Spacer(modifier = Modifier.height(8.dp))
        // Long names wrap to at most two lines and end with an ellipsis. The Paragraph line break
        // is copied onto whichever style was chosen, so it applies at every size.
        Text(
            text =
                data.artistName,
            modifier =
                Modifier
                    .fillMaxWidth(),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style.copy(lineBreak = LineBreak.Paragraph)
        )
    }
}
