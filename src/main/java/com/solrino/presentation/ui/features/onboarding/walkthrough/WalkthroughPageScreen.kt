/*
 * Renders the onboarding walkthrough as a swipeable pager of four pages, each showing an
 * illustration, a translated title and a translated subtitle, with a dot indicator and a primary
 * button beneath it. The page count comes from images.size, and the same page index reads
 * imagesDark, headerList and subHeaderList, so all four lists must stay aligned. The pager state
 * is shared with DotsIndicator, so the dots follow each swipe. WalkThroughPageScreen passes button
 * clicks and per-page impressions to the view model, turns its state into navigation callbacks,
 * and reports the screen to analytics once.
 */
package com.solrino.presentation.ui.features.onboarding.walkthrough

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.impression.impression
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.viewmodel.onboarding.WalkThroughScreenState
import com.solrino.presentation.viewmodel.onboarding.WalkThroughViewModel
import app.compose.CommonHelpers.getIconColor
import app.compose.theme.AppUiUtils.addVerticalSpacer
import app.compose.theme.AppUiUtils.getNeutralTextColor
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor
import java.util.UUID

/**
 * Sets the pager's page count, so any illustration added here needs a matching entry in
 * imagesDark, headerList and subHeaderList, or indexing those lists by page throws
 * IndexOutOfBoundsException.
 */
private val images = arrayListOf(
    R.drawable.illustration_1,
    R.drawable.illustration_2,
    R.drawable.illustration_3,
    R.drawable.illustration_4
)
/**
 * Dark-theme illustrations in the same page order as images, picked when LocalSolrinoIsDarkTheme
 * is true.
 */
val imagesDark = arrayListOf(
    R.drawable.illustration_1_dark,
    R.drawable.illustration_2_dark,
    R.drawable.illustration_3_dark,
    R.drawable.illustration_4_dark
)
/**
 * Translation keys resolved by getTranslation for each page's title, indexed by pager page.
 */
val headerList = arrayListOf(
    "onboarding.page1.title",
    "onboarding.page2.title",
    "onboarding.page3.title",
    "onboarding.page4.title"
)
/**
 * Translation keys for each page's subtitle, in the same page order as headerList.
 */
val subHeaderList = arrayListOf(
    "onboarding.page1.subtitle",
    "onboarding.page2.subtitle",
    "onboarding.page3.subtitle",
    "onboarding.page4.subtitle"
)

/**
 * All dots are 4dp tall. The selected dot is a 24dp pill and the others are 8dp, with 4dp gaps
 * between them. The 20dp corner is larger than the height, so the ends draw fully rounded.
 */
private val IndicatorHeight = 4.dp
private val IndicatorSelectedWidth = 24.dp
private val IndicatorUnselectedWidth = 8.dp
private val IndicatorCorner = 20.dp
private val IndicatorSeparator = 4.dp

/**
 * Draws one dot per index from 0 until totalDots and widens only the dot whose index equals
 * selectedIndex. A totalDots of zero gives an empty row, and a selectedIndex outside that range
 * leaves every dot narrow.
 */
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    totalDots: Int,
    selectedIndex: Int,
    indicatorSelectedColor: Color = getIconColor(LocalSolrinoColors.current),
    indicatorUnselectedColor: Color = getIconColor(LocalSolrinoColors.current).copy(alpha = 0.56f)
) {
    LazyRow(
        modifier = modifier,
    ) {
        // Each item emits one dot and sometimes a spacer. For example, totalDots 4 and
        // selectedIndex 1 give widths 8, 24, 8 and 8dp with three 4dp gaps, 60dp in all.
        items(totalDots) { index ->
            var modifierResult: Modifier
            var color: Color
            // The two branches differ only in width and color. The clip is applied first so that
            // the later background fills the rounded shape and not a rectangle.
            if (index == selectedIndex) {
                modifierResult = Modifier
                    .clip(RoundedCornerShape(IndicatorCorner))
                    .height(IndicatorHeight)
                    .width(IndicatorSelectedWidth)
                color = indicatorSelectedColor

            } else {
                modifierResult = Modifier
                    .clip(RoundedCornerShape(IndicatorCorner))
                    .height(IndicatorHeight)
                    .width(IndicatorUnselectedWidth)
                color = indicatorUnselectedColor
            }

            Box(
                modifier = modifierResult
                    .background(color)
            )

            // The spacer is skipped after the last dot so the row has no trailing gap.
            if (index < totalDots - 1) {
                Spacer(Modifier.width(IndicatorSeparator))
            }
        }
    }
}

