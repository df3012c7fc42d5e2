/*
 * Lays out bespoke-tour interest choices as image tiles in three arrangements: two squares side by
 * side, one full-width landscape tile, and one tall portrait tile next to two stacked squares.
 * Every arrangement picks items from its list by index and hands each to BespokeTourInterestTile
 * with that item's own selected flag and callback. The caller owns selection state, and a tile
 * only reports which item was tapped. Square and landscape tiles are 136dp high and the portrait
 * tile is 280dp, so it lines up with two squares plus their 8dp gap.
 */
package com.solrino.presentation.ui.features.bespoketour

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.bespoketour.BespokeTourInterestItemViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.LinearGradient
import java.util.Locale

@Composable
fun BespokeTourDoubleSquareTile(
    isFirstSelected: Boolean,
    isSecondSelected: Boolean,
    viewData: List<BespokeTourInterestItemViewData>,
    onFirstTileSelected: (BespokeTourInterestItemViewData) -> Unit,
    onSecondTileSelected: (BespokeTourInterestItemViewData) -> Unit,
) {
    // Draws nothing at all unless there are exactly two items, so one item or three items leave
    // this slot empty instead of failing on an index.
    if (viewData.size != 2) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both tiles have weight 1f, so they split the width left after the 8dp spacer evenly. In
        // a 360dp row, each tile gets (360 - 8) / 2 = 176dp.
        BespokeTourInterestTile(
            modifier = Modifier
                .weight(1f),
            onTileSelected = onFirstTileSelected,
            isSelected = isFirstSelected,
            viewData = viewData[0],
            tileHeight = 136
        )

        Spacer(modifier = Modifier.width(8.dp))

        BespokeTourInterestTile(
            modifier = Modifier
                .weight(1f),
            onTileSelected = onSecondTileSelected,
            isSelected = isSecondSelected,
            viewData = viewData[1],
            tileHeight = 136
        )
    }
}

@Composable
fun BespokeTourInterestTile(
    modifier: Modifier,
    isSelected: Boolean,
    viewData: BespokeTourInterestItemViewData,
    tileHeight: Int,
    onTileSelected: (BespokeTourInterestItemViewData) -> Unit
) {
    // The clip comes before clickable, so the press indication is drawn inside the rounded
    // corners. The tap reports the whole viewData item, not an index.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .height(tileHeight.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onTileSelected(viewData) }
    ) {
        // The image fills the tile and is cropped to cover it, so images of any aspect ratio fit
        // the fixed tile height.
        AsyncImage(
            model = viewData.imageUrl,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        // Only the stop list depends on selection: stops 0 and 1 for a selected tile and 0 and
        // 0.33 otherwise. This is how selection changes the shading behind the text.
        val gradientParams = LinearGradient(
            listOf(
                Color(0xFF000000).copy(alpha = 0.9f),
                Color(0X1B1B1B),
            ),
            if (isSelected) listOf(0f, 1f) else listOf(0f, 0.33f),
            startAngle = 90f
        )
        // Box draws children in the order they are declared. This overlay sits above the image and
        // below the label, title and check icon declared after it.
        Box(
            modifier = Modifier
                .background(gradientParams)
                .fillMaxSize()
        )
        // Anchors the label and title to the bottom-left corner over the gradient, whatever the
        // tile height.
        Column(modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth()) {

            // Uppercasing uses the device's default locale, so the result can differ by language,
            // for example the dotted and dotless i in Turkish.
            Text(
                text = viewData.typeLabel.uppercase(Locale.getDefault()),
                modifier = Modifier.padding(start = 8.dp),
                color = LocalSolrinoColors.current.extendedPalette.david,
                style = LocalSolrinoTypography.current.overline,
                textAlign = TextAlign.Start,
            )

            Spacer(modifier = Modifier.height(2.dp))

            Text(
                text = viewData.title,
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                color = LocalSolrinoColors.current.extendedPalette.david,
                style = LocalSolrinoTypography.current.cardTitleExtraSmall,
                textAlign = TextAlign.Start,
            )
        }

        // The check icon is declared last so it draws on top at the top-right corner. A 32dp size
        // with 4dp padding leaves a 24dp glyph, and Color.Unspecified keeps the drawable's own
        // colors.
        if (isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_done_check),
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp)
                    .padding(4.dp)
                    .align(Alignment.TopEnd),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * There is no size check here. The list must hold at least one item, because viewData[0] is read
 * directly, and any items after the first are ignored.
 */
@Composable
fun BespokeTourLandscapeTile(
    isSelected: Boolean,
    viewData: List<BespokeTourInterestItemViewData>,
    onTileSelected: (BespokeTourInterestItemViewData) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        BespokeTourInterestTile(
            modifier = Modifier
                .fillMaxWidth(),
            onTileSelected = onTileSelected,
            isSelected = isSelected,
            viewData = viewData[0],
            tileHeight = 136
        )
    }
}

@Composable
fun BespokeTourPortraitDoubleSquareTile(
    isPortraitSelected: Boolean,
    isFirstSquareSelected: Boolean,
    isSecondSquareSelected: Boolean,
    viewData: List<BespokeTourInterestItemViewData>,
    onPortraitSelected: (BespokeTourInterestItemViewData) -> Unit,
    onFirstSquareSelected: (BespokeTourInterestItemViewData) -> Unit,
    onSecondSquareSelected: (BespokeTourInterestItemViewData) -> Unit,
) {
    // Requires exactly three items: index 0 is the portrait tile and indices 1 and 2 are the
    // stacked squares. Any other count draws nothing.
    if (viewData.size != 3) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // 280dp equals 136 + 8 + 136, so the bottom of the portrait tile lines up with the
            // lower square in the right column.
            BespokeTourInterestTile(
                modifier = Modifier
                    .fillMaxWidth(),
                onTileSelected = onPortraitSelected,
                isSelected = isPortraitSelected,
                viewData = viewData[0],
                tileHeight = 280
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BespokeTourInterestTile(
                modifier = Modifier
                    .fillMaxWidth(),
                onTileSelected = onFirstSquareSelected,
                isSelected = isFirstSquareSelected,
                viewData = viewData[1],
                tileHeight = 136
            )
            // This vertical gap matches the 8dp horizontal gap between the columns, so the spacing
            // is even in both directions.
            Spacer(modifier = Modifier.height(8.dp))

            BespokeTourInterestTile(
                modifier = Modifier
                    .fillMaxWidth(),
                onTileSelected = onSecondSquareSelected,
                isSelected = isSecondSquareSelected,
                viewData = viewData[2],
                tileHeight = 136
            )
        }
    }
}
