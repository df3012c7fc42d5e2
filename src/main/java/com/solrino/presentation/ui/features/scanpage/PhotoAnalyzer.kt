/*
 * Turns CameraX analysis frames into JPEG bytes, at most one per second. It converts each accepted
 * YUV frame to an RGB bitmap, scales it with padding to maxImageResolution, and rotates it by the
 * frame's rotation. It then passes the bytes to onImageTransformed. Every exit path closes the
 * ImageProxy so that CameraX can deliver the next frame.
 */
package com.solrino.presentation.ui.features.scanpage

import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.solrino.presentation.ui.designsystem.util.YuvToRgbConverter
import com.solrino.presentation.ui.designsystem.util.maxSizeWithPadding
import com.solrino.presentation.ui.designsystem.util.rotate
import com.solrino.presentation.ui.designsystem.util.toJPEG
import java.util.concurrent.TimeUnit

class PhotoAnalyzer(
    private val cropAreaSize: Long,
    private val converter: YuvToRgbConverter,
    private val maxImageResolution: Int,
    private val onImageTransformed: (ByteArray, ByteArray?) -> Unit,
) : ImageAnalysis.Analyzer{

    private var lastAnalysedImageTime: Long = 0
    private var progress: Boolean = false

    override fun analyze(imageProxy: ImageProxy) {
        val sourceBitmap = Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
        // Analyse at most one frame per second.
        if (imageProxy.imageInfo.timestamp >= lastAnalysedImageTime + TimeUnit.SECONDS.toNanos(1)) {
            // Timestamps are in nanoseconds: after a frame at 1_000_000_000, a frame at
            // 1_500_000_000 is dropped and one at 2_000_000_000 is accepted.
            lastAnalysedImageTime = imageProxy.imageInfo.timestamp
        }else{
            imageProxy.close()
            return
        }
        // Frames that arrive while an earlier frame is still being processed are dropped.
        if (progress) {
            imageProxy.close()
            return
        }
        progress = true
        // When imageProxy.image is null, the conversion is skipped and the unfilled bitmap goes
        // through the steps below.
        imageProxy.image?.let { converter.yuvToRgb(it, sourceBitmap) }
        val postSourceBitmap = sourceBitmap.maxSizeWithPadding(
            maxImageResolution
        )
            .rotate(imageProxy.imageInfo.rotationDegrees.toFloat())
        // The second callback argument is always null on this path.
        onImageTransformed.invoke(postSourceBitmap.toJPEG(), null)
        progress = false
        imageProxy.close()
    }
}
