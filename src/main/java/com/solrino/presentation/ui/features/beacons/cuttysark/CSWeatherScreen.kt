/*
 * Draws the Cutty Sark weather page: a blurred full-screen background, a back chevron, and below
 * it a loading indicator, an error page or a list of weathers, chosen by the view model's state.
 * State is read as Compose state, so each change recomposes the matching branch. One-shot actions
 * come from a separate flow, collected once and passed through CSWeatherPageActionCollector to the
 * caller's onAction. Tapping a weather row hands its weather id to the view model. Retry on the
 * error page goes back to the view model; the back paths go out through onAction.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.commit451.coiltransformations.BlurTransformation
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.OpenCSAsmrAction
import com.solrino.presentation.model.beacons.CSWeatherScreenViewData
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.typography.Poppins
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.viewmodel.beacons.CSAsmrWeatherViewModel
import com.solrino.presentation.viewmodel.beacons.CSWeatherPageState

@Composable
fun CSWeatherScreen(
    modifier: Modifier = Modifier,
    model: CSAsmrWeatherViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit
) {

    // collectAsState turns the view model's state into Compose state, so every new value
    // recomposes this screen and re-picks the branch below.
    val state by model.state.collectAsState()
    // The current context builds the image request and the blur transformation for the background.
    val activity = LocalContext.current

    // System back and the chevron both return to the ASMR screen with isPopUpTo = true, unlike the
    // error page's back, which sends GoBackAction.
    BackHandler(onBack = { onAction(OpenCSAsmrAction(isPopUpTo = true)) })

    Box(
        modifier = modifier
            .fillMaxSize()
    ) {

        // The background is decoded from a local drawable and blurred with radius 25 before
        // display. FillBounds stretches it to the box without keeping its aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(activity)
                .data(R.drawable.csbg)
                .transformations(BlurTransformation(activity, 25f))
                .build(),
            null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The column sits above the background image because Box stacks later children on top. The
        // top padding of 48 dp keeps the chevron clear of the status bar area.
        Column(
            modifier = Modifier
                .padding(
                    top = 48.dp,
                    start = 16.dp,
                    end = 16.dp
                ),
            verticalArrangement = Arrangement.Top
        ) {

            // The chevron's background uses the same laPie colour as its tint at 20% alpha, giving
            // a faint tile behind the icon.
            Icon(
                modifier = Modifier
                    .padding(8.dp)
                    .background(
                        color = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clickable(onClick = {  onAction(OpenCSAsmrAction(isPopUpTo = true)) }),
                painter = painterResource(id = R.drawable.ic_chevron_left),
                tint = LocalSolrinoColors.current.extendedPalette.laPie,
                contentDescription = ""
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The state is bound to a local val so that the Content branch can smart-cast it and
            // read screenData.
            when(val weatherState = state) {
                CSWeatherPageState.Loading -> LoadingIndicator()
                CSWeatherPageState.Error -> {
                    // Retry asks the view model to load again through onReadyToLoad.
                    GenericErrorPage(
                        onRetry = { model.onReadyToLoad() },
                        onGoBack = { onAction(GoBackAction) }
                    )
                }
                is CSWeatherPageState.Content -> {
                    // The method reference passes the tapped row's weatherId straight to the view
                    // model.
                    LoadedPageContent(
                        data = weatherState.screenData,
                        onWeatherSelected = model::onWeatherSelected
                    )
                }
                else -> {
                    //No-op
                }
            }

            // The constant key starts this collection once when the screen enters composition. It
            // cancels the collection when the screen leaves, and state changes do not restart it.
            // It sits outside the when, so actions are collected in every state, including loading
            // and error.
            LaunchedEffect(true) {
                model.action.collect(CSWeatherPageActionCollector(onAction))
            }
        }
    }
}

@Composable
private fun LoadedPageContent(
    data: CSWeatherScreenViewData,
    onWeatherSelected: (String) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // When the title equals "Missing translation", a fixed English heading is shown instead.
        Text(
            text = if (data.title.equals("Missing translation")) {
                "Cutty Sark ASMR"
            } else data.title,
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.headline3,
            color = LocalSolrinoColors.current.neutral.text.colorTextInverse
        )

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        // The fallback subtitle is picked by testing data.title, so both texts switch together.
        Text(
            text = if (data.title.equals("Missing translation")) {
                "Select a weather below"
            } else data.subtitle,
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.subtitleMedium,
            color = LocalSolrinoColors.current.neutral.text.colorTextBrandInverse
        )

        Spacer(
            modifier = Modifier
                .height(48.dp)
        )

        // weight(1F, fill = false) caps the list at the height left between the headings and the
        // bottom spacer, so a long list scrolls instead of pushing the spacer off screen. A short
        // list shrinks to its own height.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1F, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Each weather gets a divider above it and 16 dp of space on both sides of its row.
            // The divider after the loop closes the list, so three weathers give four dividers.
            data.weathers.forEach { item ->
                val colors = LocalSolrinoColors.current

                Divider(
                    thickness = 1.dp,
                    color = colors.extendedPalette.white.copy(alpha = 0.4f)
                )

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )

                // The whole row width is the tap target, not just the icon or the name.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onWeatherSelected(item.weatherId) },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // A weather with no icon still keeps the 16 dp spacer below, so its name is
                    // offset from the centre the same way as the others.
                    item.icon?.let {
                        Icon(
                            painter = painterResource(it.resourceId),
                            contentDescription = "",
                            tint = LocalSolrinoColors.current.extendedPalette.david
                        )
                    }

                    Spacer(modifier = Modifier.width(16.dp))

                    // A fixed text style is used here instead of the theme typography. Its font
                    // padding is turned off so the 41.6 sp line height sets the row's height.
                    Text(
                        text = item.name,
                        textAlign = TextAlign.Center,
                        color = LocalSolrinoColors.current.neutral.text.colorTextBrandInverse,
                        style = TextStyle(
                            fontSize = 32.sp,
                            fontWeight = FontWeight.W300,
                            fontFamily = Poppins,
                            letterSpacing = (-0.25).sp,
                            lineHeight = 41.6.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
            }

            // This closing divider is drawn even when the weathers list is empty, leaving a single
            // line under the subtitle.
            Divider(
                thickness = 1.dp,
                color = LocalSolrinoColors.current.extendedPalette.white.copy(alpha = 0.4f)
            )
        }

        Spacer(
            modifier = Modifier
                .height(48.dp)
        )
    }
}
