/*
 * Reads each pixel's luma and shared chroma straight from the Image planes, converts it to RGB,
 * and writes the whole frame to the bitmap in one call.
 */
package com.solrino.presentation.ui.designsystem.util

import android.graphics.Bitmap
import android.media.Image

/**
 * Converts a YUV_420_888 camera frame into an ARGB_8888 bitmap of the same size (BT.601).
 */
class YuvToRgbConverter {

    /**
     * output must be mutable and hold at least width × height pixels, or setPixels throws.
     */
    fun yuvToRgb(image: Image, output: Bitmap) {
        val (yPlane, uPlane, vPlane) = image.planes
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)
        for (row in 0 until height) {
            for (column in 0 until width) {
                // Masking with 0xFF turns the signed byte into 0..255, and the strides let padded
                // rows and interleaved chroma be read.
                val y = (yPlane.buffer.get(row * yPlane.rowStride + column * yPlane.pixelStride).toInt() and 0xFF) - 16
                // Each chroma sample covers 2×2 pixels, so row 5, column 3 reads chroma sample (2,
                // 1).
                val chromaRow = row / 2
                val chromaColumn = column / 2
                val u = (uPlane.buffer.get(chromaRow * uPlane.rowStride + chromaColumn * uPlane.pixelStride).toInt() and 0xFF) - 128
                val v = (vPlane.buffer.get(chromaRow * vPlane.rowStride + chromaColumn * vPlane.pixelStride).toInt() and 0xFF) - 128
                val luma = 1.164f * y
                // Each channel is clamped, since these sums can fall outside 0..255.
                val red = (luma + 1.596f * v).toInt().coerceIn(0, 255)
                val green = (luma - 0.392f * u - 0.813f * v).toInt().coerceIn(0, 255)
                val blue = (luma + 2.017f * u).toInt().coerceIn(0, 255)
                pixels[row * width + column] = (0xFF shl 24) or (red shl 16) or (green shl 8) or blue
            }
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height)
    }
}
