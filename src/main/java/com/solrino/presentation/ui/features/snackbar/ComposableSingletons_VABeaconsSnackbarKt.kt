/*
 * Holds the body of the beacons snackbar as a composable lambda in a top-level value, so callers
 * can pass it around without building a new lambda each time. A Row places the icon first and
 * gives all remaining width to a Column that stacks the title and message. Both texts are looked
 * up by key through getTranslation during composition. The icon and both texts take their colour
 * and styles from the theme composition locals.
 */
package com.solrino.presentation.ui.features.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

/**
 * Content of the beacons snackbar: a location marker icon next to a title and a message.
 */
internal val vaBeaconsSnackbarContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // size comes before padding, so the 42 dp square includes the 12 dp end gap. The drawable
        // is fitted into the remaining 30 by 42 dp.
        Icon(
            painter = painterResource(R.drawable.ic_beacon_location_marker),
            contentDescription = null,
            modifier =
                Modifier
                    .size(42.dp)
                    .padding(end = 12.dp),
            tint = LocalSolrinoColors.current.neutral.text.colorTextInverse,
        )
        // weight(1F) gives the column only the width left after the icon, so long translations
        // wrap instead of pushing the icon off the row.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 12 dp spacers here and at the bottom set the text block's height, and the row
            // centres the icon vertically against that height.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = getTranslation(key = "va.ibeacons.toast.title"),
                color = LocalSolrinoColors.current.neutral.text.colorTextInverse,
                style = LocalSolrinoTypography.current.cardTitleSmall,
            )
            // The 4 dp gap is the only spacing between the title and the message.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = getTranslation(key = "va.ibeacons.toast.message"),
                color = LocalSolrinoColors.current.neutral.text.colorTextInverse,
                style = LocalSolrinoTypography.current.bodySmall,
            )
            // Matches the top spacer so the text block has equal space above and below.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
