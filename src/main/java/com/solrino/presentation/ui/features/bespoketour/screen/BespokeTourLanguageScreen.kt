/*
 * Draws the language step of a multi-step tour: a progress top bar, a scrollable list of language
 * rows under a header, and a bottom bar holding a round next button. Tapping any row first flips a
 * remembered flag that recolors the button, then forwards the tapped language to the caller's
 * callback. The row layout and the shared header and icon content are defined at the end of the
 * file and plugged into the lazy list and the button.
 */
package com.solrino.presentation.ui.features.bespoketour.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage

import com.solrino.presentation.R
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.page.topbar.StepsProgressTopBar
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.features.bespoketour.BespokeTourPageHeaderView
import com.solrino.presentation.viewmodel.personalization.LanguagePageState

/**
 * The progress values go straight to the top bar as current step and step count, pageViewData
 * supplies the language list, and onBackClicked is wired to the close icon of the top bar.
 */
@Composable
fun BespokeTourLanguageScreenView(
    modifier: Modifier,
    progressBarCurrentState: Int,
    progressLastState: Int,
    pageViewData: LanguagePageState,
    onLanguageSelected: (LanguageViewData) -> Unit,
    onBackClicked: () -> Unit,
) {

    // Starts false and is only ever set to true, on a row tap. Because it is held by remember
    // rather than saved state, it resets when the composable leaves composition or the activity is
    // recreated.
    var isFABActive by remember {
        mutableStateOf(false)
    }

    // Box stacks its children in order, so the bottom Row, declared after the Column, is drawn on
    // top of the list and stays pinned to the bottom edge while the list scrolls behind its
    // translucent background.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Remembered so the list keeps its scroll position across recompositions, for example
            // when isFABActive changes.
            val state = rememberLazyListState()

            Spacer(modifier = Modifier.height(32.dp))
            StepsProgressTopBar(
                modifier = Modifier,
                currentStep = progressBarCurrentState,
                stepsAmount = progressLastState,
                onBackClicked = onBackClicked,
                leftIcon = R.drawable.ic_close,
            )

            Spacer(modifier = Modifier.height(32.dp))

            LazyColumn(
                state = state,
            ) {
                // The header is the first lazy item, so it scrolls away with the list instead of
                // staying fixed.
                item(content = languageHeader)
                // One row per language, in list order, with a 16 dp spacer inside the same item.
                // Three languages therefore yield three items after the header, each 56 + 16 = 72
                // dp tall.
                items(pageViewData.languagePageViewData.languages) {
                    // Inside the inner lambda, it is the language passed back by the row, which is
                    // the same data given here. The flag is set before the caller is notified.
                    LanguageItemView(
                        onLanguageSelected = {
                            isFABActive = true
                            onLanguageSelected(it)
                        },
                        data = it,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    color = if (isSystemInDarkTheme()) {
                        // Both branches use 80% opacity so list content under the bar stays
                        // faintly visible. The base color is chosen by the system dark-mode
                        // setting.
                        LocalSolrinoColors.current.extendedPalette.soulages.copy(0.8f)
                    } else {
                        LocalSolrinoColors.current.extendedPalette.david.copy(alpha = 0.8f)
                    },
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // All four elevation values are zero, so the button is drawn flat against the bar.
            FloatingActionButton(
                onClick = {
                },
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 12.dp,
                        end = LocalPageContainerComponentSizes.current.sideMargins,
                        bottom = 8.dp,
                    )
                    .size(64.dp),
                backgroundColor = if (isFABActive) {
                    // This color is used once any language has been tapped; the button stays grey
                    // until then.
                    LocalSolrinoColors.current.neutral.text.colorText
                } else {
                    LocalSolrinoColors.current.extendedPalette.grey
                },
                elevation = FloatingActionButtonDefaults.elevation(
                    0.dp,
                    0.dp,
                    0.dp,
                    0.dp,
                ),
                content = languageNextIcon,
            )
        }
    }
}

@Composable
private fun LanguageItemView(
    onLanguageSelected: (LanguageViewData) -> Unit,
    data: LanguageViewData,
) {
    // Modifier order matters here: clip comes before background and clickable, so both the fill
    // and the press ripple are cut to the 12 dp rounded shape. The border uses the same shape so
    // it lines up with the clip.
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = 1.dp,
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                shape = RoundedCornerShape(12.dp),
            )
            .background(color = LocalSolrinoColors.current.neutral.background.colorBgWeak)
            .clickable {
                // Passes this row's own data, so the caller always receives the language that was
                // tapped.
                onLanguageSelected(data)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // The image is loaded from data.imageUrl into a fixed 32 by 24 dp box, and Fit scales it
        // to sit entirely inside without cropping.
        AsyncImage(
            model = data.imageUrl,
            contentDescription = "",
            modifier = Modifier
                .height(24.dp)
                .width(32.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Fit,

            )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the title all the width left after the two 16 dp spacers and the 32 dp
        // image, so a long title does not push the row wider.
        Text(
            text = data.title,
            modifier = Modifier.weight(1f),
            color = LocalSolrinoColors.current.neutral.text.colorText,
            style = LocalSolrinoTypography.current.cardTitleSmall,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Kept as a top-level lambda so the same instance is reused on every recomposition. The title and
 * subtitle are passed as these literal strings.
 */
private val languageHeader: @Composable LazyItemScope.() -> Unit =
    {
        BespokeTourPageHeaderView(
            title =
                "bespoketour.screen.language.title",
            subtitle =
                "bespoketour.screen.language.subtitle",
        )
    }

/**
 * Shared button content created once at top level. The tint comes from AppUiUtils using the
 * current color set and does not depend on whether the button is active.
 */
private val languageNextIcon =
    @Composable {
        Icon(
            painter =
                painterResource(
                    id =
                        R
                            .drawable
                            .ic_arrow_next,
                ),
            contentDescription = "",
            tint =
                AppUiUtils.getNeutralBackgroundColor(
                    LocalSolrinoColors.current,
                ),
        )
    }
