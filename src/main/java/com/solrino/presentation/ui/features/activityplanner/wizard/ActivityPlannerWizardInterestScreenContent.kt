/*
 * Renders the interest step of the activity planner wizard as a scrollable grid of image tiles.
 * The page composable reads the tiles and the current selection from the screen state. It places a
 * full-width heading above the tiles and a tile-high spacer after them. Each tap reports the
 * tapped tile through the callback, while the selection itself stays in the caller's state. Each
 * tile stacks its image, a dark gradient that covers more of the tile when selected, its title
 * and, only when selected, a check icon.
 */
package com.solrino.presentation.ui.features.activityplanner.wizard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.LinearGradient
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardScreenContentState

@Composable
fun ActivityPlannerWizardInterestScreenContent(
  screenState: ActivityPlannerWizardScreenContentState.ActivityPlannerInterestsPageState,
  onTileSelected: (ObjectListItemViewData) -> Unit
) {
  // Tiles are read by index from this one list, so the item count and the lookups always agree.
  val p = screenState.interestsPageViewData
  // A null selection counts as empty, so every tile draws unselected. The check below uses
  // contains, so equality on ObjectListItemViewData decides which tiles appear selected.
  val selectedInterests = screenState.selectedInterests ?: emptyList()
  val state = rememberLazyGridState()
  Column(
    modifier = Modifier
      .fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Adaptive columns are at least 103dp wide, for example (360 + 8) / (103 + 8) gives 3 columns
    // on a 360dp width. The heading spans maxLineSpan, so it fills a whole row, and a null key
    // keys the tiles by position.
    LazyVerticalGrid(
      columns = GridCells.Adaptive(minSize = 103.dp),
      state = state,
      reverseLayout = false,
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      userScrollEnabled = true,
      content = {
        item(span = { GridItemSpan(maxLineSpan) }) { lambda1() }
        items(
          count = p.tiles.size,
          key = null,
          itemContent = { index ->
            p.tiles[index].let { item ->
              ActivityPlannerInterestTileItemView(
                { tile -> onTileSelected(tile) },
                item,
                selectedInterests.contains(item)
              )
              Spacer(Modifier.height(16.dp))
            }
          }
        )
        item { lambda2() }
      }
    )
  }
}

@Composable
private fun ActivityPlannerInterestTileItemView(
  onTopicSelected: (ObjectListItemViewData) -> Unit,
  data: ObjectListItemViewData,
  isSelected: Boolean
) {
  // The tile has a fixed size of 104 by 136dp whatever the column width.
  val size =
    Modifier
      .height(136.dp)
      .width(104.dp)

  val overlayColor = Color.Black.copy(alpha = .9f)
  // Color(Int) reads ARGB, so this value has zero alpha.
  val end = Color(0x1B1B1B)
  // Unselected, the gradient runs from 0 to 0.33 and is then flat. Selected, it spreads over the
  // full length, so more of the image stays dark.
  val gradientOverlay = LinearGradient(
    listOf(overlayColor, end),
    listOf(0f, if (isSelected) 1f else .33f),
    startAngle = 90f
  )

  // The clip comes before clickable, so the touch area and its indication follow the rounded
  // 8-corner shape.
  Box(
    modifier =
      CommonHelpers.clipRoundedCorners(
        8f,
        size
      ).clickable(
        onClick = {
          onTopicSelected(data)
        }
      ),
    contentAlignment = Alignment.TopStart
  ) {
    // FillBounds stretches the image to the tile's bounds without keeping its aspect ratio.
    AsyncImage(
      model = data.imageUrl,
      contentDescription = "",
      modifier = CommonHelpers.clipRoundedCorners(
        8f,
        Modifier.fillMaxSize()
      ),
      contentScale = ContentScale.FillBounds
    )
    // Box children draw in order, so this overlay sits above the image and below the title and
    // icon.
    Box(
      modifier = Modifier
        .background(gradientOverlay)
        .fillMaxSize()
    )
    Text(
      text = data.title,
      modifier = Modifier
        .align(Alignment.BottomStart)
        .padding(start = 8.dp, bottom = 8.dp),
      color = LocalSolrinoColors.current.extendedPalette.david,
      textAlign = TextAlign.Start,
      style = LocalSolrinoTypography.current.cardTitleExtraSmall
    )

    if (isSelected) {
      // Padding applied after size leaves a 24dp icon inside a 32dp box in the top-end corner.
      // Unspecified tint keeps the drawable's own colours.
      Icon(
        painter = painterResource(R.drawable.ic_done_check),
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
 * This is the full-width header item: a translated heading followed by an 8dp gap before the first
 * row of tiles.
 */
private val lambda1: @Composable LazyGridItemScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = getTranslation("activity.what.interest"),
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            textAlign = TextAlign.Start,
            style = LocalSolrinoTypography.current.headline5,
        )
        Spacer(Modifier.height(8.dp))
    }
}
/**
 * This trailing item adds one tile height of empty space. As an ordinary item it takes a single
 * cell after the last tile.
 */
private val lambda2: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(136.dp))
}
