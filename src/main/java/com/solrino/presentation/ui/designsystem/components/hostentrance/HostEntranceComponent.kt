package com.solrino.presentation.ui.designsystem.components.hostentrance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.component.HostEntranceDetailsViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.venue.OpenStateComponent

@Composable
fun HostEntranceComponent(
    component: HostEntranceDetailsViewData,
    modifier: Modifier = Modifier,
) {
    val openState = component.state.toDisplayOpenState()
    val entranceType = component.pricing.toDisplayPricingType()

    // The separator belongs to this text, not to the open-state chip. It is prefixed only when the
    // chip is drawn and there is an entrance type, so with no open state the line starts straight
    // with the entrance type.
    val annotatedString = buildAnnotatedString {
        // determine whether to show bullet point separator
        if (openState.isNotEmpty() && entranceType.isNotEmpty()) {
            append(" • ")
        }

        append(entranceType)
    }

    Row(
        modifier =
            modifier.padding(
                start = LocalPageContainerComponentSizes.current.sideMargins,
                top = 4.dp,
                end = LocalPageContainerComponentSizes.current.sideMargins,
                bottom = 16.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This uses the same test as the bullet prefix above. Keep the two in step, or the line
        // shows a dangling " • " or two labels with nothing between them.
        if (openState.isNotEmpty())  {
            OpenStateComponent(
                openState = component.state,
                displayText = openState
            )

            Spacer(modifier = Modifier.width(1.dp))
        }

        Text(
            text = annotatedString,
            style = LocalSolrinoTypography.current.overline
        )
    }
}
