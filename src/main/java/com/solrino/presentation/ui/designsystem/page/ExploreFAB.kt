/*
 * Draws an extended floating action button with a translated label and a map icon. Clicking it
 * sends the OpenExploreMapAction object to the caller's onAction handler; the button does not
 * navigate by itself. Its colours, shape and text style come from the theme's composition locals,
 * so it follows whichever theme is provided above it.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenExploreMapAction
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoShapes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

/**
 * Holds no state: each click makes exactly one onAction call, and the caller decides what
 * OpenExploreMapAction does.
 */
@Composable
fun ExploreFAB(
    onAction: (GlobalAction) -> Unit,
) {
    // The height is fixed at 44dp and the width uses IntrinsicSize.Min, so the button shrinks to
    // the narrowest width its icon and label allow. The label fills that box and centres its text
    // inside 10dp of vertical padding.
    ExtendedFloatingActionButton(
        text = {
            Text(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 10.dp, horizontal = 0.dp),
                text = getTranslation("tour.map.button"),
                color = LocalSolrinoColors.current.extendedPalette.soulages,
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.buttonTextMedium,
            )
        },
        icon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_navigation_map),
                contentDescription = null,
                tint = LocalSolrinoColors.current.extendedPalette.soulages
            )
        },
        shape = LocalSolrinoShapes.current.medium,
        onClick = { onAction(OpenExploreMapAction) },
        modifier = Modifier
            .height(44.dp)
            .width(IntrinsicSize.Min),
        containerColor = LocalSolrinoColors.current.neutral.background.colorBgAccentSunflower
    )
}
