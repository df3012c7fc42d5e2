/*
 * Fetches Moshi adapters, reads theme colors and translations inside Compose replaceable groups,
 * builds strings piece by piece, does single hash steps, and tags Firebase encoder field
 * descriptors with a protobuf tag. The Composer helpers open a group under the caller's key before
 * reading, so they must be called in the same order on each recomposition. None of the helpers
 * keeps state between calls.
 */
package app.compose.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.colors.SolrinoColorPalette
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Intrinsics

object AppUiUtils {

/**
 * Asks Moshi for an adapter with no qualifier annotations. Moshi uses fieldName to name the field
 * in its errors, and expression is the message of the NullPointerException thrown if the adapter
 * is null.
 */
fun getJsonAdapter(
    moshi: Moshi,
    type: Class<*>,
    fieldName: String,
    expression: String,
): JsonAdapter<*> {
    val annotations = emptySet<Annotation>()
    val adapter = moshi.adapter<Any>(type, annotations, fieldName)
    Intrinsics.checkNotNullExpressionValue(adapter, expression)
    return adapter
}

/**
 * Same lookup as getJsonAdapter, but for a generic type, so Moshi resolves an adapter for the
 * whole parameterized type.
 */
fun getParameterizedJsonAdapter(
    moshi: Moshi,
    type: ParameterizedType,
    fieldName: String,
    expression: String,
): JsonAdapter<*> {
    val annotations = emptySet<Annotation>()
    val adapter = moshi.adapter<Any>(type, annotations, fieldName)
    Intrinsics.checkNotNullExpressionValue(adapter, expression)
    return adapter
}

/**
 * Opens a replaceable group under key and returns the theme color composition local read inside
 * it. The group is still open when this returns.
 */
@OptIn(InternalComposeApi::class)
fun getSolrinoColors(composer: Composer, key: Int): Any? {
    composer.startReplaceableGroup(key)
    return composer.consume(LocalSolrinoColors)
}

/**
 * Opens and at once closes an empty group under key, then returns the exception rather than
 * throwing it, so the caller must throw it.
 */
fun throwNoWhenBranch(composer: Composer, key: Int): NoWhenBranchMatchedException {
    composer.startReplaceableGroup(key)
    composer.endReplaceableGroup()
    return NoWhenBranchMatchedException()
}

@Composable
fun getTranslatedString(composer: Composer, groupKey: Int, key: String): String? {
    composer.startReplaceableGroup(groupKey)
    val translation = getTranslation(key)
    composer.endReplaceableGroup()
    return translation
}

@Composable
fun addVerticalSpacer(dp: Float, companion: Modifier.Companion = Modifier) {
    Spacer(
        companion.height(Dp(dp)),
    )
}

fun getNeutralBackgroundColor(palette: SolrinoColorPalette): Color {
    return palette.neutral.background.colorBg
}

fun getNeutralTextColor(palette: SolrinoColorPalette): Color {
    return palette.neutral.text.colorText
}

fun getNeutralTextMediumColor(palette: SolrinoColorPalette): Color {
    return palette.neutral.text.colorTextMedium
}

/**
 * One step of a running hash: a color hash of 5 with start 0 and prime 31 gives 155, and Int
 * overflow wraps silently. toULong keeps the same 64 bits, so a negative Long maps to the same
 * packed color.
 */
fun hashColor(value: Long, start: Int, prime: Int): Int {
    return (Color(value.toULong()).hashCode() + start) * prime
}

fun appendColorString(value: Long, sb: StringBuilder, suffix: String) {
    val text = Color(value.toULong()).toString()
    sb.append(text)
    sb.append(suffix)
}

fun appendFourParts(
    sb: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String,
) {
    sb.append(first)
    sb.append(second)
    sb.append(third)
    sb.append(fourth)
}

/**
 * The list is appended through its toString, so prefix "a=", a list of 1 and 2, and suffix ")"
 * give "a=[1, 2])".
 */
fun concatWithList(prefix: String, value: List<*>, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun concatWithMap(prefix: String, value: Map<*, *>, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun appendMapAndString(sb: StringBuilder, first: Map<*, *>, second: String): String {
    sb.append(first)
    sb.append(second)
    return sb.toString()
}

/**
 * capacity only presizes the builder, so the result always equals first. second is only the
 * message used if the text were null.
 */
fun buildCapacityString(
    capacity: Int,
    first: String,
    second: String,
): String {
    val sb = StringBuilder(capacity)
    sb.append(first)
    val text = sb.toString()
    Intrinsics.checkNotNullExpressionValue(text, second)
    return text
}

fun buildFiveStrings(
    first: String,
    second: String,
    third: String,
    fourth: String,
    fifth: String,
): StringBuilder {
    return StringBuilder(first)
        .append(second)
        .append(third)
        .append(fourth)
        .append(fifth)
}

fun buildWithList(
    first: String,
    second: String,
    third: String,
    fourth: List<*>,
    fifth: String,
): StringBuilder {
    return StringBuilder(first)
        .append(second)
        .append(third)
        .append(fourth)
        .append(fifth)
}

/**
 * Builds the descriptor with a protobuf property that carries tag, so the proto encoder writes
 * this field under that field number.
 */
fun withProtoTag(
    tag: Int,
    builder: FieldDescriptor.Builder,
): FieldDescriptor {
    return builder
        .withProperty(
            AtProtobuf
                .builder()
                .tag(tag)
                .build(),
        ).build()
}
}
