/*
 * Holds one shared composable lambda that draws a 20dp warning image. Its accessibility
 * description is looked up through getTranslation under the accessibility.warning key.
 */
package com.solrino.presentation.ui.designsystem.view.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.getTranslation

internal object ComposableSingletonsRegularOutlinedFieldKt {
    /**
     * As an object property, this is created once and reused by every caller.
     */
    val lambda1: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = getTranslation("accessibility.warning"),
            modifier = Modifier.size(20.dp)
        )
    }
}
