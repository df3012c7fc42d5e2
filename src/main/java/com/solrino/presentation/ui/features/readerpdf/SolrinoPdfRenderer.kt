/*
 * Renders PDF pages into bitmaps on demand, with one PdfPage per page, all sharing one PdfRenderer
 * and one mutex. Each page publishes its state through a StateFlow that moves from Uninitialised
 * to Loading to Content. doLoad renders a page at most once until recycle resets it. dispose
 * cancels every page's scope, then recycles the bitmaps and closes the renderer under the same
 * mutex, so any render already holding the lock finishes first.
 */
package com.solrino.presentation.ui.features.readerpdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SolrinoPdfRenderer(descriptor: ParcelFileDescriptor) {

    private val renderer = PdfRenderer(descriptor)
    private val loadPageMutex = Mutex()

    /**
     * Pages are built eagerly, one per pageCount, so a PDF with no pages gives an empty list.
     */
    val pages = (0 until renderer.pageCount).map { index ->
        PdfPage(withRenderer = renderer, index = index, mutex = loadPageMutex)
    }

    fun dispose() {
        // Page bitmaps are recycled before the renderer is closed; no page should be loaded after
        // this.
        // Pending loads are cancelled, and a page that is already rendering finishes under the mutex first.
        pages.forEach(PdfPage::cancel)
        // dispose returns before the recycle and close have run, and this scope is not kept.
        CoroutineScope(Dispatchers.IO).launch {
            loadPageMutex.withLock {
                pages.forEach(PdfPage::recycle)
                renderer.close()
            }
        }
    }

    /**
     * Holds one page's render state; every page must be given the same mutex as its siblings so
     * that openPage calls never overlap.
     */
    class PdfPage(val index: Int, private val withRenderer: PdfRenderer, private val mutex: Mutex) {

        /**
         * Read and written only while the mutex is held in doLoad, or after it is acquired in
         * dispose.
         */
        private var isLoaded = false
        private val _pageContentState = MutableStateFlow<PageContentState>(value = PageContentState.Uninitialised)

        val pageContentState: StateFlow<PageContentState> = _pageContentState.asStateFlow()

        private val coroutineScope = CoroutineScope(Dispatchers.Default)

        fun cancel() {
            coroutineScope.cancel()
        }

        fun doLoad() {
            coroutineScope.launch(Dispatchers.IO) {
                // The renderer can only have one page open at a time, so loading is serialised across pages.
                mutex.withLock {
                    // Repeated doLoad calls queue on the mutex, but only the first one renders;
                    // the rest see isLoaded and return.
                    if (isLoaded.not()) {
                        _pageContentState.value = PageContentState.Loading
                        withRenderer.openPage(index).use { page ->
                            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            isLoaded = true
                            _pageContentState.value = PageContentState.Content(bitmap)
                        }
                    }
                }
            }
        }

        /**
         * Only the Content state is released; a page that is Loading or Uninitialised is left as
         * it is.
         */
        fun recycle() {
            val value = _pageContentState.value
            if (value is PageContentState.Content) {
                value.bitmap.recycle()
                isLoaded = false
                _pageContentState.value = PageContentState.Uninitialised
            }
        }
    }

    sealed class PageContentState {
        object Loading : PageContentState()
        object Uninitialised : PageContentState()
        data class Content(val bitmap: Bitmap) : PageContentState()
    }
}
