/*
 * Shows a fixed help page for scanning: a top bar with a back arrow, a title, then three rows that
 * each pair an icon with a translated tip. Colors, type styles and side margins are read from
 * composition locals and passed to the color helpers and text styles. The screen keeps no state of
 * its own. Its only input, onBackClicked, goes to the top bar's navigation action, so the caller
 * decides what going back means.
 */
package com.solrino.presentation.ui.features.scanpage.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers.getIconColor
import app.compose.theme.AppUiUtils.getNeutralBackgroundColor
import app.compose.theme.AppUiUtils.getNeutralTextColor
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

/**
 * Stateless composable, so it shows the same content on every recomposition and depends only on
 * the enclosing theme providers and the back callback.
 */
@Composable
fun ScanHelpPageScreen(
    onBackClicked: () -> Unit,
) {
    // Each local resolves to the nearest provider above this screen in the composition, so the
    // page follows whatever theme and sizes the host sets up.
    val colors = LocalSolrinoColors.current
    val typography = LocalSolrinoTypography.current
    val sizes = LocalPageContainerComponentSizes.current

    // The surface paints the neutral background behind the whole page, including the top bar area.
    Surface(color = getNeutralBackgroundColor(colors)) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back arrow is the only interactive element, and clicking it calls onBackClicked
            // directly.
            TopBarView(
                navigation = {
                    TopBarActionView(
                        icon = painterResource(R.drawable.ic_arrow_back),
                        onClick = onBackClicked
                    )
                }
            )
            // Padding is chained after fillMaxSize, so this column still fills the page while its
            // content sits inside the side margins; the top bar is outside it and keeps the full
            // width.
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = sizes.sideMargins),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = getTranslation("scan.help.title"),
                    modifier = Modifier.fillMaxWidth(),
                    color = getNeutralTextColor(colors),
                    style = typography.overline
                )
                // The gap here is wider than the 24.dp between tip rows, which sets the title
                // apart from the list.
                Spacer(modifier = Modifier.height(35.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services skip it and read only the tip text beside it.
                    Icon(
                        painter = painterResource(R.drawable.ic_scan),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = getIconColor(colors)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // Row measures its children in order, so fillMaxWidth here takes only the
                    // width left after the 32.dp icon and 16.dp spacer, and long translations wrap
                    // within it.
                    Text(
                        text = getTranslation("scan.tip.pinch"),
                        modifier = Modifier.fillMaxWidth(),
                        color = getNeutralTextColor(colors),
                        style = typography.bodySmall
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_hand_tap),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = getIconColor(colors)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = getTranslation("scan.tip.focus"),
                        modifier = Modifier.fillMaxWidth(),
                        color = getNeutralTextColor(colors),
                        style = typography.bodySmall
                    )
                }
                // 16.dp times 1.5 gives 24.dp, the same gap as between the first two rows, so all
                // three tips are evenly spaced.
                Spacer(modifier = Modifier.height(16.dp * 1.5f))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_connectivity),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = getIconColor(colors)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // The text style and color match the other two tips, so the three rows look
                    // the same and differ only in icon and translation key.
                    Text(
                        text = getTranslation("scan.tip.wifi"),
                        modifier = Modifier.fillMaxWidth(),
                        color = getNeutralTextColor(colors),
                        style = typography.bodySmall
                    )
                }
            }
        }
    }
}
