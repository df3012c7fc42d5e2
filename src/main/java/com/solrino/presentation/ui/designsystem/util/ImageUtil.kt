/*
 * Shows a drawable resource in Compose and, on API 28 and up, swaps in a looping animated decode
 * of it; also shrinks, rotates and JPEG-encodes bitmaps. The composable first holds the static
 * drawable in remembered state. A launched effect then decodes the same resource and writes the
 * result into that state, and the Coil painter redraws from it.
 */
package com.solrino.presentation.ui.designsystem.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import coil.compose.rememberAsyncImagePainter
import java.io.ByteArrayOutputStream

@Composable
fun AnimatedImage(
    modifier: Modifier = Modifier,
    resourceId: Int,
    colorFilter: ColorFilter? = null,
) {
    val context = LocalContext.current
    // This runs on every recomposition, but remember below keeps only the first value for each
    // resourceId.
    val drawable = ContextCompat.getDrawable(context, resourceId)

    // remember is keyed on resourceId, so a new resource starts from its own static drawable.
    val image = remember(resourceId) {
        mutableStateOf(drawable)
    }
    // Runs once per resourceId, and ImageDecoder needs API 28 (P), so older devices keep the
    // static drawable.
    LaunchedEffect(resourceId) {
        @Suppress("SwallowedException")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val source = ImageDecoder.createSource(
                    context.resources,
                    resourceId
                )
                val drawable = ImageDecoder.decodeDrawable(source)
                // A decode that is not animated is dropped, and the static drawable stays on
                // screen.
                if (drawable is AnimatedImageDrawable) {
                    image.value = drawable
                    drawable.start()
                    // Restarting in onAnimationEnd makes the animation loop without end.
                    drawable.registerAnimationCallback(object :
                        Animatable2.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            (drawable as AnimatedImageDrawable).start()
                        }
                    })
                }
            } catch (e: Throwable) {
                // Any decode failure is only logged, and the static drawable stays shown.
                Log.e("ImageUtil", e.message, e)
            }
        }
    }
    // Coil takes the Drawable as its model, and writing image.value recomposes with the new model.
    Image(
        painter = rememberAsyncImagePainter(model = image.value),
        contentDescription = null,
        modifier = modifier,
        colorFilter = colorFilter
    )
}

/**
 * Returns the source as is only when both sides are below maxSize. Otherwise the longer side
 * becomes maxSize and the other side keeps the ratio, with integer division. For example,
 * 4000x3000 with maxSize 1000 gives 1000x750.
 */
fun Bitmap.maxSizeWithPadding(maxSize: Int): Bitmap = let { source ->
    if (source.width < maxSize && source.height < maxSize) {
        return@let source
    }
    val destWidth: Int
    val destHeight: Int
    // Square sources take the else branch and come out maxSize by maxSize.
    if (source.width > source.height) {
        destWidth = maxSize
        destHeight = maxSize * source.height / source.width
    } else {
        destHeight = maxSize
        destWidth = maxSize * source.width / source.height
    }
    // Draws the whole source rect into the whole destination rect, so the scaling comes from the
    // two rect sizes.
    Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888).also { des ->
        val canvas = Canvas(des)
        canvas.drawBitmap(
            source,
            Rect(0, 0, source.width, source.height),
            Rect(0, 0, destWidth, destHeight),
            Paint()
        )
    }
}

/**
 * Rotates about the origin, and createBitmap shifts the result to fit, so 90 degrees swaps width
 * and height; filter true smooths the other angles.
 */
fun Bitmap.rotate(rotation: Float): Bitmap = Bitmap.createBitmap(
    this,
    0,
    0,
    width,
    height,
    Matrix().apply { postRotate(rotation) },
    true
)

/**
 * Compresses at quality 90 into an in-memory stream and returns the bytes.
 */
fun Bitmap.toJPEG(): ByteArray =
    ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
