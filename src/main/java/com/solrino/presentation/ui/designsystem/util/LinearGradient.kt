/*
 * Paints a linear gradient at an angle across any drawing area. The constructor folds startAngle
 * and reverse into one angle in [0, 360). For each size, createShader turns that angle into start
 * and end points via getGradientCoordinates. equals, hashCode and toString all use the folded
 * angle.
 */
package com.solrino.presentation.ui.designsystem.util

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class LinearGradient(
    private val colors: List<Color>,
    private val stops: List<Float>? = null,
    private val tileMode: TileMode = TileMode.Clamp,
    startAngle: Float = 0.0f,
    reverse: Boolean = false,
) : ShaderBrush() {
    /**
     * Examples: -45 gives 315; with reverse, 30 gives 60 and 0 gives 90. Two brushes whose angles
     * fold to the same value compare equal.
     */
    private val normalizedAngle = if (reverse) {
        (((90 - startAngle) % 360) + 360) % 360
    } else {
        ((startAngle % 360) + 360) % 360
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + stops.hashCode()
        result = 31 * result + normalizedAngle.hashCode()
        result = 31 * result + tileMode.hashCode()
        return result
    }

    private val angleInRadians: Float = Math.toRadians(normalizedAngle.toDouble()).toFloat()

    private fun getGradientCoordinates(size: Size): Pair<Offset, Offset> {
        val dist = sqrt(size.width.pow(2) + size.height.pow(2))
        // This is the diagonal's angle from the x-axis; for example, 100x100 gives π/4.
        val angle = acos(size.width / dist)

        // Half the projection of the diagonal onto the gradient direction
        val rotatedDist = abs(
            when {
                // In these quadrants the other diagonal reaches furthest along the direction, so
                // its angle is used. Either branch yields width·|cos θ| + height·|sin θ|; for
                // example, 200x100 at 135° gives 212.1.
                normalizedAngle > 90f && normalizedAngle < 180f ||
                    normalizedAngle > 270f && normalizedAngle < 360f -> {
                    cos(Math.PI.toFloat() - angleInRadians - angle) * dist
                }

                else -> cos(angleInRadians - angle) * dist
            }
        )

        val xShift = rotatedDist / 2 * cos(angleInRadians)
        val yShift = rotatedDist / 2 * sin(angleInRadians)

        // Screen y grows downward, so y is negated. At 0°, a 100x100 area runs from (0,50) to
        // (100,50); at 90°, it runs from (50,100) to (50,0), bottom to top.
        val startPoint = size.center + Offset(-xShift, yShift)
        val endPoint = size.center + Offset(xShift, -yShift)

        return startPoint to endPoint
    }

    override fun createShader(size: Size): Shader {
        // The points come from the size passed in, so the gradient spans the rectangle along its
        // angle.
        val (startPoint, endPoint) = getGradientCoordinates(size)
        return LinearGradientShader(
            from = startPoint,
            to = endPoint,
            colors = colors,
            colorStops = stops,
            tileMode = tileMode,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearGradient) return false

        if (colors != other.colors) return false
        if (stops != other.stops) return false
        if (normalizedAngle != other.normalizedAngle) return false
        if (tileMode != other.tileMode) return false

        return true
    }

    override fun toString(): String =
        "LinearGradient(colors=$colors, stops=$stops, angle=$normalizedAngle, " +
            "tileMode=${tileMode})"
}
