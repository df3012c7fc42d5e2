/*
 * Renders CommonMark markdown as Compose UI. MDDocument parses the string and first measures the
 * raw source against maxWidth and maxLines. Text that fits goes through MDBlockChildren, which
 * hands each block node to a matching MD* composable. Text that overflows is flattened by
 * appendMarkdownChildren into one AnnotatedString, which MarkdownText shows with a custom ellipsis
 * and overflow label. appendMarkdownChildren marks links with a "url" string annotation and
 * inserts images as inline content under IMAGE_URL_TAG; MarkdownText resolves both, sending taps
 * on links to link handling and drawing inline images with Coil. Lists pass through MDListItems,
 * which recurses into nested lists and hands every other child to a per-list lambda that adds the
 * bullet or number.
 */
package com.solrino.presentation.ui.designsystem.util

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.OriginalSize
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.action.PlayTourItemAction
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListBlock
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak
import org.commonmark.parser.Parser

/**
 * Weight 600 (the same value as FontWeight.SemiBold) is applied only to the overflow label
 * appended after the ellipsis, not to the ellipsis itself.
 */
private const val OVERFLOW_TEXT_FONT_WEIGHT = 600
/**
 * Shared key: appendMarkdownChildren inserts images under this id, and MarkdownText registers the
 * InlineTextContent that draws them under the same id, so both sides must use this constant.
 */
const val IMAGE_URL_TAG = "imageUrl"
/**
 * Used when no overflow label is given, so the truncation arithmetic in MarkdownText subtracts
 * zero characters for the label.
 */
private const val EMPTY_OVERFLOW = ""
private const val MARKDOWN_COMPOSER_TAG = "MarkdownComposer"

/**
 * Shows an AnnotatedString built by appendMarkdownChildren and sends taps on url-annotated spans
 * to link handling, other taps to onClick. With isExceedMaxLines set, the first layout pass is
 * used to rebuild the text so it ends with the ellipsis and a styled overflow label within
 * maxLines. modifiedText and isTextModified hold that rewritten copy, and remember resets both
 * whenever text changes.
 */