@Composable
fun WalkThroughPageContent(
    onGetStartedButtonClicked: () -> Unit,
    onImpression: (Int) -> Unit
) {
    // A single pager state drives both HorizontalPager and DotsIndicator, so state.currentPage
    // moves the selected dot as the user swipes.
    val state = rememberPagerState()
    // The ID is created once and kept across recompositions, so each page's impression key stays
    // stable while the screen is shown.
    val impressionID by remember {
        mutableStateOf(UUID.randomUUID().toString())
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        addVerticalSpacer(48f, Modifier)
        Icon(
            painter = painterResource(id = R.drawable.solrino_onboarding_icon),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            tint = getIconColor(LocalSolrinoColors.current)
        )
        // weight(1f) lets the pager take whatever height is left after the icon, spacers,
        // indicator and button.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalPager(
                count = images.size,
                modifier = Modifier
                    .fillMaxSize(),
                state = state,
            ) { page ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = 24.dp,
                            end = 24.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Holds a drawable resource ID, not a painter. The ID is picked by theme and
                    // passed as the model to AsyncImage.
                    val painter =
                        if (LocalSolrinoIsDarkTheme.current) imagesDark[page] else images[page]
                    AsyncImage(
                        model = painter,
                        "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 350.dp)
                            .widthIn(max = 380.dp)
                            .weight(1f)
                            .impression(impressionID + page) {
                                onImpression.invoke(page)
                            }
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = getTranslation(key = headerList[page]),
                        color = getNeutralTextColor(LocalSolrinoColors.current),
                        textAlign = TextAlign.Center,
                        style = LocalSolrinoTypography.current.headline6
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = getTranslation(key = subHeaderList[page]),
                        color = getNeutralTextMediumColor(LocalSolrinoColors.current),
                        textAlign = TextAlign.Center,
                        style = LocalSolrinoTypography.current.bodyMedium
                    )
                }
            }
        }
        // Fixed 24dp gap between the pager area and the dot indicator.
        Spacer(Modifier.height(24.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // Uses the same image count as the pager, so there is one dot per page.
            DotsIndicator(
                totalDots = images.size,
                selectedIndex = state.currentPage
            )
        }

        // Fixed 48dp gap between the dot indicator and the button.
        Spacer(Modifier.height(48.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    end = 24.dp
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The click goes straight to the caller's callback. The screen routes it to the view
            // model, which can then emit a navigation state.
            ButtonView(
                size = ComponentSizeTypeViewData.LARGE,
                type = ButtonTypeViewData.PRIMARY,
                text = getTranslation("onboarding.getstarted.button.skip"),
                onClick = onGetStartedButtonClicked
            )
        }
        // Fixed 48dp bottom margin below the button.
        Spacer(Modifier.height(48.dp))
    }
}

/**
 * Hooks the content up to the view model. The view model defaults to a Hilt-provided instance, and
 * the two navigation lambdas are invoked only in response to its state.
 */
@Composable
internal fun WalkThroughPageScreen(
    model: WalkThroughViewModel = hiltViewModel(),
    onNavigateToWelcome: () -> Unit,
    onNavigateToHome: () -> Unit
) {
    // Re-collects the view model state as Compose state, so a new value recomposes this function
    // and restarts the keyed effect below.
    val state by model.state.collectAsState()

    // Both lambdas only forward to the view model: the click goes to onGetStartedButtonClicked,
    // and each impression's page index goes to onImpression.
    WalkThroughPageContent(
        onGetStartedButtonClicked = {
            model.onGetStartedButtonClicked()
        },
        onImpression = { id ->
            model.onImpression(id)
        }
    )

    // Keyed on state, so it runs again only when the state changes. NavigateToHome and
    // NavigateToWelcome each call their callback, and Loaded does nothing.
    LaunchedEffect(state) {
        when (state) {
            WalkThroughScreenState.NavigateToHome -> onNavigateToHome()
            WalkThroughScreenState.NavigateToWelcome -> onNavigateToWelcome()
            WalkThroughScreenState.Loaded -> Unit
        }
    }

    // Keyed on Unit, so the screen is tracked once when it enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        model.onTrackScreen(AnalyticScreen.OnboardingGetStartedScreen)
    }
}
