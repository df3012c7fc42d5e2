/*
 * Draws object cards for lists in Compose, as a square image-only tile or an image card with text
 * below. Both public composables map the size value to a width from the page container's component
 * sizes. They then show a placeholder when the image URL is empty, or otherwise the restricted
 * image inside GroupedImagesView, which may overlay a group badge. Only ObjectComponent adds the
 * title and artist lines through TitleContent.
 */
package com.solrino.presentation.ui.designsystem.view.list.`object`

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.ContentRestrictionTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.image.NotAvailableImageView
import com.solrino.presentation.ui.designsystem.view.image.RestrictedImageView

/**
 * Both values are 24 dp, so the group badge has the same size whatever size value the card is
 * given.
 */
private val GroupIconSizeSmall = 24.dp
private val GroupIconSizeBig = 24.dp

/**
 * Draws an image-only tile; aspectRatio(1f) makes its height equal to the chosen width, so the
 * tile is always square.
 */
@Composable
fun FavoriteObjectComponent(
    data: ObjectListItemViewData,
    size: ComponentSizeTypeViewData,
    onClick: (() -> Unit),
) {
    // TRACK_ITEM reuses the extraSmall width; because the when covers every enum value with no
    // else branch, adding a new size value fails compilation here until it is mapped.
    val width: Dp = when (size) {
        ComponentSizeTypeViewData.EXTRASMALL -> LocalComponentSize.current.extraSmall
        ComponentSizeTypeViewData.SMALL -> LocalComponentSize.current.small
        ComponentSizeTypeViewData.MEDIUM -> LocalComponentSize.current.medium
        ComponentSizeTypeViewData.LARGE -> LocalComponentSize.current.large
        ComponentSizeTypeViewData.TRACK_ITEM -> LocalComponentSize.current.extraSmall
    }
    // The badge shows only for a group with restriction NONE and a non-empty URL, so restricted
    // content never gets it; remember is keyed on data, so the flag is recomputed whenever an
    // unequal data object arrives.
    val isGrouped = remember(data) {
        mutableStateOf(data.isGroup &&
                data.contentRestriction == ContentRestrictionTypeViewData.NONE &&
                data.imageUrl.isNotEmpty())
    }
    // clickable comes before width in the chain, so the click target is the whole sized tile.
    Column(
        modifier = Modifier
            .clickable {
                onClick.invoke()
            }
            .width(width)
            .aspectRatio(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty URL shows the placeholder, and the group badge is never drawn in that case.
        if (data.imageUrl.isEmpty()) {
            NotAvailableImageView(size = size)
        } else {
            // This tile passes an EXTRASMALL restriction size and a zero corner size, while
            // ObjectComponent passes neither and takes RestrictedImageView's defaults.
            GroupedImagesView(
                isGrouped = isGrouped.value,
                size = size,
                image = {RestrictedImageView(
                    image = data.imageUrl,
                    size = size,
                    restriction = data.contentRestriction,
                    restrictionSize = ComponentSizeTypeViewData.EXTRASMALL,
                    cornerSize = 0.dp
                )}
            )
        }
    }
}

/**
 * Wraps the given image in a Box sized to its content and, when isGrouped is true, pins the badge
 * to the top-end corner inside an 8 dp padding.
 */
@Composable
private fun GroupedImagesView(
    isGrouped: Boolean,
    size: ComponentSizeTypeViewData,
    image: @Composable () -> Unit,
    modifier: Modifier = Modifier) {

    // Every size except LARGE takes the small constant; since both constants are equal, the choice
    // has no visible effect.
    val iconSize: Dp = when (size) {
        ComponentSizeTypeViewData.EXTRASMALL,
        ComponentSizeTypeViewData.SMALL,
        ComponentSizeTypeViewData.MEDIUM,
        ComponentSizeTypeViewData.TRACK_ITEM -> GroupIconSizeSmall
        ComponentSizeTypeViewData.LARGE -> GroupIconSizeBig
    }
    Box(
        modifier = modifier.wrapContentSize()
    ) {
        // Box stacks its children in call order, so the image must be drawn first for the badge to
        // appear above it.
        image()
        if (isGrouped) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopEnd)
            ) {
                // The null contentDescription marks the badge as decorative, so accessibility
                // services skip it.
                Icon(
                    modifier = Modifier
                        .size(iconSize),
                    painter = painterResource(id = R.drawable.ic_group_images),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Draws a card whose width is fixed by size while its height grows with the image and up to four
 * text lines.
 */
@Composable
fun ObjectComponent(
    data: ObjectListItemViewData,
    size: ComponentSizeTypeViewData,
    onClick: (() -> Unit),
) {
    val width: Dp = when (size) {
        ComponentSizeTypeViewData.EXTRASMALL -> LocalComponentSize.current.extraSmall
        ComponentSizeTypeViewData.SMALL -> LocalComponentSize.current.small
        ComponentSizeTypeViewData.MEDIUM -> LocalComponentSize.current.medium
        ComponentSizeTypeViewData.LARGE -> LocalComponentSize.current.large
        ComponentSizeTypeViewData.TRACK_ITEM -> LocalComponentSize.current.extraSmall
    }
    // Only EXTRASMALL and TRACK_ITEM get the extra-small title style; SMALL, MEDIUM and LARGE all
    // share cardTitleSmall.
    val listItemNameStyle = when (size) {
        ComponentSizeTypeViewData.EXTRASMALL -> LocalSolrinoTypography.current.cardTitleExtraSmall
        ComponentSizeTypeViewData.SMALL -> LocalSolrinoTypography.current.cardTitleSmall
        ComponentSizeTypeViewData.MEDIUM -> LocalSolrinoTypography.current.cardTitleSmall
        ComponentSizeTypeViewData.LARGE -> LocalSolrinoTypography.current.cardTitleSmall
        ComponentSizeTypeViewData.TRACK_ITEM -> LocalSolrinoTypography.current.cardTitleExtraSmall
    }
    // The badge rule is the same as in FavoriteObjectComponent, so a change to it should be made
    // in both places.
    val isGrouped = remember(data) {
        mutableStateOf(data.isGroup &&
                data.contentRestriction == ContentRestrictionTypeViewData.NONE &&
                data.imageUrl.isNotEmpty())
    }
    Column(
        modifier = Modifier
            .clickable {
                onClick.invoke()
            }
            .width(width),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (data.imageUrl.isEmpty()) {
            NotAvailableImageView(size = size)
        } else {
            GroupedImagesView(
                isGrouped = isGrouped.value,
                size = size,
                image = {RestrictedImageView(
                    image = data.imageUrl,
                    size = size,
                    restriction = data.contentRestriction
                )}
            )
        }
        // Leaves an 8 dp gap between the image or placeholder and the title.
        Spacer(modifier = Modifier.height(8.dp))
        TitleContent(
            data = data,
            nameStyle = listItemNameStyle,
            size = size
        )
    }
}

/**
 * Fills the card width with the title, cut to two lines with an ellipsis; LineBreak.Paragraph asks
 * the text layout to balance line lengths instead of breaking greedily.
 */
@Composable
private fun TitleContent(
    data: ObjectListItemViewData,
    nameStyle: TextStyle,
    size: ComponentSizeTypeViewData
) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = data.title,
        style = nameStyle
            .copy(
                lineBreak = LineBreak.Paragraph
            ),
        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )

    // The artist line is left out for the smallest size
    if (size != ComponentSizeTypeViewData.EXTRASMALL && data.artistName.isNotEmpty()) {
        // TRACK_ITEM shares the extraSmall width but still shows this line, because the check
        // tests only EXTRASMALL. For example, a TRACK_ITEM card with a non-empty artist name shows
        // it, while an EXTRASMALL card never does.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = data.artistName,
            style = LocalSolrinoTypography.current.bodySmall
                .copy(
                    lineBreak = LineBreak.Paragraph
                ),
            color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
