/*
 * Extracts a zip file into a directory, entry by entry, creating folders as needed and overwriting
 * existing files. An entry whose canonical path lies outside the destination aborts extraction
 * with an IOException, and files already written stay in place.
 */
package com.solrino.data.util

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object UnzipUtils {

    @Throws(IOException::class)
    fun unzip(zipFilePath: File, destDirectory: File) {
        if (!destDirectory.exists()) {
            destDirectory.mkdirs()
        }
        val destCanonicalPath = destDirectory.canonicalPath
        ZipInputStream(BufferedInputStream(FileInputStream(zipFilePath))).use { zipIn ->
            var entry: ZipEntry? = zipIn.nextEntry
            while (entry != null) {
                val filePath = destDirectory.path + File.separator + entry.name
                // Reject entries that would be written outside the destination directory
                val entryCanonicalPath = File(filePath).canonicalPath
                // The separator suffix stops a sibling such as out2 from passing as inside out. An
                // entry that resolves to the directory itself is allowed, while ../x fails.
                if (entryCanonicalPath != destCanonicalPath &&
                    !entryCanonicalPath.startsWith(destCanonicalPath + File.separator)
                ) {
                    throw IOException("Zip entry is outside of the destination directory: ${entry.name}")
                }
                if (!entry.isDirectory) {
                    // Parent folders are made here because a zip need not list its directories as
                    // entries.
                    File(filePath).parentFile?.mkdirs()
                    FileOutputStream(filePath).use { fileOutputStream ->
                        zipIn.copyTo(fileOutputStream)
                    }
                } else {
                    val dir = File(filePath)
                    dir.mkdirs()
                }
                entry = zipIn.nextEntry
            }
        }
    }
}
