/*
 * Coil transformation that shrinks the bitmap by the sampling factor and then blurs the smaller
 * copy with the RenderScript blur intrinsic. The copy that is returned keeps the reduced size. The
 * cache key holds radius and sampling, so transformations with different settings never share
 * cached output.
 */
package com.commit451.coiltransformations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import coil.size.Size
import coil.transform.Transformation
import com.commit451.coiltransformations.Util.safeConfig

/**
 * A [Bitmap] transformation that blurs the image via [RenderScript].
 */
class BlurTransformation(
    private val context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f
) : Transformation {

    init {
        // Bad parameters fail at construction instead of during a later transform.
        require(radius in 0.0..25.0) { "radius must be in [0, 25]." }
        require(sampling > 0) { "sampling must be > 0." }
    }

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Truncates toward zero: a 1000x600 source with sampling 4 gives 250x150, and a sampling
        // below 1 enlarges the image.
        val scaledWidth = (bitmap.width / sampling).toInt()
        val scaledHeight = (bitmap.height / sampling).toInt()
        val output = Bitmap.createBitmap(scaledWidth, scaledHeight, bitmap.safeConfig)

        val canvas = Canvas(output)
        // Scaling the canvas by the same factor makes the whole source fit the smaller bitmap.
        canvas.scale(1 / sampling, 1 / sampling)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        var rs: RenderScript? = null
        var input: Allocation? = null
        var outputAllocation: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            input = Allocation.createFromBitmap(
                /* rs = */ rs,
                /* b = */ output,
                /* mip = */ Allocation.MipmapControl.MIPMAP_NONE,
                /* usage = */ Allocation.USAGE_SCRIPT
            )
            outputAllocation = Allocation.createTyped(rs, input.type)
            // U8_4 means four 8-bit channels per pixel.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blur.setRadius(radius)
            blur.setInput(input)
            blur.forEach(outputAllocation)
            // The blurred pixels overwrite the downscaled image held in output, so no second
            // bitmap is created.
            outputAllocation.copyTo(output)
        } finally {
            // Runs even if the blur throws, and the null checks cover a failure partway through
            // setup.
            rs?.destroy()
            input?.destroy()
            outputAllocation?.destroy()
            blur?.destroy()
        }

        return output
    }

    private companion object
}
