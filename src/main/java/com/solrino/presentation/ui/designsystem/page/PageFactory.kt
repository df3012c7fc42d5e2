/*
 * Chooses the composable for a page from the runtime type of its content, then draws the page
 * dialog after it. Five layouts (fixed image header, its large variant, scrollable, hero header
 * and welcome) receive the container specs and the load-more callback. The three custom screens
 * receive the content and the action callback, and only the info page also gets the specs. The
 * dialog is composed in every case, whatever the page type, and is driven by the state and dismiss
 * callback that the caller supplies.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.runtime.Composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.dialog.PageDialogState
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.model.page.PageContentViewData.FixedImageHeaderLargePageContent
import com.solrino.presentation.model.page.PageContentViewData.FixedImageHeaderPageContent
import com.solrino.presentation.model.page.PageContentViewData.HeroHeaderPageContent
import com.solrino.presentation.model.page.PageContentViewData.InfoPageCustomPageContent
import com.solrino.presentation.model.page.PageContentViewData.InteractiveImageCustomPageContent
import com.solrino.presentation.model.page.PageContentViewData.ScrollablePageContent
import com.solrino.presentation.model.page.PageContentViewData.TimelineCustomPageContent
import com.solrino.presentation.model.page.PageContentViewData.WelcomeScreenPageContent
import com.solrino.presentation.ui.designsystem.components.fullscreencustompages.InfoPageCustomScreen
import com.solrino.presentation.ui.designsystem.components.fullscreencustompages.InteractiveImageCustomScreen
import com.solrino.presentation.ui.designsystem.components.fullscreencustompages.TimelineCustomScreen

/**
 * The state defaults to Hidden and dismiss defaults to a no-op, so a caller that never shows a
 * dialog can leave out both.
 */
@Composable
fun PageFactory(
    containerSpecs: PageContainerSpecs,
    pageContent: PageContentViewData,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (pageId: String, sectionPosition: Int) -> Unit,
    state: PageDialogState = PageDialogState.Hidden,
    onDismissDialog: () -> Unit = {}
) {
    // A content type that matches no branch below falls to the else branch and draws no page, but
    // the dialog after this when is still composed.
    when (pageContent) {
        is FixedImageHeaderPageContent -> FixedImageHeaderPage(
            containerSpecs = containerSpecs,
            pageContent = pageContent,
            onAction = onAction,
            onRequestLoadMore = onRequestLoadMore
        )
        is InteractiveImageCustomPageContent -> {
            // This custom screen receives neither the container specs nor the load-more callback.
            InteractiveImageCustomScreen(pageContent, onAction = onAction)
        }
        is TimelineCustomPageContent -> {
            // This screen also gets only the content and the action callback, passed by position.
            TimelineCustomScreen(pageContent, onAction)
        }
        is InfoPageCustomPageContent -> {
            // Unlike the other two custom screens, the info page is also given the container
            // specs.
            InfoPageCustomScreen(pageContent, onAction, containerSpecs)
        }
        is FixedImageHeaderLargePageContent -> FixedImageHeaderLargePage(
            containerSpecs = containerSpecs,
            pageContent = pageContent,
            onAction = onAction,
            onRequestLoadMore = onRequestLoadMore
        )
        is ScrollablePageContent -> ScrollablePage(
            containerSpecs = containerSpecs,
            pageContent = pageContent,
            onAction = onAction,
            onRequestLoadMore = onRequestLoadMore
        )
        is HeroHeaderPageContent -> HeroHeaderPage(
            containerSpecs = containerSpecs,
            pageContent = pageContent,
            onAction = onAction,
            onRequestLoadMore = onRequestLoadMore
        )

        is WelcomeScreenPageContent -> WelcomeScreenPage(
            containerSpecs = containerSpecs,
            pageContent = pageContent,
            onAction = onAction,
            onRequestLoadMore = onRequestLoadMore
        )
        else -> {
            // Other page types render no content
        }
    }
    // This call comes after the when, so the dialog composes after the page content; with the
    // Hidden state it draws nothing.
    PageDialog(
        state = state,
        onDismissDialog = onDismissDialog,
        onAction = onAction
    )
}
