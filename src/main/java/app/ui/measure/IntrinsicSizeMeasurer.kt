/*
 * Computes a layout's min or max intrinsic width or height by running its own MeasurePolicy once
 * over wrapped children. Each wrapper answers measurement with its child's intrinsic size for the
 * chosen side and axis. The policy measures with only the other axis bounded, and the matching
 * dimension of the result is returned. The resulting layout is never placed here.
 */
package app.ui.measure

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

fun maxIntrinsicHeight(
    policy: MeasurePolicy,
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    widthPx: Int,
): Int {
    // Wrappers are added in the children's order, so a policy that relies on child position sees
    // the same order.
    val wrapped = mutableListOf<DefaultIntrinsicMeasurable>()
    var index = 0
    while (index < measurables.size) {
        wrapped.add(
            DefaultIntrinsicMeasurable(
                measurables[index],
                IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Height,
            ),
        )
        index++
    }
    // Constraints with only maxWidth leave min width 0 and height unbounded, so the height read
    // back is what the policy needs at that width, such as text wrapped to widthPx.
    return with(policy) {
        // The intrinsics scope takes its density from the caller's scope and uses its layout
        // direction, so the policy measures under the caller's settings.
        IntrinsicsMeasureScope(scope, scope.layoutDirection)
            .measure(
                wrapped,
                Constraints(maxWidth = widthPx),
            )
    }.height
}

fun maxIntrinsicWidth(
    policy: MeasurePolicy,
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    heightPx: Int,
): Int {
    val wrapped = mutableListOf<DefaultIntrinsicMeasurable>()
    var index = 0
    while (index < measurables.size) {
        wrapped.add(
            DefaultIntrinsicMeasurable(
                measurables[index],
                IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Width,
            ),
        )
        index++
    }
    // Here height is the bounded axis, through maxHeight, and the width of the result is returned.
    return with(policy) {
        IntrinsicsMeasureScope(scope, scope.layoutDirection)
            .measure(
                wrapped,
                Constraints(maxHeight = heightPx),
            )
    }.width
}

fun minIntrinsicHeight(
    policy: MeasurePolicy,
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    widthPx: Int,
): Int {
    val wrapped = mutableListOf<DefaultIntrinsicMeasurable>()
    var index = 0
    while (index < measurables.size) {
        wrapped.add(
            DefaultIntrinsicMeasurable(
                measurables[index],
                IntrinsicMinMax.Min,
                IntrinsicWidthHeight.Height,
            ),
        )
        index++
    }
    // Unlike the max case, children answer with their minimum height under the same width bound.
    return with(policy) {
        IntrinsicsMeasureScope(scope, scope.layoutDirection)
            .measure(
                wrapped,
                Constraints(maxWidth = widthPx),
            )
    }.height
}

fun minIntrinsicWidth(
    policy: MeasurePolicy,
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    heightPx: Int,
): Int {
    val wrapped = mutableListOf<DefaultIntrinsicMeasurable>()
    var index = 0
    while (index < measurables.size) {
        wrapped.add(
            DefaultIntrinsicMeasurable(
                measurables[index],
                IntrinsicMinMax.Min,
                IntrinsicWidthHeight.Width,
            ),
        )
        index++
    }
    return with(policy) {
        IntrinsicsMeasureScope(scope, scope.layoutDirection)
            .measure(
                wrapped,
                Constraints(maxHeight = heightPx),
            )
    }.width
}
