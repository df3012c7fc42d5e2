package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.actionbar.ActionBarViewData
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.components.text.ExpandableTextComponent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.page.header.HeaderImageView
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

import app.compose.theme.AppUiUtils

/**
 * Renders the page's header list item: the image with its top bar, the text block, the description
 * and the map button.
 */
class InfoPageContentItem(
  private val component: PageContentViewData.InfoPageCustomPageContent,
  private val containerSpecs: PageContainerSpecs,
  private val onAction: (GlobalAction) -> Unit,
  private val headerButtonsContainerPaddings: PaddingValues,
  private val headerImageSize: Float,
  private val actionBar: ActionBarViewData,
) {
  @Composable
  operator fun invoke(item: LazyItemScope) {
    Column(
      modifier = CommonHelpers.applyNeutralBackground(LocalSolrinoColors.current, modifier = Modifier.fillMaxWidth()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The Box stacks the top bar over the header image, both anchored top-start.
      Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
      ) {
        HeaderImageView(
          headerButtonsContainerPaddings = headerButtonsContainerPaddings,
          headerImageSize = headerImageSize,
          headerImage = component.content.image.url,
          onAction = onAction
        )

        // Only a DefaultActionBar gets the overlaid top bar here. Other action bar types draw
        // nothing over the image.
        if (actionBar is DefaultActionBar) {
          InfoPageTopBarView(
            onAction = onAction,
            actionBar = actionBar
          )
        }
      }
      Spacer(modifier = Modifier.height(24.dp))
      // The overline and the title are each held to one ellipsized line, so long strings never
      // change the item's height.
      Text(
        text = component.content.overline,
        modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalSolrinoTypography.current.overline
      )
      Spacer(modifier = Modifier.height(4.dp))
      Text(
        text = component.content.title,
        modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalSolrinoTypography.current.headline5
      )
      Spacer(modifier = Modifier.height(4.dp))
      // The description can expand, so this item's height can change after the first layout.
      ExpandableTextComponent(
        modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        plainText = component.content.description,
        containerSpecs = containerSpecs,
        onAction = onAction,
      )
      AppUiUtils.addVerticalSpacer(24.dp)
      Row(
        Modifier
          .fillMaxWidth()
          .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        ButtonView(
          size = ComponentSizeTypeViewData.LARGE,
          cardTypeViewData = ButtonTypeViewData.TERTIARY,
          text = getTranslation("tour.map.button"),
          onAction = { onAction(component.content.mapAction) },
          icon = Icon.Map,
        )
      }
      Spacer(modifier = Modifier.height(24.dp))
    }
  }
}
