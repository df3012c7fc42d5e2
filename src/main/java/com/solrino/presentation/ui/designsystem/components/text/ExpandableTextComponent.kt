/*
 * Shows a block of markdown text cut off at a line limit, with an optional header and optional
 * translate and text-to-speech controls that are backed by an ExpandableTextViewModel. The view
 * model's state flows are collected, and a translated text replaces the component's text whenever
 * the translation state is Translated. A Paragraph measurement at the available width decides
 * whether tapping the clipped text may expand it. Expansion either switches the content in place,
 * when shown in a player, or sends a bottom sheet action through onAction. Every action the view
 * model emits is also forwarded to onAction.
 */
package com.solrino.presentation.ui.designsystem.components.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.action.ShowBottomSheetAction
import com.solrino.presentation.model.action.ShowExpandableTextBottomSheetAction
import com.solrino.presentation.model.component.ExpandableTextComponentViewData
import com.solrino.presentation.model.component.TextComponentViewData
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.MDDocument
import com.solrino.presentation.viewmodel.ExpandableTextViewModel
import com.solrino.presentation.viewmodel.TranslatableTextState
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils

/**
 * The view model comes from Hilt by default. isInPlayer decides whether tapping expands in place
 * or opens a bottom sheet, and pageContainerSpecs supplies the scroll state that the expanded
 * content reuses.
 */