@Composable
fun MarkdownText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int?,
    color: Color?,
    onClick: (() -> Unit)? = null,
    onAction: (action: GlobalAction) -> Unit = MarkdownNoAction,
    analytics: Map<String, String> = mapOf(),
    isExceedMaxLines: Boolean = false,
    overflowCustomText: String? = null,
    overflowCustomTextColor: Color = Color(0xFF494949),
) {
    val uriHandler = LocalUriHandler.current

    // Holds the latest layout so the tap handler, which runs outside composition, can map a
    // pointer position to a character offset.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Three characters, the ellipsis character and two spaces; this length is reserved in the
    // truncation arithmetic below.
    val ellipsis = "…  "
    // A label such as "Read more" becomes " Read more", adding one more space between it and the
    // ellipsis.
    val overflowText = overflowCustomText?.prepend(value = ' ')
        ?: EMPTY_OVERFLOW
    val modifiedText = remember(text) { mutableStateOf(text) }
    // One more line than requested is allowed, so layout still holds content past maxLines and
    // onTextLayout can find where to cut. Capping at Int.MAX_VALUE - 1 keeps the +1 from
    // overflowing, and coerceIn lifts zero or negative results to 1. For example, 3 becomes 4, 0
    // becomes 1, and null means unlimited.
    val modifiedMaxLines = kotlin.run {
        maxLines?.coerceAtMost(Int.MAX_VALUE - 1)?.plus(other = 1)?.coerceIn(1..Int.MAX_VALUE) ?: Int.MAX_VALUE
    }

    // Guards onTextLayout: setting modifiedText causes another layout pass, and without this flag
    // that pass would cut the already shortened text again.
    val isTextModified = remember(text) { mutableStateOf(false) }

    // Keyed on text and onClick so the gesture detector restarts with fresh captures when either
    // changes. layoutResult is a state holder, so its value is read at tap time rather than
    // frozen.
    val tapHandlerModifier = modifier.pointerInput(key1 = text, key2 = onClick) {
        detectTapGestures(
            onTap = { position ->
                // A tapped link goes to MarkdownTextLinkClick (an action for onAction, or the
                // uriHandler when no onAction is given), otherwise the tap is forwarded
                val offset = layoutResult.value?.getOffsetForPosition(position)
                val url = offset?.let {
                    // The collapsed range at the tapped offset selects only the url annotations
                    // covering that character; the "url" tag matches the one
                    // appendMarkdownChildren pushes for Link nodes.
                    text.getStringAnnotations(tag = "url", start = it, end = it).firstOrNull()?.item
                }
                if (url != null) {
                    // A handler is built and called at once with the same tap position, given the
                    // same layoutResult, text, onAction, analytics and uriHandler.
                    MarkdownTextLinkClick(null, layoutResult, text, onAction, analytics, uriHandler)(position)
                } else {
                    onClick?.invoke()
                }
            }
        )
    }

    // Shows modifiedText, which equals text until onTextLayout rewrites it.
    Text(
        text = modifiedText.value,
        modifier = tapHandlerModifier,
        color = color
            ?: Color.Black,
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
        maxLines = modifiedMaxLines,
        inlineContent = mapOf(IMAGE_URL_TAG to InlineTextContent(
            Placeholder(
                width = style.fontSize,
                height = style.fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Bottom
            )
        ) { imageUrl ->
            // Display the image associated with the tag
            val painter = rememberAsyncImagePainter(model = imageUrl)
            // The placeholder reserves a square the size of the font. The value received as
            // imageUrl is the alternate text that appendMarkdownChildren passed to
            // appendInlineContent, which is the image destination.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = modifier,
                alignment = Alignment.Center
            )
        }),
        onTextLayout = remember(
            layoutResult,
            isExceedMaxLines,
            maxLines,
            isTextModified,
            text,
            ellipsis,
            overflowText,
            modifiedText,
            style,
            overflowCustomTextColor,
        ) {
            {
                // Stored before any truncation, so taps always resolve against the newest layout,
                // including the one made for the rewritten text.
                layoutResult.value = it
                if (isExceedMaxLines && maxLines != null && !isTextModified.value) {
                    try {
                        // Character offset just past the last line that maxLines allows (the line
                        // index is zero-based). Because Text was given one extra line, this offset
                        // is below text.length whenever content continues.
                        val index = it.getLineEnd(
                            lineIndex = (maxLines - 1)
                        )

                        // Cuts only when content continues past that line; otherwise the text
                        // already fits and is left unchanged.
                        if (index < text.length) {
                            val originalText = text.subSequence(
                                startIndex = 0,
                                endIndex = (index - ellipsis.length) - overflowText.length
                            ).trim()

                            modifiedText.value = buildAnnotatedString {
                                append(text = originalText)
                                append(text = ellipsis)
                                // Only the label gets overflowCustomTextColor and weight 600 on
                                // top of the base style. subSequence keeps the spans and
                                // annotations inside the kept range.
                                withStyle(
                                    style = style.toSpanStyle().copy(
                                        color = overflowCustomTextColor,
                                        fontWeight = FontWeight(OVERFLOW_TEXT_FONT_WEIGHT)
                                    )
                                ) {
                                    append(overflowText)
                                }
                            }
                            // Marks the rewrite as done; it stays true until text changes and
                            // remember creates a fresh flag.
                            isTextModified.value = true
                        }
                    } catch (e: Exception) {
                        // Reached, for example, when maxLines is 0 (line index -1 is out of
                        // range). It is also reached when the line ends before the reserved
                        // ellipsis and label length, which makes endIndex negative. In both cases
                        // the untruncated text stays on screen.
                        Log.e(
                            MARKDOWN_COMPOSER_TAG,
                            "Error appending custom ellipsis. Text: ${text.text}. Max lines: $maxLines. Error: ${e.message.orEmpty()}"
                        )
                    }
                }
            }
        },
        style = style,
    )
}

/**
 * Ids starting with "track_" map to PlayTourItemAction and every other id to
 * OpenGenericPageAction. The full id is passed on with its prefix, so "track_7" becomes track =
 * "track_7".
 */
fun handleOpenSIDAction(sid: String): GlobalAction {
    return if (sid.startsWith("track_"))
        PlayTourItemAction(
            track = sid
        ) else
        OpenGenericPageAction(
            id = sid
        )
}

/**
 * Char.plus(String) puts the character in front, so 'x' prepended to "ab" gives "xab".
 */
fun String.prepend(value: Char): String {
    return value + this
}

/**
 * Loads the image at its original pixel size (OriginalSize) instead of sizing the request to the
 * layout, and centers it in a full-width box. Used for block-level images and for paragraphs whose
 * only child is an image.
 */
