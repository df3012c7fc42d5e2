/*
 * Renders a full-screen page as a column with an optional top bar above a vertically scrollable
 * body. The top bar is picked by the type of the page's action bar, and each tapped icon sends a
 * GlobalAction to onAction. The body's components are built by ComponentFactory, which receives
 * the same callbacks. Scroll position lives in containerSpecs.scrollState, which the caller
 * supplies.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.solrino.presentation.R
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.action.ShareUrlAction
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.actionbar.StaticSearchableActionBar
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.view.topbar.StaticSearchTopBarView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import app.compose.theme.AppUiUtils

/**
 * onRequestLoadMore is not called here; it is only passed on to the body's components.
 */
@Composable
fun ScrollablePage(
    containerSpecs: PageContainerSpecs,
    pageContent: PageContentViewData.ScrollablePageContent,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (String, Int) -> Unit
) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The action bar's type picks the header: a back arrow with action icons, or a static
        // search field. For null or any other type, no header is drawn and the body starts at the
        // top.
        when (pageContent.actionBar) {
            is DefaultActionBar -> TopBarView(
                navigation = {
                    TopBarActionView(
                        icon = painterResource(id = R.drawable.ic_arrow_back),
                    ) {
                        onAction(GoBackAction)
                    }
                },
                actions = {
                    pageContent.actionBar.actions.forEach {
                        // Icons appear in the order of the actions list. Action types without a
                        // case here are skipped without a gap, so one list can hold actions meant
                        // for other bars.
                        when (it) {
                            is AddToFavoriteAction -> TopBarActionView(
                                icon = painterResource(id = R.drawable.ic_favorite),
                            ) {
                                // The action object itself is sent, so the handler gets whatever
                                // data it carries, not just a click.
                                onAction(it)
                            }
                            is RemoveFromFavoriteAction -> TopBarActionView(
                                icon = painterResource(id = R.drawable.ic_favorite_filled),
                                contentColor = LocalSolrinoColors.current.extendedPalette.favoriteIcon
                            ) {
                                onAction(it)
                            }
                            is ShareUrlAction -> TopBarActionView(
                                icon = painterResource(id = R.drawable.ic_share),
                            ) {
                                onAction(it)
                            }
                            
                            else -> {}
                        }
                    }
                },
                backgroundColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current)
            )
            is StaticSearchableActionBar -> StaticSearchTopBarView(
                hint = pageContent.actionBar.hint,
                onClick = { onAction(pageContent.actionBar.action) })
            // Null means the page has no header at all.
            null -> {}
            else -> {

            }

        }
        // Column measures its children in order, so fillMaxSize here takes only the height left
        // below the top bar, and only the body scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(containerSpecs.scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole content list is laid out here.
            ComponentFactory(
                pageContainerSpecs = containerSpecs,
                components = pageContent.content,
                onAction = onAction,
                onRequestLoadMore = onRequestLoadMore
            )
        }
    }
}