@Composable
fun ExpandableTextComponent(
    modifier: Modifier = Modifier,
    model: ExpandableTextViewModel = hiltViewModel(),
    component: ExpandableTextComponentViewData,
    pageContainerSpecs: PageContainerSpecs,
    onAction: (GlobalAction) -> Unit,
    isInPlayer: Boolean = false
) {
    val solrinoTypography = LocalSolrinoTypography.current

    val density = LocalDensity.current
    val fontFamilyResolver = LocalFontFamilyResolver.current

    // Collecting both flows as State makes the composable recompose on every emission, so labels,
    // the displayed text and click handling always follow the latest view model state.
    val translatableTextState = model.translatableTextState.collectAsState()
    val textToSpeechState = model.textToSpeechState.collectAsState()

    // Keyed on component.text, so a new source text creates a fresh holder; the translation effect
    // below may later overwrite its value.
    val text = remember(component.text) { mutableStateOf(component.text) }
    // The translate control, and likewise text-to-speech on the next line, appears only when its
    // id is non-null and non-empty. A null translation or an id of "" both give false.
    val isTranslatable = remember(component) { mutableStateOf(component.translation?.id.isNullOrEmpty().not()) }
    val isTextToSpeech = remember(component) { mutableStateOf(component.textToSpeech?.id.isNullOrEmpty().not()) }
    // ContentOrLtr takes the direction from the text content and falls back to left-to-right when
    // the content gives no strong direction.
    val textStyle = remember(component) {
        mutableStateOf(
            solrinoTypography.getTextStyleFromViewData(component.style)
                .copy(textDirection = TextDirection.ContentOrLtr)
        )
    }
    // Keyed on the text holder object, not its value, so the expanded flag resets to false when
    // component.text changes, but not when a translation only changes text.value.
    val expanded = remember(text) { mutableStateOf(false) }

    // A constant key starts this collector once while the composable stays in composition, and it
    // passes every emitted action on unchanged.
    LaunchedEffect(true) {
        model.action.collect {
            onAction.invoke(it)
        }
    }

    // Keyed on the state label, so it reruns only when the label changes. Translated shows
    // translatedText; any other state, such as Loading, restores component.text.
    LaunchedEffect(translatableTextState.value.label) {
        text.value = when (val state = translatableTextState.value) {
            is TranslatableTextState.Translated -> state.translatedText
            else -> component.text
        }
    }

    // The measured max width and height feed the overflow measurement and the specs given to the
    // expanded content.
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {
        val maxAvailableWidth = this.maxWidth
        val maxAvailableHeight = this.maxHeight

        val maxLines = component.maxLines
        val style = textStyle.value

        // Lays out the text offscreen at the available width in pixels with the same line limit
        // MDDocument uses. For example, maxLines null or 0 becomes 6, and a text that needs 8
        // lines at that width gives true. derivedStateOf reads text.value and textStyle.value, so
        // it recomputes when either changes, and the remember keys rebuild it when the width or
        // limit changes.
        val textExceedMaxLines = remember(text, maxLines, style, maxAvailableWidth) {
            derivedStateOf {
                Paragraph(
                    text = text.value,
                    style = textStyle.value,
                    constraints = Constraints(maxWidth = with(density) { maxAvailableWidth.roundToPx() }),
                    density = density,
                    fontFamilyResolver = fontFamilyResolver,
                    maxLines = component.maxLines?.takeIf { it > 0 } ?: DEFAULT_MAXLINES,
                ).didExceedMaxLines
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The collapsed view: an optional header, then the clipped markdown with a translated
            // show-more marker as its overflow text.
            if (expanded.value.not()) {
                if (component.header.isNotEmpty()) {
                    // add header
                    Text(
                        text = component.header,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.headline6
                    )
                }

                MDDocument(
                    text = text.value,
                    style = style,
                    maxLines = component.maxLines?.takeIf { it > 0 } ?: DEFAULT_MAXLINES,
                    overflowCustomText = getTranslation("generic.showmore"),
                    overflowCustomTextColor = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                    maxWidth = maxAvailableWidth,
                    onClick = {
                        if (textExceedMaxLines.value || component.viewMoreBlocks.isNotEmpty()) {

                            // A tap acts only when the text really overflows or there are
                            // view-more blocks; otherwise it does nothing. The translation state
                            // is passed only for translatable components, so the sheet gets null
                            // otherwise. The trailing lambda lets the sheet ask for a translation
                            // through the view model.
                            onExpand(
                                isInPlayer,
                                component,
                                text,
                                expanded,
                                if (isTranslatable.value) translatableTextState else null,
                                onAction
                            ) {
                                component.translation?.let { model.onTranslateClicked(it.id, it.analytics) }
                            }
                        }
                    }
                )
            } else {
                // The expanded content gets the result of copy() on the current
                // LocalPageContainerComponentSizes value in place of the parent's value.
                CompositionLocalProvider(
                    LocalPageContainerComponentSizes provides LocalPageContainerComponentSizes.current.copy()
                ) {
                    // The expanded content keeps the parent's scroll state but is limited to this
                    // box's maximum height and width.
                    val viewMoreSpecs = PageContainerSpecs(
                        pageContainerSpecs.scrollState,
                        maxAvailableHeight,
                        maxAvailableWidth
                    )

                    // Without view-more blocks, the expanded view falls back to one text component
                    // that carries the current, possibly translated, text in the component's own
                    // style.
                    val viewMoreComponentData =
                        component.viewMoreBlocks.ifEmpty {
                            listOf(
                                TextComponentViewData(
                                    component.style,
                                    text.value,
                                    "",
                                    null
                                )
                            )
                        }

                    // Actions from the expanded content are not forwarded to onAction; the lambda
                    // only yields NoAction, and load-more requests are ignored.
                    ComponentFactory(
                        pageContainerSpecs = viewMoreSpecs,
                        components = viewMoreComponentData,
                        onAction = {
                            NoAction
                        },
                        onRequestLoadMore = { _, _ ->
                        }
                    )
                }
            }

            // The footer row and its 12-unit top spacer appear only when at least one of the two
            // controls is available.
            if (isTranslatable.value || isTextToSpeech.value) {
                AppUiUtils.addVerticalSpacer(12f, Modifier)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {

                    if (isTranslatable.value) {
                        // The label is re-remembered whenever the translation state changes, and
                        // is then looked up through getTranslation before display.
                        val translatableText = remember(translatableTextState.value) { mutableStateOf(translatableTextState.value.label) }

                        // Tapping sends the translation id and analytics to the view model. The
                        // translation is non-null here because isTranslatable requires its id.
                        Row(
                            modifier = Modifier.clickable {
                                component.translation?.let { translatable ->
                                    model.onTranslateClicked(translatable.id, translatable.analytics)
                                }
                            },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_translate),
                                contentDescription = null,
                                tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
                            )

                            CommonHelpers.addHorizontalSpacer(4f, Modifier)

                            Text(
                                text = getTranslation(translatableText.value),
                                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                                style = LocalSolrinoTypography.current.videoTimeText
                            )
                        }
                    }

                    // The dot separator and its spacing appear only when both controls are shown
                    // side by side.
                    if (isTranslatable.value && isTextToSpeech.value) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "·", fontSize = 22.sp,
                            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                            style = LocalSolrinoTypography.current.videoTimeText
                        )
                        CommonHelpers.addHorizontalSpacer(4f, Modifier)
                    }

                    if (isTextToSpeech.value) {
                        val textToSpeechLabelState = remember(textToSpeechState.value) { mutableStateOf(textToSpeechState.value.label) }

                        Row(
                            modifier = Modifier.clickable {
                                // Which text-to-speech id is sent depends on the translation
                                // state. ReadyToTranslate uses the component's own textToSpeech,
                                // Translated uses the id and analytics carried by that state, and
                                // taps during Loading are ignored.
                                when (val state = translatableTextState.value) {
                                    is TranslatableTextState.ReadyToTranslate -> {
                                        component.textToSpeech?.let { textToSpeech ->
                                            model.onTextToSpeechClicked(id = textToSpeech.id, analytics = textToSpeech.analytics)
                                        }
                                    }
                                    is TranslatableTextState.Translated -> {
                                        model.onTextToSpeechClicked(id = state.textToSpeechId, analytics = state.textToSpeechAnalytics)
                                    }
                                    is TranslatableTextState.Loading -> {
                                    }
                                }
                            },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_text_to_speech),
                                contentDescription = null,
                                tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
                            )

                            CommonHelpers.addHorizontalSpacer(4f, Modifier)

                            Text(
                                text = getTranslation(textToSpeechLabelState.value),
                                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                                style = LocalSolrinoTypography.current.videoTimeText
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Used only from the collapsed text's tap handler. Inside a player it flips expanded, which swaps
 * the clipped text for the full content in place. Otherwise it builds one bottom sheet action and
 * sends it through onAction.
 */
private fun onExpand(
    isInPlayer: Boolean,
    component: ExpandableTextComponentViewData,
    text: State<String>,
    expanded: MutableState<Boolean>,
    translatableTextState: State<TranslatableTextState>?,
    onAction: (action: GlobalAction) -> Unit,
    onTranslate: () -> Unit,
) {
    if (isInPlayer) {
        expanded.value = !expanded.value
    } else {
        // With no view-more blocks, the sheet gets the State holders for text and translation
        // rather than their current values, so reading them later sees any later update, together
        // with the callback that starts a translation.
        val action = if (component.viewMoreBlocks.isEmpty()) {
            ShowExpandableTextBottomSheetAction(
                style = component.style,
                translatableTextState = translatableTextState,
                text = text,
                onTranslateTextClicked = onTranslate
            )
        } else {
            // When view-more blocks exist, only those blocks are shown in the sheet, and the text
            // and translation state are not passed.
            ShowBottomSheetAction(components = component.viewMoreBlocks)
        }
        onAction.invoke(action)
    }
}

/**
 * The limit used when maxLines is null, zero or negative. It is applied both to the overflow
 * measurement and to MDDocument, so the two always agree on where the text is cut.
 */
private const val DEFAULT_MAXLINES = 6
