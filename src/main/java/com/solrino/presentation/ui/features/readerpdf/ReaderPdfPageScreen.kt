/*
 * Shows the PDF reader screen. The screen collects the view model's state and routes its events to
 * ReaderPdfEventCollector, then renders a loading spinner, an error page or the document below a
 * back-arrow top bar. For loaded content, PdfView builds one SolrinoPdfRenderer from the file
 * descriptor and pages through its pages with a horizontal pager. It disposes the renderer when
 * the viewer leaves composition. Each page composable asks its page to load, shows it from that
 * page's content state flow as a zoomable image, and a counter overlay tracks the position.
 */
package com.solrino.presentation.ui.features.readerpdf

import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors as localSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography as localSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.readerpdf.ReaderPdfState
import com.solrino.presentation.viewmodel.readerpdf.ReaderPdfViewModel
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun ReaderPdfPageScreen(
    modifier: Modifier = Modifier,
    model: ReaderPdfViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {

    val state by model.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The constant key runs the collection once for as long as the screen stays composed; leaving
    // composition cancels it.
    LaunchedEffect(true) {
        model.event.collect(ReaderPdfEventCollector(context, model))
    }

    ReaderPdfPageContent(
        state = state,
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        onBackClicked = {
            onAction.invoke(GoBackAction)
        }
    )
}

@Composable
private fun ReaderPdfPageContent(
    state: ReaderPdfState,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        TopBarView({
            TopBarActionView(
                icon = painterResource(id = R.drawable.ic_arrow_back),
                onClick = onBackClicked
            )
        })
        // The else branch covers any other state, leaving only the top bar on screen.
        when (state) {
            ReaderPdfState.Loading -> {
                CircularProgressIndicator()
            }
            is ReaderPdfState.Loaded -> {
                // The weight lets the viewer fill the height left below the top bar.
                PdfView(
                    descriptor = state.fileDescriptor,
                    Modifier.weight(1f)
                )
            }
            ReaderPdfState.LoadingError -> {
                GenericErrorPage()
            }
            else -> {
                // Nothing
            }
        }
    }
}

@Composable
private fun PdfView(
    descriptor: ParcelFileDescriptor,
    modifier: Modifier = Modifier,
) {
    // The renderer is built on first composition and kept across recompositions; the descriptor
    // argument is only read at that moment.
    val pdfRenderer = remember { SolrinoPdfRenderer(descriptor) }
    // The page count is read lazily through the lambda, so the pager follows the size of the
    // renderer's page list.
    val pagerState = rememberPagerState(pageCount = {
        pdfRenderer.pages.size
    })
    // With a Unit key, onDispose runs only when PdfView leaves composition, and the renderer is
    // released then.
    DisposableEffect(Unit) {
        onDispose {
            pdfRenderer.dispose()
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            PdfPageView(pdfRenderer.pages[page])
        }

        // The counter is hidden for single-page documents. currentPage is zero-based, so on the
        // second of five pages the counter shows 2/5.
        if (pagerState.pageCount > 1) {
            PageCounterView(
                modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
                totalPages = pagerState.pageCount,
                currentPage = pagerState.currentPage + 1
            )
        }
    }


}

@Composable
private fun PdfPageView(
    page: SolrinoPdfRenderer.PdfPage,
    modifier: Modifier = Modifier
) {

    val pageContentState by page.pageContentState.collectAsState()

    // Zoom State for each page
    val zoomState = rememberZoomState()

    // The load is requested once each time this page's composable enters composition.
    LaunchedEffect(Unit) {
        page.doLoad()
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Uninitialised draws an empty box until the load moves the state to Loading or Content.
        when (val state = pageContentState) {
            is SolrinoPdfRenderer.PageContentState.Uninitialised -> {
                // Nothing
            }

            is SolrinoPdfRenderer.PageContentState.Loading -> {
                CircularProgressIndicator()
            }

            is SolrinoPdfRenderer.PageContentState.Content -> {
                // A null contentDescription marks the page image as decorative for accessibility.
                // High filter quality smooths the bitmap when it is scaled or zoomed.
                Image(
                    bitmap = state.bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        // Apply zoom modifier
                        .zoomable(zoomState)
                        .padding(16.dp),
                    filterQuality = FilterQuality.High
                )
            }
        }
    }
}

@Composable
private fun PageCounterView(
    modifier: Modifier = Modifier,
    totalPages: Int,
    currentPage: Int,
) {

    // The label is rebuilt only when either input changes; for example, page 3 of 10 gives "3/10".
    val pageCounter by remember(totalPages, currentPage) {
        mutableStateOf("$currentPage/$totalPages")
    }

    // The same value serves as the corner radius and as the text's horizontal padding in dp.
    val cornerRadius: Float = 8f

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius.dp))
            .wrapContentSize()
            .background(localSolrinoColors.current.extendedPalette.soulages.copy(alpha = 0.8f)),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = pageCounter,
            modifier = Modifier
                .padding(horizontal = cornerRadius.dp, vertical = 4.dp)
                .align(Alignment.Center),
            color = localSolrinoColors.current.extendedPalette.laPie,
            style = localSolrinoTypography.current.bodySmall,
        )
    }
}
