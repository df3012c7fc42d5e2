package com.solrino.presentation.ui.designsystem.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.component.SpacingComponentViewData

/**
 * Empty vertical space of the component's pixels, taken as dp.
 */
@Composable
fun SpacingComponent(component: SpacingComponentViewData) {
    Spacer(modifier = Modifier.height(component.pixels.dp))
}
