/*
 * Shows component.images as a full-width, swipeable pager of remote images, one per page. On
 * entering composition it queues every image URL with Coil's shared loader so later pages are
 * already loading. A tap anywhere on the pager sends the one component-level action.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.HorizontalPager
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ImageCarouselComponentViewData

@Composable
fun ImageCarouselComponent(
    component: ImageCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (action: GlobalAction) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on Unit, this runs once while the composable stays in composition and is not
    // relaunched when component changes.
    LaunchedEffect(Unit) {
        component.images.forEach { imageUrl ->
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .build()
            // Prefetch only: the result is not read, and AsyncImage later requests the same URL
            // through Coil.
            Coil.imageLoader(context).enqueue(request)
        }
    }

    // Page count follows the list size; an empty list yields no pages.
    HorizontalPager(
        count = component.images.size,
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // The same action fires whichever page is showing; the page index is not passed.
                onAction(component.action)
            },
    ) { page ->
        AsyncImage(
            model = component.images[page],
            contentDescription = ""
        )
    }
}
