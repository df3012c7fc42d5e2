/*
 * Thin wrappers over Compose UI node internals: one reads a layout node's aggregated kinds, one
 * applies a measure policy and composition locals through updaters, and two always throw
 * IllegalStateException.
 */
package app.compose2

// Moved out of ComposeHelpers.kt: nothing calls these, and they use Compose's internal API
// (LayoutNode, ComposeUiNode, throwIllegalStateException, throwIllegalStateExceptionForNullCheck).
// This file stays out of the build (build-excluded.txt).

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.throwIllegalStateException
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

/**
 * Reads the kind set stored on the head entry of the node's chain; nothing is cached, so each call
 * sees the chain as it is.
 */
fun getAggregateChildKinds(node: LayoutNode): Int = node.nodes.head.aggregateChildKindSet

fun throwNullCheckFailure(message: String): Nothing {
    throwIllegalStateExceptionForNullCheck(message)
}

/**
 * Sets the policy and the locals through two separate composers, then returns the key hash setter
 * unapplied, so the caller must apply it.
 */
fun setNodeUpdaters(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    policy: MeasurePolicy,
    localsComposer: Composer,
    locals: CompositionLocalMap,
): Function2<*, *, *> {
    Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(localsComposer).set(locals, companion.SetResolvedCompositionLocals)
    return companion.SetCompositeKeyHash
}

/**
 * Appends code and parts with no separators, so code 12 with "a", "b", "c" gives "12abc"; sb keeps
 * that text, and the function never returns.
 */
fun throwIllegalStateWithDetails(
    sb: StringBuilder,
    code: Int,
    part1: String,
    part2: String,
    part3: String,
): Nothing {
    sb.append(code)
    sb.append(part1)
    sb.append(part2)
    sb.append(part3)
    throwIllegalStateException(sb.toString())
}
