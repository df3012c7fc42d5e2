/*
 * Shows a row of tour buttons for map, language selection and download or delete, choosing which
 * ones appear from isDownloadEnabled, the number of available languages and whether mapAction is
 * NoAction. No button acts on its own; each click builds a GlobalAction and passes it to onAction,
 * and the caller handles it. A local composable lambda builds the download button in either a
 * large labelled form or an extra-small unlabelled form, so every layout can reuse it. All layouts
 * sit in one Row, where weighted Boxes share the width left over after the fixed spacers and the
 * extra-small download button.
 */
package com.solrino.presentation.ui.designsystem.components.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.DeleteDownloadTourAction
import com.solrino.presentation.model.action.DownloadTourAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.action.OpenTourLanguageSelectorAction
import com.solrino.presentation.model.component.TourButtonGroupComponentViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

@Composable
fun TourButtonGroupComponent(
    component: TourButtonGroupComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit
) {
    // isDownloaded decides whether a click deletes or downloads. isSmall decides between
    // EXTRASMALL with empty text and LARGE with a translated label. Both actions carry tourSid and
    // the selected language's locale, so each click acts only on the currently selected language.
    val downloadedButton: @Composable (Boolean, Boolean) -> Unit = { isDownloaded, isSmall ->
        if (isDownloaded) {
            // In the downloaded state the DOWNLOAD button type and Icon.Downloaded are used at
            // both sizes, and a click sends DeleteDownloadTourAction.
            ButtonView(
                size = if (isSmall) ComponentSizeTypeViewData.EXTRASMALL else ComponentSizeTypeViewData.LARGE,
                type = ButtonTypeViewData.DOWNLOAD,
                text = if(!isSmall) "tour.downloadDelete".getTranslation() else "",
                onClick = {
                    onAction(
                        DeleteDownloadTourAction(
                            tour = component.tourSid,
                            language = component.selectedLanguage.locale,
                        )
                    )
                },
                icon = Icon.Downloaded
            )
        } else {
            // In the not-downloaded state the button is TERTIARY and a click sends
            // DownloadTourAction. The icon is swapped by size: the small form gets Icon.Download
            // and the large form gets Icon.DownloadSmall.
            ButtonView(
                size = if (isSmall) ComponentSizeTypeViewData.EXTRASMALL else ComponentSizeTypeViewData.LARGE,
                type = ButtonTypeViewData.TERTIARY,
                text = if (isSmall) "" else "tour.download".getTranslation(),
                onClick = {
                    onAction(
                        DownloadTourAction(
                            tour = component.tourSid,
                            language = component.selectedLanguage.locale,
                        )
                    )
                },
                icon = if (isSmall) Icon.Download else Icon.DownloadSmall
            )
        }
    }
    // The three-argument padding sets start, top and end, so the bottom padding is zero. The side
    // margins come from the LocalPageContainerComponentSizes composition local.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                LocalPageContainerComponentSizes.current.sideMargins,
                4.dp,
                LocalPageContainerComponentSizes.current.sideMargins
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The four ifs below are written independently, but their conditions split the cases by
        // fewer than two versus more than one language and by NoAction versus another action. So
        // exactly one branch renders. For example, three languages plus a map action reach only
        // the last branch.
        if(component.isDownloadEnabled){
            // An empty or single-language list with no map shows only the large labelled download
            // button. Because that button has no weight, it takes its own width rather than
            // filling the row.
            if (component.availableLanguages.size < 2 && component.mapAction == NoAction) {
                downloadedButton(component.isDownloaded, false)
            }
            if (component.availableLanguages.size < 2 && component.mapAction != NoAction) {
                // The map Box is weighted, so it fills whatever width remains after the 8dp spacer
                // and the extra-small download button.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    ButtonView(
                        size = ComponentSizeTypeViewData.LARGE,
                        type = ButtonTypeViewData.TERTIARY,
                        text = "tour.map.button".getTranslation(),
                        onClick = {
                            onAction(component.mapAction)
                        },
                        icon = Icon.Map
                    )
                }
                // This spacer keeps an 8dp gap between the weighted button and the trailing
                // download icon, and the same pattern repeats in the next two branches.
                Spacer(modifier = Modifier.width(8.dp))
                downloadedButton(component.isDownloaded, true)
            }
            if (component.availableLanguages.size > 1 && component.mapAction == NoAction) {
                // The button's label is the selected language's title. The selector action carries
                // the whole availableLanguages list along with the current selection.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    ButtonView(
                        size = ComponentSizeTypeViewData.LARGE,
                        type = ButtonTypeViewData.TERTIARY,
                        text = component.selectedLanguage.title,
                        onClick = {
                            onAction(
                                OpenTourLanguageSelectorAction(
                                    tourId = component.tourSid,
                                    selectedLanguage = component.selectedLanguage,
                                    languageList = component.availableLanguages,
                                )
                            )
                        },
                        icon = Icon.Language
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                downloadedButton(component.isDownloaded, true)
            }
            if (component.availableLanguages.size > 1 && component.mapAction != NoAction) {
                // The nested Row takes all the weighted width of the outer Row. Inside it, the map
                // and language Boxes each have weight 1f, so they split that width evenly while
                // the download icon stays at its natural size at the end.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement =  Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        ButtonView(
                            size = ComponentSizeTypeViewData.LARGE,
                            type = ButtonTypeViewData.TERTIARY,
                            text = "tour.map.button".getTranslation(),
                            onClick = {
                                onAction(component.mapAction)
                            },
                            icon = Icon.Map
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        ButtonView(
                            size = ComponentSizeTypeViewData.LARGE,
                            type = ButtonTypeViewData.TERTIARY,
                            text = component.selectedLanguage.title,
                            onClick = {
                                onAction(
                                    OpenTourLanguageSelectorAction(
                                        tourId = component.tourSid,
                                        selectedLanguage = component.selectedLanguage,
                                        languageList = component.availableLanguages,
                                    )
                                )
                            },
                            icon = Icon.Language
                        )
                    }
                }
                // This spacer and download icon sit outside the nested Row, so they are laid out
                // after the two shared buttons and keep their own width.
                Spacer(modifier = Modifier.width(8.dp))
                downloadedButton(component.isDownloaded, true)
            }
        } else {
            // With download disabled this is an if/else-if chain. Fewer than two languages
            // combined with NoAction matches none of its conditions, which leaves the Row empty.
            // The size <= 1 test here covers the same counts as size < 2 above.
            if (component.availableLanguages.size <= 1 && component.mapAction != NoAction) {
                // A lone map button is not wrapped in a weighted Box, unlike the map button in the
                // download-enabled branch.
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.TERTIARY,
                    text = "tour.map.button".getTranslation(),
                    onClick = {
                        onAction(component.mapAction)
                    },
                    icon = Icon.Map
                )
            } else if (component.availableLanguages.size > 1 && component.mapAction == NoAction) {
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.TERTIARY,
                    text = component.selectedLanguage.title,
                    onClick = {
                        onAction(
                            OpenTourLanguageSelectorAction(
                                tourId = component.tourSid,
                                selectedLanguage = component.selectedLanguage,
                                languageList = component.availableLanguages,
                            )
                        )
                    },
                    icon = Icon.Language
                )
            } else if (component.availableLanguages.size > 1 && component.mapAction != NoAction) {
                // The map and language Boxes are both weighted 1f, so they split the width equally
                // after the 8dp spacer. For example, a 300dp inner width gives each button (300 -
                // 8) / 2 = 146dp.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    ButtonView(
                        size = ComponentSizeTypeViewData.LARGE,
                        type = ButtonTypeViewData.TERTIARY,
                        text = "tour.map.button".getTranslation(),
                        onClick = {
                            onAction(component.mapAction)
                        },
                        icon = Icon.Map
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // This builds the same OpenTourLanguageSelectorAction as the download-enabled
                    // branches, so the language selector opens the same way whether or not
                    // downloading is allowed.
                    ButtonView(
                        size = ComponentSizeTypeViewData.LARGE,
                        type = ButtonTypeViewData.TERTIARY,
                        text = component.selectedLanguage.title,
                        onClick = {
                            onAction(
                                OpenTourLanguageSelectorAction(
                                    tourId = component.tourSid,
                                    selectedLanguage = component.selectedLanguage,
                                    languageList = component.availableLanguages,
                                )
                            )
                        },
                        icon = Icon.Language
                    )
                }
            }
        }
    }

}
