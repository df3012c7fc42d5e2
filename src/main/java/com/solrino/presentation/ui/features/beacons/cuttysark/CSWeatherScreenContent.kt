/*
 * Draws the weather selection page in two states, loaded and loading, with Jetpack Compose. Each
 * state first emits the same full-size background image through Coil. The loaded page stacks a
 * back chevron, a title, a subtitle and a scrollable list of weather rows. Taps on the chevron or
 * on a row go straight to the caller's callbacks, so navigation and selection are handled outside
 * these functions. When the model's title contains the "Missing translation" marker, both the
 * title and the subtitle are replaced with fallback text.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.beacons.CSWeatherItemViewData
import com.solrino.presentation.model.beacons.CSWeatherScreenViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.typography.Poppins as poppins
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator

@Composable
fun CSWeatherLoadedPageContent(
    context: Context,
    screenModel: CSWeatherScreenViewData,
    onWeatherSelected: (CSWeatherItemViewData) -> Unit,
    onBackClicked: () -> Unit
) {
    // The background is built from a local drawable through an ImageRequest.
    // ContentScale.FillBounds stretches it to the full area and ignores its aspect ratio. A null
    // contentDescription marks it as decorative for accessibility.
    AsyncImage(
        model = ImageRequest.Builder(context).data(R.drawable.csbg).build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
    // These are plain floats that become dp only where they are used. 48 gives the top padding and
    // the gaps around the list, 16 gives the side padding and row spacing, and 8 pads the chevron
    // and the inner column.
    val largeSpace = 48f
    val mediumSpace = 16f
    val smallSpace = 8f
    Column(
        modifier = Modifier.padding(start = mediumSpace.dp, end = mediumSpace.dp, top = largeSpace.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here. The padding comes before the background, so the translucent
        // rounded square sits inside an 8dp margin. The clickable comes after both, so the tap
        // area matches the tinted square rather than the margin.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_left),
            contentDescription = "",
            modifier = Modifier
                .padding(smallSpace.dp)
                .background(
                    shape = RoundedCornerShape(4.dp),
                    color = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 0.2f)
                )
                .clickable {
                    onBackClicked()
                },
            tint = LocalSolrinoColors.current.extendedPalette.laPie
        )
        Spacer(modifier = Modifier.height(mediumSpace.dp))
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = smallSpace.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is a substring check on the title. Any title that contains the marker, even
            // inside longer text, is swapped for the translation looked up by key.
            val title = if (screenModel.title.contains("Missing translation")) {
                getTranslation("csasmr.player.title")
            } else {
                screenModel.title
            }
            Text(
                text = title,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.headline3
            )
            Spacer(modifier = Modifier.height(mediumSpace.dp))
            // The subtitle fallback also tests the title, not the subtitle. A subtitle that
            // carries the marker under a good title is therefore shown unchanged. A bad title
            // replaces even a good subtitle.
            val subtitle = if (screenModel.title.contains("Missing translation")) {
                "Select a weather below"
            } else {
                screenModel.subtitle
            }
            Text(
                text = subtitle,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.subtitleMedium
            )
            Spacer(modifier = Modifier.height(largeSpace.dp))
            // With weight 1f and fill set to false, the list takes at most the height left after
            // the header and the bottom spacer, and scrolls past that. When it has few rows, it
            // shrinks to fit its content.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(weight = 1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Each item draws a divider above its row, and one more divider follows the loop.
                // For example, three weathers give four dividers. An empty list still shows one
                // divider.
                screenModel.weathers.forEach { data ->
                    Divider(
                        thickness = 1.dp,
                        color = LocalSolrinoColors.current.extendedPalette.white.copy(alpha = 0.4f)
                    )
                    Spacer(modifier = Modifier.height(mediumSpace.dp))
                    // The whole full-width row is the tap target. The callback receives the item
                    // itself, unchanged.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                onWeatherSelected.invoke(data)
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A row with a null icon skips only the icon. The 16dp spacer that follows
                        // is still drawn, which moves the name off centre.
                        data.icon?.let {
                            Icon(
                                painter = painterResource(it.resourceId),
                                contentDescription = "",
                                tint = LocalSolrinoColors.current.extendedPalette.david
                            )
                        }
                        Spacer(modifier = Modifier.width(mediumSpace.dp))
                        // This style is set inline rather than taken from the theme typography.
                        // Changes to headline styles elsewhere therefore do not reach these names.
                        Text(
                            text = data.name,
                            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontStyle = null,
                                fontFamily = poppins,
                                fontSize = 32.sp,
                                letterSpacing = -0.25.sp,
                                lineHeight = 41.6.sp,
                                fontWeight = FontWeight.W300,
                                platformStyle = PlatformTextStyle(false)
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(mediumSpace.dp))
                }
                Divider(
                    thickness = 1.dp,
                    color = LocalSolrinoColors.current.extendedPalette.white.copy(alpha = 0.4f)
                )
            }
            // This spacer keeps 48dp below the list. Because the list is weighted, this gap stays
            // visible even when the list scrolls.
            Spacer(modifier = Modifier.height(largeSpace.dp))
        }
    }
}

/**
 * The loading state takes only a Context. It has no model or callbacks, so it offers no back
 * action of its own.
 */
@Composable
fun CSWeatherLoadingPageContent(context: Context) {
    AsyncImage(
        model = ImageRequest.Builder(context).data(R.drawable.csbg).build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
    // The indicator is emitted after the background, in the caller's layout, just as the loaded
    // page's column is.
    LoadingIndicator()
}
