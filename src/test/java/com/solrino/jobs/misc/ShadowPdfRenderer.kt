package com.solrino.jobs.misc

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stand-in for android.graphics.pdf.PdfRenderer, the platform's PDF renderer (native pdfium, which
 * Robolectric neither has nor shadows). It reads the PDF file handed over and takes its pages from
 * the file's page objects (/Type /Page, in file order; uncompressed objects only) with each page's
 * size in points from its /MediaBox. A page renders as a plain white page.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var real: PdfRenderer
    private lateinit var input: ParcelFileDescriptor

    /** Width and height of each page, in points. */
    lateinit var sizes: List<Pair<Int, Int>>

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        val box = Regex("""/MediaBox\s*\[\s*([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s*]""")
        sizes = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1).split("endobj")
            .filter { Regex("""/Type\s*/Page\b""").containsMatchIn(it) }
            .map { obj -> box.find(obj)!!.groupValues.drop(1).map(String::toFloat).let { (x0, y0, x1, y1) -> (x1 - x0).toInt() to (y1 - y0).toInt() } }
    }

    @Implementation
    fun getPageCount() = sizes.size

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index))

    @Implementation
    fun close() = input.close()
}

/** Stand-in for android.graphics.pdf.PdfRenderer.Page: a page of [ShadowPdfRenderer]. */
@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {
    private var index = 0
    private lateinit var size: Pair<Int, Int>

    @Implementation
    fun __constructor__(renderer: PdfRenderer, index: Int) {
        this.index = index
        size = Shadow.extract<ShadowPdfRenderer>(renderer).sizes[index]
    }

    @Implementation
    fun getIndex() = index

    @Implementation
    fun getWidth() = size.first

    @Implementation
    fun getHeight() = size.second

    @Implementation
    fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) = destination.eraseColor(Color.WHITE)

    @Implementation
    fun close() = Unit
}
