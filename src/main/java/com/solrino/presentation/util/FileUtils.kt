/*
 * Downloads a PDF over HTTP into app-internal storage on the IO dispatcher and returns its path.
 * It also classifies URIs as local or remote. The two functions share no state.
 */
package com.solrino.presentation.util

import android.content.Context
import android.net.Uri

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载网络PDF文件到本地内部存储，并返回本地文件的绝对路径
 * @param context Context
 * @param url 网络PDF文件的完整 URL
 * @return String，本地文件的绝对路径
 * @throws IOException 网络或文件写入出错时抛出
 */
suspend fun downloadPdfToFileUriString(context: Context, url: String): String = withContext(Dispatchers.IO) {
    // Only http or https URLs give an HttpURLConnection, so any other scheme makes this cast
    // throw.
    val connection = URL(url).openConnection() as HttpURLConnection
    try {
        connection.connect()

        // Any status other than 200 throws, even another 2xx code, and the finally block still
        // disconnects.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            throw IOException("HTTP error: ${connection.responseCode}")
        }

        val inputStream: InputStream = connection.inputStream

        // Each download uses the same name and overwrites the last one, so every returned path
        // points at the latest PDF.
        val outputFile = File(context.filesDir, "downloadedPdf.pdf")

        // Both streams are closed even when copying throws.
        inputStream.use { input ->
            FileOutputStream(outputFile).use { output ->
                input.copyTo(output)
            }
        }

        // 返回本地文件的绝对路径
        return@withContext outputFile.absolutePath
    } finally {
        connection.disconnect()
    }
}

/**
 * 判断URI是否是本地文件
 * 无scheme或 scheme 不是 http/https 时视为本地
 */
fun isLocal(uri: Uri): Boolean {
    val scheme = uri.scheme
    return scheme.isNullOrEmpty() || !(scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true))
}
