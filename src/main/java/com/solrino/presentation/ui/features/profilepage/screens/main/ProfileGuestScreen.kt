/*
 * Builds a guest profile screen: a header image sits behind a transparent top bar, and a sheet
 * below it holds an icon, a translated title and subtitle, and a primary button. The public
 * ProfileGuestScreen passes its modifier and both callbacks unchanged to the private
 * ProfileGuestContent, which keeps no state of its own. The burger action in the top bar calls
 * onSettingsClicked, and the sheet's button calls onLoginClicked.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.sheet.SheetContainerView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils

/**
 * The layers stack in declaration order inside the outer Box, so the Column with the top bar and
 * sheet is painted over the header image.
 */
@Composable
private fun ProfileGuestContent(
    modifier: Modifier = Modifier,
    onSettingsClicked: () -> Unit,
    onLoginClicked: () -> Unit
) {
    // TopStart pins the full-width header image to the top edge, which lets the transparent top
    // bar overlap it.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The header background is only drawn from Android O onwards
        val placeholderPainter =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                painterResource(id = R.drawable.background_profile_header_default)
            } else {
                // AsyncImage gets no placeholder or error painter here, so on these versions it
                // draws nothing and the header area stays empty.
                null
            }
        // The model is always null, so the fallback painter is what gets drawn
        AsyncImage(
            model = null,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            fallback = placeholderPainter,
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The transparent background lets the header image show through behind the bar, and
            // its only action is the burger icon.
            TopBarView(
                actions = {
                    TopBarActionView(
                        icon = painterResource(id = R.drawable.ic_menu_burger),
                        onClick = onSettingsClicked
                    )
                },
                backgroundColor = Color.Transparent
            )
            // The 32 dp top padding moves the sheet down so that a strip of the header stays
            // visible below the top bar.
            Box(
                modifier = Modifier.fillMaxSize().padding(top = 32.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The avatar slot gets an empty lambda, so no avatar is drawn. BiasAlignment(0f,
                // -0.5f) centres the content horizontally and puts it a quarter of the free height
                // from the top. For example, in an 800 dp box holding a 200 dp column, the offset
                // is (800 − 200) × (1 − 0.5) / 2 = 150 dp.
                SheetContainerView(avatar = {}) { padding ->
                    Box(
                        modifier =
                            CommonHelpers.applyNeutralBackground(
                                LocalSolrinoColors.current,
                                Modifier.fillMaxSize()
                            ),
                        contentAlignment = BiasAlignment(0f, -0.5f)
                    ) {
                        // The 40 dp side padding narrows the text block, so long translations wrap
                        // before they reach the sheet edges.
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 40.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_edit_profile),
                                modifier = Modifier.size(40.dp),
                                contentDescription = null
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            // fillMaxWidth together with TextAlign.Center keeps every wrapped line
                            // centred, not just the block as a whole.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = "profile.anonymous.title".getTranslation(),
                                textAlign = TextAlign.Center,
                                style =
                                    LocalSolrinoTypography.current.subtitleMedium,
                                color =
                                    AppUiUtils.getNeutralTextColor(
                                        LocalSolrinoColors.current
                                    )
                            )

                            // Only 4 dp separates the title from the subtitle, which makes them
                            // read as one unit, while the icon gets 16 dp above it and the button
                            // gets 24 dp.
                            Spacer(modifier = Modifier.height(4.dp))

                            // The smaller body style and the medium neutral colour mark the
                            // subtitle as secondary to the title.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = "profile.anonymous.subtitle".getTranslation(),
                                textAlign = TextAlign.Center,
                                style =
                                    LocalSolrinoTypography.current.bodySmall,
                                color =
                                    AppUiUtils.getNeutralTextMediumColor(
                                        LocalSolrinoColors.current
                                    )
                            )

                            Spacer(modifier = Modifier.height(24.dp))

                            // This primary button is the only action in the sheet, and its label
                            // also comes from a translation key.
                            ButtonView(
                                type = ButtonTypeViewData.PRIMARY,
                                text = "profile.anonymous.button.title".getTranslation(),
                                onClick = onLoginClicked
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is the public entry point, and callers supply both click handlers.
 */
@Composable
fun ProfileGuestScreen(
    modifier: Modifier = Modifier,
    onSettingsClicked: () -> Unit,
    onLoginClicked: () -> Unit
) {
    ProfileGuestContent(
        modifier = modifier,
        onSettingsClicked = onSettingsClicked,
        onLoginClicked = onLoginClicked
    )
}
