/*
 * Draws one clickable exhibition card. It shows a square remote image whose side comes from the
 * requested size, then the title, the author, an optional dates row and an optional location row.
 * The width comes from the page-level size table, and colors and text styles come from the theme.
 * All three are read from composition locals, so the same data renders differently depending on
 * what the surrounding composition provides.
 */
package com.solrino.presentation.ui.designsystem.view.list.exhibition

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.component.TextComponentViewData
import com.solrino.presentation.model.listitem.ExhibitionListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.ui.designsystem.components.text.TextComponent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.Icon as SolrinoIcon

@Composable
fun ExhibitionComponent(data: ExhibitionListItemViewData,
                        size: ComponentSizeTypeViewData,
                        onClick:()->Unit) {
    // LARGE, MEDIUM and SMALL map to their entries in the page's size table. Every other value,
    // for example TRACK_ITEM, falls to extraSmall.
    val componentSize = when(size) {
        ComponentSizeTypeViewData.LARGE -> LocalComponentSize.current.large
        ComponentSizeTypeViewData.MEDIUM -> LocalComponentSize.current.medium
        ComponentSizeTypeViewData.SMALL -> LocalComponentSize.current.small
        else -> LocalComponentSize.current.extraSmall
    }
    // All three named sizes share cardTitleSmall. Only the remaining sizes, the ones that also got
    // extraSmall above, use cardTitleExtraSmall.
    val titleTypeStyle =
        when (size) {
            ComponentSizeTypeViewData.SMALL -> {
                LocalSolrinoTypography.current.cardTitleSmall
            }
            ComponentSizeTypeViewData.MEDIUM -> {
                LocalSolrinoTypography.current.cardTitleSmall
            }
            ComponentSizeTypeViewData.LARGE -> {
                LocalSolrinoTypography.current.cardTitleSmall
            }
            else ->{
                LocalSolrinoTypography.current.cardTitleExtraSmall
            }
        }
    // The outer column is fixed to componentSize, so the full-width texts below wrap and ellipsize
    // within the image's width. The click area covers the whole card.
    Column(
        modifier = Modifier.width(componentSize).clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The value 8 serves as the image corner radius and as the spacer size below, so changing
        // it changes the card's spacing as well as its corners.
        val roundedCorners = 8f
        // The image is a componentSize square. FillBounds stretches the picture to that square
        // without keeping its aspect ratio.
        AsyncImage(
            model = data.imageUrl,
            modifier = Modifier.size(
                componentSize
            ).clip(RoundedCornerShape(roundedCorners.dp)),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
        // Puts a gap the size of the corner radius between the image and the title.
        Spacer(modifier = Modifier.height(roundedCorners.dp))
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The title is capped at two lines with an ellipsis. Paragraph line breaking is
            // applied on top of the size-chosen style.
            Text(
                text = data.title,
                modifier = Modifier.fillMaxWidth(),
                color = LocalSolrinoColors.current.neutral.text.colorText,
                style = titleTypeStyle.copy(lineBreak = LineBreak.Paragraph),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The author is limited to a single ellipsized line, in the medium text color, so it
            // reads as secondary to the title.
            Text(
                text = data.author,
                modifier = Modifier.fillMaxWidth(),
                color = LocalSolrinoColors.current.neutral.text.colorTextMedium,
                style = LocalSolrinoTypography.current.bodySmall.copy(lineBreak = LineBreak.Paragraph),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Uses the same 8 gap between the author and the dates row.
            Spacer(modifier = Modifier.height(roundedCorners.dp))
            // The dates row is skipped for an empty string. The fixed 4 dp spacer after it is
            // still drawn, so the card keeps that gap either way.
            if(data.dates.isNotEmpty()){
                TextComponent(component = TextComponentViewData(
                    style = TextStyleTypeViewData.BODY_SMALL,
                    text = data.dates,
                    icon = SolrinoIcon.Calendar,
                    iconSize = ComponentSizeTypeViewData.TRACK_ITEM),
                    iconColor = LocalSolrinoColors.current.neutral.icon.colorIconMedium,
                    textColor = LocalSolrinoColors.current.neutral.text.colorTextMedium)
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The location row appears only for a non-empty location. Its text sets no maxLines,
            // so a long location wraps and makes the card taller.
            if(data.location.isNotEmpty()){
                Row(modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,) {
                    // The 20 dp marker icon is decorative with a null description and is tinted in
                    // the main text color rather than the medium one.
                    Icon(painter = painterResource(id = R.drawable.ic_location_marker),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = LocalSolrinoColors.current.neutral.text.colorText)
                    Spacer(modifier = Modifier.width(roundedCorners.dp))
                    // Turning off font padding removes the extra space above the text. This moves
                    // its first line closer to the top of the icon, which the row aligns at the
                    // top.
                    Text(
                        text = data.location,
                        color = LocalSolrinoColors.current.neutral.text.colorTextMedium,
                        style = LocalSolrinoTypography.current.bodySmall.copy(platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        ))
                    )
                }
            }
        }
    }
}
