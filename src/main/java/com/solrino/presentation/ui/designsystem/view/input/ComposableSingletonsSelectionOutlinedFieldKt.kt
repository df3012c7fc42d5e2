/*
 * Holds one shared composable lambda that draws a 20dp down-arrow using the Material Icon
 * composable. Its content description is null, so accessibility services treat it as decorative.
 */
package com.solrino.presentation.ui.designsystem.view.input

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R

internal object ComposableSingletonsSelectionOutlinedFieldKt {
    val lambda1: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}
