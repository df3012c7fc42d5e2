/*
 * Stateless helpers used from UI and data code: integer arithmetic for hashes and encoded sizes,
 * string assembly on caller-supplied builders, warning and error logging through either the
 * platform logger or the media3 logger, closing composer groups, and Compose modifier and color
 * shortcuts drawn from the neutral part of the theme palette. Nothing is stored between calls, so
 * the helpers can be called in any order. The builder helpers change the builder they are given,
 * and most of them also return its full text.
 */
package app.compose

import android.os.Parcel
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.media3.common.util.Log as Media3Log
import com.google.android.gms.dynamic.IObjectWrapper
import com.solrino.presentation.ui.designsystem.theme.colors.SolrinoColorPalette

object CommonHelpers {

/**
 * Adds the multiplier to the map's hash and then multiplies by the prime, wrapping on Int
 * overflow; an empty map hashes to 0, so multiplier 1 and prime 31 give 31.
 */
fun hashCombine(map: Map<*, *>, multiplier: Int, prime: Int): Int =
    (multiplier + map.hashCode()) * prime

/**
 * Adds the varint byte count of value to the three sizes: 300 needs 2 bytes, so sizes 1, 2 and 3
 * give 8; a negative value always counts as 5 bytes.
 */
fun computeUInt32Size(value: Int, size1: Int, size2: Int, size3: Int): Int =
    CodedOutputStream.computeUInt32SizeNoTag(value) + size1 + size2 + size3

fun putTwoEntries(
    firstValue: Int,
    mapping: HashMap<String, Int>,
    firstKey: String,
    secondValue: Int,
    secondKey: String
) {
    // If both keys are equal, the second value overwrites the first.
    mapping[firstKey] = firstValue
    mapping[secondKey] = secondValue
}

// Only null is accepted; any value present fails the cast.
fun assertNullObject(view: Any?) {
    if (view != null) {
        throw ClassCastException()
    }
}

fun logWarningWithInt(prefix: String, value: Int, tag: String) {
    Media3Log.w(tag, prefix + value)
}

/**
 * Ends the replaceable group before the node, so the caller must have opened the node first and
 * the group inside it; the result only reports whether a composition trace is in progress.
 */
fun endComposerGroup(composer: Composer): Boolean {
    composer.endReplaceableGroup()
    composer.endNode()
    return isTraceInProgress()
}

fun logError(prefix: String, message: String?, tag: String) {
    Log.e(tag, prefix + message)
}

fun endTwoNodes(composer: Composer): Boolean {
    composer.endNode()
    composer.endNode()
    return isTraceInProgress()
}

/**
 * The parcel is recycled once the binder is read, so the caller must not use it afterwards; the
 * binder is read from the parcel's current position.
 */
fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
}

// Only null is accepted; any element present fails the cast.
fun assertNullModifierElement(view: Modifier.Element?) {
    if (view != null) {
        throw ClassCastException()
    }
}

/**
 * The multiplication comes before the integer division, so 10 lines, 3 and 4 give 30 / 4 = 7, plus
 * 20 makes 27; a maxLines of 0 throws ArithmeticException.
 */
fun scaleAndAdd(lines: Int, firstLinesToShow: Int, maxLines: Int, lineHeight: Int): Int =
    lines * firstLinesToShow / maxLines + lineHeight

/**
 * The returned string is the builder's whole contents, including anything already in it, and a
 * null string is appended as "null".
 */
fun appendLongAndString(stringBuilder: StringBuilder, baseValue: Long, shift: String?): String =
    stringBuilder.append(baseValue).append(shift).toString()

fun clipRoundedCorners(radius: Float, modifier: Modifier): Modifier =
    modifier.clip(RoundedCornerShape(radius.dp))

fun appendStringAndChar(stringBuilder: StringBuilder, inputSize: String?, offset: Char): String =
    stringBuilder.append(inputSize).append(offset).toString()

fun appendIntAndChar(stringBuilder: StringBuilder, index: Int, paddingChar: Char): String =
    stringBuilder.append(index).append(paddingChar).toString()

fun concatWithChar(input: String?, availableSpace: String?, paddingChar: Char): String =
    StringBuilder(input).append(availableSpace).append(paddingChar).toString()

@Composable
fun addHorizontalSpacer(widthAsFloat: Float, modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.width(widthAsFloat.dp))
}

/**
 * The shape only outlines the background fill and does not clip the content; the default fills a
 * plain rectangle.
 */
fun applyNeutralBackground(
    palette: SolrinoColorPalette,
    modifier: Modifier,
    shape: Shape = RectangleShape
): Modifier =
    modifier.background(palette.neutral.background.colorBg, shape)

fun logWarningWithString(currentLine: String, input: String?, prefix: String) {
    Media3Log.w(prefix, currentLine + input)
}

/**
 * Unlike the other builder helpers, this one returns nothing, and the result is read from the
 * builder.
 */
fun appendStringLongString(stringBuilder: StringBuilder, prefix: String?, value: Long, suffix: String?) {
    stringBuilder.append(prefix)
    stringBuilder.append(value)
    stringBuilder.append(suffix)
}

fun getBorderColor(palette: SolrinoColorPalette): Color =
    palette.neutral.border.colorBorder

fun getIconColor(palette: SolrinoColorPalette): Color =
    palette.neutral.icon.colorIcon

fun concatWithInts(prefix: String?, first: Int, middle: String?, second: Int, suffix: String?): StringBuilder =
    StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

fun concatThree(first: String?, second: String?, third: String?): StringBuilder =
    StringBuilder(first).append(second).append(third)
}
