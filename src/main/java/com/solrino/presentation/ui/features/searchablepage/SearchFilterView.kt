/*
 * Shows a horizontally scrolling row of filter chips, one per ButtonComponentViewData, with at
 * most one highlighted. SearchFilterView keeps the highlighted id in remembered state and passes
 * each FilterView a selected flag and a callback. A tap reports the button's id, which first
 * updates that state and then reaches the caller's onClick.
 */
package com.solrino.presentation.ui.features.searchablepage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

@Composable
fun FilterView(
    filterButton: ButtonComponentViewData,
    selected: Boolean,
    onClick: (String) -> Unit,
) {
    val cornerRadius = 24.dp
    // Assigned exactly once in one of the two branches below, so it can stay a val.
    val modifier: Modifier

    // The selected filter is not clickable again.
    if (selected) {
        modifier = Modifier.height(28.dp).clip(RoundedCornerShape(cornerRadius))
            .background(color = LocalSolrinoColors.current.neutral.background.colorBgAccentSunflower)
    } else {
        // clip comes before clickable, so the touch ripple is bounded by the rounded corners.
        modifier = Modifier.height(28.dp).clip(RoundedCornerShape(cornerRadius))
            .clickable(
                onClick = { onClick(filterButton.id) },
            )
            .background(color = LocalSolrinoColors.current.neutral.background.colorBgMedium)
    }

    // padding is applied after background, so the colored pill extends under the 8.dp horizontal
    // padding.
    Row(
        modifier = modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = filterButton.text,
            modifier = Modifier.padding(top = 5.dp),
            style = LocalSolrinoTypography.current.bodySmall,
            color = if (selected) {
                LocalSolrinoColors.current.extendedPalette.soulages
            } else {
                LocalSolrinoColors.current.neutral.text.colorText
            },
        )
    }
}

@Composable
fun SearchFilterView(
    filterButtons: List<ButtonComponentViewData>,
    onClick: (String) -> Unit,
) {
    // Starts as the first button's id, or null for an empty list. Because remember has no key, a
    // new filterButtons list keeps the old id, and no chip is highlighted if that id is missing.
    var selectedId by remember {
        mutableStateOf(filterButtons.firstOrNull()?.id)
    }

    LazyRow(
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Tapping chip "b" while "a" is selected sets selectedId to "b", which recomposes both
        // chips, then calls onClick("b").
        items(filterButtons) { filterButton ->
            FilterView(
                filterButton = filterButton,
                selected = selectedId == filterButton.id,
                onClick = {
                    selectedId = it
                    onClick.invoke(it)
                },
            )
        }
    }
}
