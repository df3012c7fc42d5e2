/*
 * Draws one video card for a carousel. The card has a 16:9 thumbnail loaded from a URL, with a
 * play icon and a duration badge laid over the thumbnail's bottom edge. Below the thumbnail come a
 * title and an uppercased subtitle. The size value picks both the card width, read from the
 * page-level size composition local, and the title text style. Tapping anywhere on the card sends
 * the item's action to onAction, and no inner element handles clicks itself.
 */
package com.solrino.presentation.ui.designsystem.components.listitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.VideoCarouselItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData.EXTRASMALL
import com.solrino.presentation.model.type.ComponentSizeTypeViewData.LARGE
import com.solrino.presentation.model.type.ComponentSizeTypeViewData.MEDIUM
import com.solrino.presentation.model.type.ComponentSizeTypeViewData.SMALL
import com.solrino.presentation.model.type.ComponentSizeTypeViewData.TRACK_ITEM
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.mirrorIfRtl
import java.util.Locale
import app.compose.theme.AppUiUtils.getNeutralTextColor

@Composable
fun VideoCarouselItemComponent(
    component: VideoCarouselItemViewData,
    size: ComponentSizeTypeViewData,
    onAction: (GlobalAction) -> Unit
) {

    val padding2 = 2.dp
    val padding4 = 4.dp
    val padding8 = 8.dp

    // The when has no else branch, so a new size value must be mapped here before it compiles.
    // EXTRASMALL and TRACK_ITEM share the extraSmall width.
    val componentSize = LocalComponentSize.current
    val componentWidth = when (size) {
        SMALL -> componentSize.small
        MEDIUM -> componentSize.medium
        LARGE -> componentSize.large
        EXTRASMALL, TRACK_ITEM -> componentSize.extraSmall
    }

    val solrinoTypography = LocalSolrinoTypography.current

    // SMALL and MEDIUM share cardTitleSmall even though their widths differ. Only LARGE gets
    // cardTitleMedium.
    val titleTypography = when (size) {
        SMALL, MEDIUM -> solrinoTypography.cardTitleSmall

        LARGE -> solrinoTypography.cardTitleMedium

        EXTRASMALL, TRACK_ITEM -> solrinoTypography.cardTitleExtraSmall
    }

    // The clickable sits on the whole column, so the tap area covers the thumbnail, the title and
    // the subtitle.
    Column(
        modifier = Modifier
            .width(componentWidth)
            .clickable(onClick = { onAction(component.action) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The height follows from the width through the ratio of about 16:9, so a 160.dp wide
            // card gets a thumbnail about 90.dp tall. FillBounds stretches the image to that box
            // without keeping its own ratio, so a square source is squashed rather than cropped.
            AsyncImage(
                model = component.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(componentWidth)
                    .aspectRatio(1.77777777f)
                    .clip(RoundedCornerShape(padding8)),
                contentScale = ContentScale.FillBounds
            )
            // This row is drawn after the image, so it sits on top of it. SpaceBetween puts the
            // play icon at the start and the duration badge at the end, both on the bottom edge
            // and inset by 12.dp.
            Row(
                modifier = Modifier.fillMaxSize().padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {

                // The icon has no click handler of its own, so a tap on it reaches the card's
                // clickable like a tap anywhere else.
                Image(
                    painter = painterResource(R.drawable.ic_play_filled),
                    contentDescription = getTranslation("generic.play") + getTranslation("generic.pause"),
                    modifier = Modifier
                        .padding(padding2)
                        .size(24.dp)
                        .mirrorIfRtl(),
                    colorFilter = ColorFilter.tint(LocalSolrinoColors.current.extendedPalette.laPie)
                )

                // The clip comes before the background, so the 80 percent opaque fill gets rounded
                // 4.dp corners. Swapping the two would paint square corners. wrapContentSize keeps
                // the badge only as large as the text plus its padding.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(padding4))
                        .wrapContentSize()
                        .background(
                            LocalSolrinoColors.current.extendedPalette.soulages.copy(
                                alpha = 0.80f
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    val laPie = LocalSolrinoColors.current.extendedPalette.laPie
                    // timeText is shown exactly as the view data gives it, with no formatting
                    // applied here.
                    Text(
                        text = component.timeText,
                        color = laPie,
                        style = LocalSolrinoTypography.current.videoTimeText,
                        modifier = Modifier.padding(
                            horizontal = padding8,
                            vertical = padding2,
                        )
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(padding8))

        // The column centers its children, so fillMaxWidth is what makes TextAlign.Start line the
        // title up with the card's leading edge. Titles longer than two lines end in an ellipsis.
        Text(
            text = component.title,
            modifier = Modifier.fillMaxWidth(),
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = titleTypography,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(padding4))

        Text(
            text = component.subtitle.uppercase(Locale.getDefault()),
            modifier = Modifier.fillMaxWidth(),
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.overline,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Start
        )

    }
}
