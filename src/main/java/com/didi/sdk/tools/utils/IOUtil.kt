/*
 * Gathers static IO helpers for copying streams, reading a whole text file, resolving a file or
 * content Uri to a filesystem path, deleting files by age and writing bytes or streams to files.
 * Reading goes through readAndClose, which closes the reader and delegates to readAll. Writing
 * goes through writeStream, which opens the target file and delegates to copyStream. Several entry
 * points catch failures and return null or false, while copyStream lets IOException escape. No
 * state is kept between calls.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

/**
 * IO相关工具类
 */

/** Closes this quietly, ignoring any failure, and returns it. */
fun Closeable?.closeSafely(): Closeable? = this?.apply { runCatching { close() } }

class IOUtil {
    companion object {
        /**
         * Copies everything from [input] to [output] and returns the number of bytes copied.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream): Int {
            val buffer = ByteArray(8192)
            var read: Int
            var writtenCount = 0

            try {
                // read returns -1 at end of stream, and each chunk is counted and written. For
                // example, a 20000-byte file stream typically arrives as 8192, 8192 and 3616
                // bytes, and the method returns 20000.
                while (input.read(buffer).also { read = it } != -1) {
                    writtenCount += read
                    output.write(buffer, 0, read)
                }
            } finally {
                // Flushing in finally pushes out bytes already written even when a read or write
                // throws. Neither stream is closed here, so the caller owns both.
                output.flush()
            }

            return writtenCount
        }

        @JvmStatic
        fun readTextFile(path: String): String? {
            return try {
                // The whole file is read and then trimmed of leading and trailing whitespace. Any
                // Throwable, including a missing file, yields null.
                readAndClose(FileReader(path))?.trim()
            } catch (t: Throwable) {
                null
            }
        }

        @JvmStatic
        fun getPathFromUri(context: Context, uri: Uri): String? {
            // File Uris carry the path directly, so no query is needed.
            if ("file" == uri.scheme) {
                return uri.path
            }
            // Other schemes go through the content resolver. A null cursor or an empty result
            // yields null, and the cursor is closed on every branch.
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            return if (cursor != null && cursor.moveToFirst()) {
                try {
                    // the path is read from the data column of the first row
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // getColumnIndex returns -1 when the provider exposes no data column, and that
                    // case becomes null.
                    if (index >= 0) cursor.getString(index) else null
                } finally {
                    cursor.close()
                }
            } else {
                cursor?.close()
                null
            }
        }

        @Throws(IOException::class)
        private fun readAll(reader: Reader): String? {
            val buffer = CharArray(1024)
            val sb = StringWriter()
            var read: Int
            // Text accumulates in 1024-char chunks until read returns -1.
            while (reader.read(buffer).also { read = it } != -1) {
                sb.write(buffer, 0, read)
            }
            return sb.toString()
        }

        @Throws(IOException::class)
        private fun readAndClose(reader: Reader): String? {
            // use closes the reader even if readAll throws.
            return reader.use { readAll(it) }
        }
    }

    class FileHelper {
        companion object {

            @JvmStatic
            private fun deleteFileIf(file: File, acceptAction: (lastModified: Long) -> Boolean) {
                // The predicate receives the file's last-modified time in milliseconds. For
                // example, { it < cutoff } deletes files older than cutoff. The result of delete
                // is ignored.
                if (file.exists() && acceptAction(file.lastModified())) {
                    file.delete()
                }
            }

            /**
             * Walks [file] recursively and deletes every plain file whose last-modified time is accepted.
             */
            @JvmStatic
            fun deleteFilesIf(file: File?, acceptAction: (lastModified: Long) -> Boolean) {
                if (file != null && file.exists()) {
                    // Directories are only descended into, never deleted, so emptied directories
                    // remain. A null from listFiles skips that directory.
                    if (file.isDirectory) {
                        file.listFiles()?.forEach {
                            deleteFilesIf(it, acceptAction)
                        }
                    } else {
                        deleteFileIf(file, acceptAction)
                    }
                }
            }

            @JvmStatic
            fun writeBytes(bs: ByteArray?, fileName: String?): Boolean {
                return writeStream(ByteArrayInputStream(bs), fileName)
            }

            @JvmStatic
            fun writeStream(stream: InputStream?, fileName: String?): Boolean {
                var success = false
                // success is set only after copyStream finishes inside use, so a failure caught by
                // runCatching leaves it false. The input stream is not closed here.
                if (stream != null && fileName != null) {
                    runCatching {
                        FileOutputStream(fileName).use {
                            copyStream(stream, it)
                            success = true
                        }
                    }
                }
                return success
            }

            @JvmStatic
            fun writeUri(uri: Uri, bs: ByteArray?) {
                val path = uri.path
                var bos: BufferedOutputStream? = null
                try {
                    // uri.path is used directly as a file path. IOExceptions are printed and
                    // swallowed.
                    bos = BufferedOutputStream(FileOutputStream(path))
                    bos.write(bs)
                    bos.flush()
                    bos.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                } finally {
                    try {
                        // This close covers the case where write or flush throws before the close
                        // in the try body runs.
                        bos?.close()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
            }
        }

    }
    class StreamOpener {
        companion object {
            @JvmStatic
            fun closeQuietly(s: Closeable?): Closeable? {
                return s.closeSafely()
            }

            @JvmStatic
            fun openInput(context: Context, uri: Uri): InputStream? {
                return try {
                    // A resource that cannot be opened surfaces as FileNotFoundException and maps
                    // to null. Other exceptions propagate.
                    context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }
            }
        }
    }
}
