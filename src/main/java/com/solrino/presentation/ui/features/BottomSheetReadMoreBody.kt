/*
 * Renders the body of the read-more bottom sheet. At the top is a bar with a close icon that tells
 * the view model the sheet was dismissed. Below it is a column with a neutral background that
 * scrolls with the page specs' scroll state and passes the sheet's content to the component
 * factory. It expects the read-more variant of the sheet state.
 */
package com.solrino.presentation.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import app.compose.CommonHelpers

import com.solrino.presentation.R
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.AppViewModel
import com.solrino.presentation.viewmodel.BottomSheetState

// Page body of the "read more" bottom sheet: a close action above the scrollable content.
@Composable
internal fun BottomSheetReadMoreBody(
    appViewModel: AppViewModel,
    currentContent: BottomSheetState,
    screenSpecs: PageContainerSpecs
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close icon calls the same dismissal method on the view model that is called when the
        // modal sheet stops being visible.
        TopBarView({
            TopBarActionView(
                icon = painterResource(R.drawable.ic_close),
                onClick = { appViewModel.onBottomSheetDismissed() }
            )
        })

        // The scroll state comes from screenSpecs, so the caller owns and keeps the scroll
        // position. The cast below throws ClassCastException for any sheet state other than
        // ReadMoreContent, so callers must pass only that variant.
        Column(
            modifier = CommonHelpers.applyNeutralBackground(LocalSolrinoColors.current, Modifier.fillMaxSize())
                .verticalScroll(state = screenSpecs.scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Actions from the sheet's components are ignored.
            ComponentFactory(
                screenSpecs,
                (currentContent as BottomSheetState.ReadMoreContent).content,
                { NoAction },
                { _, _ -> }
            )
        }
    }
}