@Composable
fun MDImage(image: Image, modifier: Modifier = Modifier) {
    val destination = image.destination
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        val imageRequest = ImageRequest
            .Builder(LocalContext.current)
            .data(destination)
            .size(OriginalSize)
            .build()

        val painter = rememberAsyncImagePainter(model = imageRequest)
        Image(painter = painter, contentDescription = null)
    }
}

/**
 * drawBehind comes before padding, so the quote bar spans the full height of the box while the
 * text starts 16 dp in. The bar is 2 pixels wide at x = 12.dp.value in pixel units, in the text
 * color.
 */
@Composable
fun MDBlockQuote(
    blockQuote: BlockQuote,
    modifier: Modifier = Modifier,
    style: TextStyle?,
    color: Color?,
) {
    val textColor = color ?: MaterialTheme.colors.onBackground
    val textStyle = style ?: MaterialTheme.typography.body1
    Box(
        modifier = modifier
            .drawBehind {
                drawLine(
                    color = textColor,
                    start = Offset(x = 12.dp.value, y = 0f),
                    end = Offset(x = 12.dp.value, y = size.height),
                    strokeWidth = 2f
                )
            }
            .padding(start = 16.dp, end = 0.dp, top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The quote's paragraphs are flattened into one text, each followed by a blank line from
        // appendMarkdownChildren; the pushed style is the base span that pop closes.
        val text = buildAnnotatedString {
            pushStyle(style = textStyle.toSpanStyle())
            appendMarkdownChildren(parent = blockQuote, colors = MaterialTheme.colors)
            pop()
        }
        Text(text = text, modifier = modifier, color = textColor)
    }
}

/**
 * Shows the block's literal text unchanged. The monospace default applies only when style is null,
 * so a passed style replaces it entirely. The 8 dp bottom gap is added only for blocks placed
 * directly under the Document.
 */
@Composable
fun MDFencedCodeBlock(
    fencedCodeBlock: FencedCodeBlock,
    modifier: Modifier = Modifier,
    style: TextStyle?,
    color: Color?,
) {
    Box(
        modifier = modifier.padding(
            start = 8.dp,
            end = 0.dp,
            top = 0.dp,
            bottom = if (fencedCodeBlock.parent is Document) 8.dp else 0.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        val codeStyle = style ?: TextStyle(fontFamily = FontFamily.Monospace)
        Text(
            text = fencedCodeBlock.literal,
            modifier = modifier,
            color = color ?: Color.Unspecified,
            style = codeStyle
        )
    }
}

@Composable
fun MDIndentedCodeBlock(indentedCodeBlock: IndentedCodeBlock, modifier: Modifier = Modifier) {
    // Indented code blocks are not rendered
}

/**
 * Levels 1 to 6 pick h1 to h6 from the theme and ignore the passed style. Any other level returns
 * early into MDBlockChildren over the heading's children with that style.
 */
@Composable
fun MDHeading(
    heading: Heading,
    modifier: Modifier = Modifier,
    style: TextStyle?,
    color: Color?,
) {
    val headingStyle: TextStyle = when (heading.level) {
        1 -> MaterialTheme.typography.h1
        2 -> MaterialTheme.typography.h2
        3 -> MaterialTheme.typography.h3
        4 -> MaterialTheme.typography.h4
        5 -> MaterialTheme.typography.h5
        6 -> MaterialTheme.typography.h6
        else -> return MDBlockChildren(parent = heading, style = style, maxLines = null, color = color)
    }
    // The 8 dp gap below applies only to top-level headings; headings nested in other blocks add
    // none.
    Box(
        modifier = modifier.padding(bottom = if (heading.parent is Document) 8.dp else 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        MarkdownText(
            text = buildAnnotatedString {
                appendMarkdownChildren(parent = heading, colors = MaterialTheme.colors)
            },
            style = headingStyle,
            maxLines = null,
            color = color,
        )
    }
}

@Composable
fun MDParagraph(
    paragraph: Paragraph,
    modifier: Modifier = Modifier,
    style: TextStyle?,
    maxLines: Int? = null,
    color: Color?,
    onClick: (() -> Unit)? = {},
    onAction: (action: GlobalAction) -> Unit = {},
    analytics: Map<String, String> = mapOf(),
) {
    // Vertical padding applies only to a top-level paragraph that has a following sibling, so the
    // document's last paragraph gets none.
    val paragraphModifier = modifier.then(
        if (paragraph.parent is Document && paragraph.next != null)
            Modifier.padding(vertical = 8.dp)
        else
            Modifier
    )

    // An Image as firstChild that is also lastChild means the image is the paragraph's only child.
    // It is then shown as a block image at original size instead of an inline placeholder.
    if (paragraph.firstChild is Image && paragraph.firstChild == paragraph.lastChild)
        MDImage(image = paragraph.firstChild as Image, modifier = paragraphModifier)
    else {
        Box(modifier = paragraphModifier, contentAlignment = Alignment.TopStart) {
            val text = buildAnnotatedString {
                val paragraphStyle = style ?: MaterialTheme.typography.body1
                pushStyle(style = paragraphStyle.toSpanStyle())
                appendMarkdownChildren(parent = paragraph, colors = MaterialTheme.colors)
                pop()
            }
            MarkdownText(
                text = text,
                style = style ?: MaterialTheme.typography.body1,
                maxLines = maxLines,
                color = color,
                onClick = onClick,
                onAction = onAction,
                analytics = analytics
            )
        }
    }
}

/**
 * Walks each ListItem of the list and then each child inside it. Nested bullet and ordered lists
 * recurse into their own composables and get an extra 8 dp start indent. Every other child goes to
 * item, so an item holding two paragraphs calls item twice and both lines get a marker.
 */
@Composable
fun MDListItems(
    listBlock: ListBlock,
    modifier: Modifier = Modifier,
    style: TextStyle?,
    color: Color?,
    onClick: (() -> Unit)? = null,
    onAction: (action: GlobalAction) -> Unit = {},
    analytics: Map<String, String> = mapOf(),
    item: @Composable (Node) -> Unit
) {
    // Surrounding Column is made to adhere to the modifier that has been passed
    Column(
        modifier = modifier.padding(
            start = if (listBlock.parent is Document) 0.dp else 8.dp,
            end = 0.dp,
            top = 0.dp,
            bottom = if (listBlock.parent is Document) 8.dp else 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        var block = listBlock.firstChild
        while (block != null) {
            var listItem = block.firstChild
            while (listItem != null) {

                when (listItem) {
                    is BulletList -> MDBulletList(
                        bulletList = listItem,
                        modifier = modifier,
                        style = style,
                        color = color,
                        onClick = onClick,
                        onAction = onAction,
                        analytics = analytics
                    )

                    is OrderedList -> MDOrderedList(
                        orderedList = listItem,
                        modifier = modifier,
                        style = style,
                        color = color,
                        onClick = onClick,
                        onAction = onAction,
                        analytics = analytics
                    )

                    else -> item(listItem)
                }

                listItem = listItem.next
            }
            block = block.next
        }
    }
}

@Composable
fun MDBulletList(
    bulletList: BulletList,
    modifier: Modifier = Modifier,
    style: TextStyle?,
    color: Color?,
    onClick: (() -> Unit)? = null,
    onAction: (action: GlobalAction) -> Unit = {},
    analytics: Map<String, String> = mapOf(),
) {
    // The marker character recorded by the parser, such as '-' or '*', is printed before each
    // entry with one space after it.
    val bulletMarker = bulletList.bulletMarker
    val textStyle = style ?: MaterialTheme.typography.body1

    MDListItems(
        listBlock = bulletList,
        modifier = modifier,
        style = style,
        color = color,
        onClick = onClick,
        onAction = onAction,
        analytics = analytics
    ) {
        // it is a child of a ListItem, usually a Paragraph. Appending that node's children
        // directly means no trailing blank line is added for the paragraph itself.
        MarkdownText(
            text = buildAnnotatedString {
                pushStyle(style = textStyle.toSpanStyle())
                append("$bulletMarker ")
                appendMarkdownChildren(parent = it, colors = MaterialTheme.colors)
                pop()

            },
            style = textStyle,
            modifier = modifier,
            maxLines = null,
            color = color,
            onClick = onClick,
            onAction = onAction,
            analytics = analytics
        )
    }
}

@Composable
fun MDOrderedList(
    orderedList: OrderedList,
    modifier: Modifier = Modifier,
    style: TextStyle?,
    color: Color?,
    onClick: (() -> Unit)? = null,
    onAction: (action: GlobalAction) -> Unit = {},
    analytics: Map<String, String> = mapOf(),
) {

    val textStyle = style ?: MaterialTheme.typography.body1
    // The number comes from the item's position in the list. For example, starting at 1, three
    // items print "1.", "2." and "3.".
    val index = orderedList.startNumber
    // The delimiter recorded from the source, '.' or ')', printed right after the number.
    val delimiter = orderedList.delimiter

    MDListItems(
        listBlock = orderedList,
        modifier = modifier,
        style = style,
        color = color,
        onClick = onClick,
        onAction = onAction,
        analytics = analytics
    ) {
        MarkdownText(
            text = buildAnnotatedString {
                pushStyle(style = textStyle.toSpanStyle())
                append("${listItemNumber(node = it, startNumber = index)}$delimiter ")
                appendMarkdownChildren(parent = it, colors = MaterialTheme.colors)
                pop()
            },
            style = textStyle,
            modifier = modifier,
            maxLines = null,
            color = color,
            onClick = onClick,
            onAction = onAction,
            analytics = analytics
        )
    }
}

/**
 * Counts the ListItems before node's parent, so node must be a child of a ListItem, as MDListItems
 * passes it. Example: startNumber 3 and the third item have two previous siblings, so number goes
 * 3, 4, 5 and 5 is returned. A node without a parent returns startNumber.
 */
private fun listItemNumber(node: Node, startNumber: Int): Int {
    var number = startNumber
    var sibling = node.parent?.previous
    while (sibling != null) {
        number++
        sibling = sibling.previous
    }
    return number
}

@Composable
fun MDThematicBreak(thematicBreak: ThematicBreak, modifier: Modifier = Modifier) {
    // Thematic breaks are not rendered
}

/**
 * Renders each direct child of parent in order by node type. Types not matched, such as HTML
 * blocks or inline nodes, render nothing. maxLines reaches only paragraphs, and each paragraph
 * applies it on its own rather than to the document as a whole.
 */
@Composable
fun MDBlockChildren(
    parent: Node,
    style: TextStyle?,
    maxLines: Int?,
    color: Color?,
    onClick: (() -> Unit)? = {},
    onAction: (action: GlobalAction) -> Unit = {},
    analytics: Map<String, String> = mapOf(),
) {
    var element: Node? = parent.firstChild
    while (element != null) {
        when (element) {
            is BlockQuote -> MDBlockQuote(blockQuote = element, style = style, color = color)
            is ThematicBreak -> MDThematicBreak(thematicBreak = element)
            is Heading -> MDHeading(heading = element, style = style, color = color)
            is Paragraph -> {
                MDParagraph(
                    paragraph = element,
                    style = style,
                    maxLines = maxLines,
                    color = color,
                    onClick = onClick,
                    onAction = onAction,
                    analytics = analytics
                )
            }

            is FencedCodeBlock -> MDFencedCodeBlock(
                fencedCodeBlock = element,
                style = style,
                color = color
            )

            is IndentedCodeBlock -> MDIndentedCodeBlock(indentedCodeBlock = element)
            is org.commonmark.node.Image -> MDImage(image = element)
            is BulletList -> {
                MDBulletList(
                    bulletList = element,
                    style = style,
                    color = color,
                    onClick = onClick,
                    onAction = onAction,
                    analytics = analytics
                )
            }

            is OrderedList -> {
                MDOrderedList(
                    orderedList = element,
                    style = style,
                    color = color,
                    onClick = onClick,
                    onAction = onAction,
                    analytics = analytics
                )
            }
        }
        element = element.next
    }
}

@Composable
fun MDDocument(
    text: String,
    style: TextStyle = TextStyle.Default,
    maxLines: Int? = null,
    overflowCustomText: String? = null,
    overflowCustomTextColor: Color = Color(0xFF494949),
    onOverFlow: () -> Unit = {},
    color: Color? = Color.Black,
    maxWidth: Dp,
    onClick: (() -> Unit)? = null,
    onAction: (action: GlobalAction) -> Unit = MarkdownNoAction,
    analytics: Map<String, String> = mapOf(),
) {
    // Uses the default CommonMark parser with no extensions; the root returned by parse is cast to
    // Document.
    val document: Document = Parser.builder().build().parse(text) as Document
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val density = LocalDensity.current

    // Measures the raw markdown source, markup characters included, as plain text at maxWidth
    // converted to pixels. A null maxLines means unlimited, which can never exceed. The result is
    // recomputed only when text, maxLines, style or maxWidth change.
    val exceedsMaxLines = remember(text, maxLines, style, maxWidth) {
        derivedStateOf {
            val multiParagraph = androidx.compose.ui.text.Paragraph(
                text = text,
                style = style,
                constraints = Constraints(maxWidth = with(density) { maxWidth.roundToPx() }),
                density = density,
                fontFamilyResolver = fontFamilyResolver,
                maxLines = maxLines ?: Int.MAX_VALUE,
                ellipsis = false
            )

            multiParagraph.didExceedMaxLines
        }
    }

    // On overflow, the whole document becomes one MarkdownText so the custom ellipsis can cut it.
    // Block layout is lost in this path: list entries appear without markers, and images become
    // inline placeholders.
    if (exceedsMaxLines.value) {
        MarkdownText(
            text = buildAnnotatedString {
                appendMarkdownChildren(parent = document, colors = MaterialTheme.colors)
            },
            style = style,
            maxLines = maxLines,
            color = color,
            onClick = onClick,
            onAction = onAction,
            analytics = analytics,
            isExceedMaxLines = true,
            overflowCustomText = overflowCustomText,
            overflowCustomTextColor = overflowCustomTextColor
        )

        // Keyed on a constant, so onOverFlow runs once each time this branch enters composition,
        // not on every recomposition.
        LaunchedEffect(true) {
            onOverFlow()
        }
    } else {
        // Text that fits is rendered block by block, keeping spacing, indentation, list markers
        // and block images.
        MDBlockChildren(
            parent = document,
            style = style,
            maxLines = maxLines,
            color = color,
            onClick = onClick,
            onAction = onAction,
            analytics = analytics
        )
    }
}

/**
 * Recursively turns the nodes under parent into spans of this builder. Every pushStyle and
 * pushStringAnnotation is matched by a pop after the children, so styles do not leak onto later
 * siblings. colors is read only for the link color and passed down unchanged.
 */
fun AnnotatedString.Builder.appendMarkdownChildren(parent: Node, colors: Colors) {
    var element: Node? = parent.firstChild
    while (element != null) {
        // Lists and quotes give their paragraphs' text, and code blocks their text as written.
        // Node types not listed here, such as ThematicBreak, are skipped.
        when (element) {
            is org.commonmark.node.Paragraph, is Heading -> {
                appendMarkdownChildren(parent = element, colors = colors)
                // Every paragraph and heading, including the last, is followed by a blank line.
                append("\n\n")
            }
            is ListBlock, is org.commonmark.node.ListItem, is BlockQuote ->
                appendMarkdownChildren(parent = element, colors = colors)
            is FencedCodeBlock -> append(element.literal)
            is IndentedCodeBlock -> append(element.literal)
            is Text -> append(element.literal)
            is org.commonmark.node.Image -> {
                // The destination is the alternate text behind the placeholder. It is what
                // MarkdownText receives as imageUrl, and its characters count toward the text
                // length used in truncation.
                appendInlineContent(IMAGE_URL_TAG, element.destination)
            }

            is Emphasis -> {
                pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                appendMarkdownChildren(parent = element, colors = colors)
                pop()
            }

            is StrongEmphasis -> {
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                appendMarkdownChildren(parent = element, colors = colors)
                pop()
            }

            is Code -> {
                pushStyle(TextStyle(fontFamily = FontFamily.Monospace).toSpanStyle())
                append(element.literal)
                pop()
            }

            is HardLineBreak -> {
                // A hard break leaves a blank line with two newlines, while a soft break becomes a
                // single newline.
                append("\n")
                append("\n")
            }
            is SoftLineBreak -> append("\n")
            is Link -> {
                pushStyle(
                    SpanStyle(
                        color = colors.primary, textDecoration = TextDecoration.Underline
                    )
                )
                // The "url" tag is what MarkdownText looks up on tap; the annotation covers
                // exactly the characters of the link's children.
                pushStringAnnotation(
                    tag = "url", annotation = (element as Link).destination
                )
                appendMarkdownChildren(parent = element, colors = colors)
                // The first pop closes the url annotation, the second the link style, undoing the
                // pushes in reverse order.
                pop()
                pop()
            }

        }
        element = element.next
    }
}
