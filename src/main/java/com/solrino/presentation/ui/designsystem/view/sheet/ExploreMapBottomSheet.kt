/*
 * Shows a map-filter bottom sheet driven by an injected view model: a close icon, a title, one
 * switch row per entry in topFilters, and an apply button. Data flows one way. The sheet reads
 * topFilters and canDismissBottomSheet from the view model, sends each switch change to
 * onMapFilterClicked, and sends the apply tap to onApplyMapFiltersClicked. The sheet closes either
 * from the close icon or when canDismissBottomSheet turns true. onInitialized runs when the sheet
 * enters composition.
 */
package com.solrino.presentation.ui.designsystem.view.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.R
import com.solrino.presentation.model.component.MapFilterViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.viewmodel.ExploreMapBottomSheetViewModel

@Composable
fun ExploreMapBottomSheetView(
    viewModel: ExploreMapBottomSheetViewModel = hiltViewModel(),
    onDismissBottomSheet: () -> Unit
) {
    // collectAsState without an initial value needs a StateFlow, so topFilters always has a
    // current list. The dismiss flag is given an initial false so the sheet stays open until the
    // flow actually emits true.
    val topFilters by viewModel.topFilters.collectAsState()
    val canDismissBottomSheet by viewModel.canDismissBottomSheet.collectAsState(initial = false)

    // With a Unit key, recomposition never reruns this effect. It runs again only if the sheet
    // leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.onInitialized()
    }
    // Keyed on the flag's value, the effect restarts only when the value changes. Staying true
    // across recompositions therefore calls onDismissBottomSheet once, not on every recomposition.
    LaunchedEffect(canDismissBottomSheet) {
        if (canDismissBottomSheet) {
            onDismissBottomSheet()
        }
    }

    // The background is applied before the paddings so it also fills the padded area.
    // verticalScroll keeps long filter lists reachable, and navigationBarsPadding keeps the apply
    // button above the system navigation bar.
    Column(
        modifier = Modifier
            .background(
                LocalSolrinoColors.current.neutral.background.colorBg
            )
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(
                bottom = 24.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Icon(
            modifier = Modifier
                .align(Alignment.End)
                .padding(
                    end = 16.dp
                )
                .size(32.dp)
                .clickable {
                    // Closing here skips the view model entirely, so onApplyMapFiltersClicked is
                    // not called on this path.
                    onDismissBottomSheet()
                },
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            tint = LocalSolrinoColors.current.neutral.icon.colorIcon
        )
        Spacer(modifier = Modifier.height(8.dp))
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(LocalSolrinoColors.current.neutral.border.colorBorder)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = getTranslation(key = "explore.map.filters.title"),
            color = LocalSolrinoColors.current.neutral.text.colorText,
            style = LocalSolrinoTypography.current.headline6
        )
        // These two spacers stack in the column, giving a 20dp gap between the title and the first
        // row.
        Spacer(modifier = Modifier.size(4.dp))
        Spacer(modifier = Modifier.size(16.dp))
        // Rows follow the list order of topFilters. Each row reports a changed copy of its filter,
        // not the original.
        topFilters.forEach { filter ->
            MapFilterRow(
                filterViewData = filter,
                onClicked = {
                    viewModel.onMapFilterClicked(it)
                }
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(LocalSolrinoColors.current.neutral.border.colorBorder)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier.padding(horizontal = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This is a method reference, so the view model handles apply with no argument from
            // the sheet.
            ButtonView(
                type = ButtonTypeViewData.SECONDARY,
                text = getTranslation(key = "explore.map.filters.apply"),
                onClick = viewModel::onApplyMapFiltersClicked
            )
        }
    }
}

/**
 * The row holds no state of its own. The switch always shows filterViewData.selected and only
 * reports the requested state through onClicked. For example, tapping an off row calls
 * onClicked(copy(selected = true)), but the switch stays off until the caller supplies a filter
 * whose selected is true.
 */
@Composable
fun MapFilterRow(
    modifier: Modifier = Modifier, filterViewData: MapFilterViewData,
    onClicked: (MapFilterViewData) -> Unit
) {
    val colors = LocalSolrinoColors.current
    Row(
        modifier = modifier
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all width left over by the spacer and switch, so the switch
        // sits at the row's end and long labels wrap.
        Text(
            text = filterViewData.text,
            color = colors.neutral.text.colorText,
            modifier = Modifier.weight(1f),
            style = LocalSolrinoTypography.current.bodyMedium
        )
        Spacer(modifier = Modifier.size(16.dp))
        Switch(
            checked = filterViewData.selected,
            onCheckedChange = {
                onClicked(
                    filterViewData.copy(
                        selected = it
                    )
                )
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = colors.neutral.text.colorText,
                checkedTrackColor = colors.neutral.icon.colorIconMedium,
                uncheckedTrackColor = colors.neutral.icon.colorIconMedium
            )
        )
    }
}
