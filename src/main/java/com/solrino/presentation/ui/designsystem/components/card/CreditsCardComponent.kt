package com.solrino.presentation.ui.designsystem.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solrino.presentation.model.component.CreditsCardComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import app.compose.theme.AppUiUtils

@Composable
fun CreditsCardComponent(
    component: CreditsCardComponentViewData,
    modifier: Modifier = Modifier,
) {
    // The horizontal padding comes from the page container sizes so the card lines up with
    // neighbouring page components; vertical padding is zero because spacing between parts is
    // added inside the column.
    val containerSizes = LocalPageContainerComponentSizes.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = containerSizes.sideMargins, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (!component.shortDescription.isNullOrEmpty()) {
            Text(
                text = getTranslation("generic.credits"),
                modifier = Modifier.fillMaxWidth(),
                style = LocalSolrinoTypography.current.headline6,
            )
            Spacer(Modifier.height(8.dp))
            // The isNullOrEmpty check above smart-casts shortDescription to a non-null String
            // here.
            Text(
                text = component.shortDescription,
                modifier = Modifier.fillMaxWidth(),
                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall,
            )
        }
        // A 16-unit spacer comes before every entry, the first one included. For example, one
        // entry under a description leaves a 16 gap. An empty list draws nothing after the
        // description.
        component.copyrightViewData.forEach {
            AppUiUtils.addVerticalSpacer(16f, Modifier)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // When an entry has no icon, only the 4.dp spacer comes before its title.
                it.icon?.let { icon ->
                    Box(
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The 4.dp vertical padding on the surrounding Box moves this 16.dp icon
                        // down from the row's top edge, and it uses the same neutral tint as the
                        // title.
                        Icon(
                            painter = painterResource(icon.resourceId),
                            contentDescription = "",
                            modifier = Modifier
                                .size(16f.dp),
                            tint = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
                        )
                    }
                }
                Spacer(Modifier.width(4.dp))
                // fillMaxWidth takes the width left after the icon and spacer, so long titles wrap
                // within it while the icon stays top-aligned.
                Text(
                    text = it.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.bodyMedium,
                )
            }
        }
    }
}
