/*
 * Small stateless helpers for Compose and navigation code. They cover null checks on named
 * arguments before a trace query or Bundle read, index arithmetic on a MutableVector, and
 * remembering a value and scheduling a node change on a Composer. The rest are single hash steps
 * and fixed-order string concatenation. Each call depends only on its arguments.
 */
package app.compose2

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics

object ComposeHelpers {

/**
 * Both arguments are only checked for null, throwing with their names. They do not change the
 * answer, which is whether a composition trace is being recorded.
 */
fun isTraceInProgressFor(
    scope: AnimatedContentScope?,
    scopeName: String,
    entry: NavBackStackEntry?,
    entryName: String,
): Boolean {
    Intrinsics.checkNotNullParameter(scope, scopeName)
    Intrinsics.checkNotNullParameter(entry, entryName)
    return isTraceInProgress()
}

/**
 * Counts from the end: offset 1 removes the last element, and with 5 elements offset 2 removes
 * index 3. An offset of 0, or one above the size, is out of range.
 */
fun removeFromEnd(vector: MutableVector<*>, offset: Int): Any? {
    return vector.removeAt(vector.size - offset)
}

/**
 * value is only checked for null; a key missing from the bundle gives null.
 */
fun getBundleValue(bundle: Bundle?, bundleName: String, value: String?, valueName: String, key: String?): Any? {
    Intrinsics.checkNotNullParameter(bundle, bundleName)
    Intrinsics.checkNotNullParameter(value, valueName)
    return bundle!!.get(key)
}

fun <T> rememberAndApply(
    value: Int,
    composer: Composer,
    slot: Int,
    block: T.(Int) -> Unit,
) {
    // Stores value in the current remembered slot first, then records block to run on the node
    // being applied, with slot as its argument.
    composer.updateRememberedValue(value)
    composer.apply(slot, block)
}

fun appendTwoStrings(
    sb: StringBuilder,
    first: String,
    second: String,
): String {
    sb.append(first)
    sb.append(second)
    return sb.toString()
}

// Only null passes; any actual element fails the cast this stands for.
fun checkElementType(element: CoroutineContext.Element?) {
    if (element != null) {
        throw ClassCastException()
    }
}

fun concatTwo(first: String, second: String): StringBuilder {
    return StringBuilder().append(first).append(second)
}

/**
 * Shifts by scale, stretches by multiplier, then shifts by offset: value 10, scale 2, multiplier 3
 * and offset 1 give 25.
 */
fun scaleAndOffset(value: Float, scale: Float, multiplier: Float, offset: Float): Float {
    return (value - scale) * multiplier + offset
}

fun hashDp(value: Float, start: Int, prime: Int): Int {
    return (Dp(value).hashCode() + start) * prime
}

/**
 * Hashes the raw bit pattern, so 0.0f and -0.0f hash differently while every NaN shares one hash.
 */
fun hashFloat(value: Float, start: Int, prime: Int): Int {
    return (java.lang.Float.floatToIntBits(value) + start) * prime
}

fun hashList(value: List<*>, start: Int, prime: Int): Int {
    return (value.hashCode() + start) * prime
}

/**
 * The product is taken modulo 2 to the 64th, so overflow wraps instead of throwing.
 */
fun multiplyULong(value: ULong, other: ULong): ULong {
    return value * other
}

fun concatWithInt(prefix: String, value: Int, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun concatWithChar(prefix: String, value: Int, suffix: Char): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun concatWithLong(prefix: String, value: Long): String {
    return StringBuilder(prefix).append(value).toString()
}

fun joinStrings(prefix: String, suffix: String): String {
    return prefix + suffix
}

fun joinThree(first: String, second: String, third: String): String {
    return first + second + third
}

fun joinFour(first: String, second: String, third: String, fourth: String): String {
    return first + second + third + fourth
}

fun appendFloatAndChar(sb: StringBuilder, value: Float, suffix: Char): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}

fun appendObjectAndString(sb: StringBuilder, value: Any?, suffix: String): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}

fun appendFourStrings(
    sb: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String,
): String {
    sb.append(first)
    sb.append(second)
    sb.append(third)
    sb.append(fourth)
    return sb.toString()
}

/**
 * value is only checked for null, with expression as the message; the returned builder is always
 * new and empty.
 */
fun checkedBuilder(value: String?, expression: String): StringBuilder {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder()
}

fun appendFourValues(
    sb: StringBuilder,
    first: Int,
    second: String,
    third: String,
    fourth: String,
) {
    sb.append(first)
    sb.append(second)
    sb.append(third)
    sb.append(fourth)
}

fun appendListAndString(sb: StringBuilder, first: List<*>, second: String): String {
    sb.append(first)
    sb.append(second)
    return sb.toString()
}

fun buildWithLong(prefix: String, value: Long, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

/**
 * Looks up by the class's binary name, such as java.lang.String, where nested classes are joined
 * by a dollar sign. A missing name gives null, and namespace is only the null-check message.
 */
fun getByClassName(key: Class<*>, namespace: String, map: ConcurrentHashMap<String, *>): Any? {
    val name = key.name
    Intrinsics.checkNotNullExpressionValue(name, namespace)
    return map.get(name)
}
}
