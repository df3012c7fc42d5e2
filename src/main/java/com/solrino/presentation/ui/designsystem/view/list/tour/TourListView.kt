/*
 * Draws one tour card in Compose: a square, cropped cover image, then a text block with the title,
 * the creator and a duration row. TourComponent maps the requested size to a card width and a
 * title text style, using the page's component sizes and the theme's typography from composition
 * locals. It then hands the data and chosen style to TourCardContent. TourCardContent skips each
 * text part whose string is empty, so a card with no title, creator or time text shows only its
 * image.
 */
package com.solrino.presentation.ui.designsystem.view.list.tour

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.solrino.presentation.R
import com.solrino.presentation.model.activityplanner.BadgeStyle
import com.solrino.presentation.model.activityplanner.BadgeViewData
import com.solrino.presentation.model.listitem.TourListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.components.bagde.BadgeComponent
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as localComponentSize
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors as localSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme as localSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography as localSolrinoTypography

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TourComponent(
    data: TourListItemViewData,
    size: ComponentSizeTypeViewData,
    onClick: () -> Unit,
    onLongClick: () -> Unit = {}
) {
    // Both whens cover every enum value, so adding a size forces a new branch here. TRACK_ITEM
    // reuses the extraSmall width.
    val width = when (size) {
        ComponentSizeTypeViewData.SMALL -> localComponentSize.current.small
        ComponentSizeTypeViewData.MEDIUM -> localComponentSize.current.medium
        ComponentSizeTypeViewData.LARGE -> localComponentSize.current.large
        ComponentSizeTypeViewData.EXTRASMALL -> localComponentSize.current.extraSmall
        ComponentSizeTypeViewData.TRACK_ITEM -> localComponentSize.current.extraSmall
    }
    // SMALL, MEDIUM and LARGE share cardTitleSmall; only EXTRASMALL and TRACK_ITEM get the
    // extra-small title style.
    val cardTitleStyle = when (size) {
        ComponentSizeTypeViewData.SMALL -> localSolrinoTypography.current.cardTitleSmall
        ComponentSizeTypeViewData.MEDIUM -> localSolrinoTypography.current.cardTitleSmall
        ComponentSizeTypeViewData.LARGE -> localSolrinoTypography.current.cardTitleSmall
        ComponentSizeTypeViewData.EXTRASMALL -> localSolrinoTypography.current.cardTitleExtraSmall
        ComponentSizeTypeViewData.TRACK_ITEM -> localSolrinoTypography.current.cardTitleExtraSmall
    }
    val imageShape = RoundedCornerShape(8.dp)
    // The column gets the same width as the image, so the title and creator wrap or ellipsize
    // inside the card edge. The whole card, text included, receives the click and long-click
    // handlers. The default long-click is an empty lambda rather than null, so a long press is
    // still recognised and does nothing.
    Column(
        modifier = Modifier.width(width)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // Fixed width plus aspectRatio(1f) makes the image square; for example, a 120.dp width
            // gives a 120 by 120 dp image. Crop fills that square whatever the source proportions,
            // and the same 8.dp rounded shape clips it.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .width(width)
                    .aspectRatio(1f)
                    .clip(shape = imageShape),
                contentScale = ContentScale.Crop
            )
            // Box stacks its children, so the badge is drawn over the image. Its own
            // align(BottomStart) overrides the Box's TopStart default, and the padding insets it
            // 8.dp from the image's left and bottom edges.
            if (data.isPaidTour) {
                BadgeComponent(
                    data = BadgeViewData(
                        style = BadgeStyle.PREMIUM
                    ),
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            end = 0.dp,
                            top = 0.dp,
                            bottom = 8.dp
                        )
                        .align(Alignment.BottomStart)
                )
            }
        }
        // Fixed 8.dp gap between the image and the text block.
        Spacer(Modifier.height(8.dp))
        TourCardContent(
            data = data,
            cardTitleStyle = cardTitleStyle
        )
    }
}

@Composable
private fun TourCardContent(
    data: TourListItemViewData,
    cardTitleStyle: TextStyle
) {
    // The title is limited to two lines, and LineBreak.Paragraph controls how words are spread
    // across those lines. No overflow is set here, unlike the creator line, so Text's default
    // overflow handling applies.
    if (data.title.isNotEmpty()) {
        Text(
            text = data.title,
            modifier = Modifier.fillMaxWidth(),
            style = cardTitleStyle.copy(lineBreak = LineBreak.Paragraph),
            color = localSolrinoColors.current.neutral.text.colorText,
            maxLines = 2
        )
    }
    // The creator name is kept to a single line and cut off with an ellipsis when too long.
    if (data.creatorName.isNotEmpty()) {
        Text(
            text = data.creatorName,
            modifier = Modifier.fillMaxWidth(),
            style = localSolrinoTypography.current.bodySmall,
            color = localSolrinoColors.current.neutral.text.colorTextMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    // The whole row, including the isAD and isSL icons, exists only when timeText is non-empty.
    // Those flags therefore have no visible effect on cards without a time. The 4.dp spacer sits
    // inside this check so that no gap is left when the row is absent.
    if (data.timeText.isNotEmpty()) {
        Spacer(Modifier.height(4.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the clock icon carries a translated accessibility description; the later icons
            // pass null.
            Icon(
                painter = painterResource(
                    R.drawable.ic_time_clock
                ),
                contentDescription = getTranslation("accessibility.duration"),
                modifier = Modifier.size(20.dp),
                tint = localSolrinoColors.current.neutral.icon.colorIconMedium
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = data.timeText,
                color = localSolrinoColors.current.neutral.text.colorTextMedium,
                style = localSolrinoTypography.current.bodySmall
            )
            // The drawable is picked from the theme's dark flag, and Color.Unspecified keeps the
            // drawable's own colours instead of tinting it. Each flag adds its own 8.dp spacer, so
            // when both are set the isAD icon comes first.
            if (data.isAD) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(
                        if (localSolrinoIsDarkTheme.current) R.drawable.ic_ad_dark else R.drawable.ic_ad_light
                    ),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
            if (data.isSL) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(
                        if (localSolrinoIsDarkTheme.current) R.drawable.ic_sl_dark else R.drawable.ic_sl_light
                    ),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }
    }
}
