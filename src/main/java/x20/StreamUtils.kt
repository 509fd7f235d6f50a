/*
 * Reads whole input streams into byte arrays or strings by copying them in chunks into a
 * ByteArrayOutputStream subclass that exposes its internal buffer, so readString can decode
 * without copying it first. Size hints default to input.available() and only size the initial
 * buffer. The close helpers swallow their exceptions.
 */
package x20

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

internal object StreamUtils {
    const val DEFAULT_BUFFER_SIZE = 8192
    val EMPTY_BYTES = ByteArray(0)

    /** Reads bytes from the stream with optional size hint */
    @JvmOverloads
    @Throws(IOException::class)
    internal fun readBytesWithSize(input: InputStream, estimatedSize: Int = input.available()): ByteArray {
        // A negative hint is clamped to zero; the stream grows as needed, so the hint only saves
        // reallocations.
        val outStream = BufferExposingStream(estimatedSize.coerceAtLeast(0))
        copyStream(input, outStream)
        return outStream.toByteArray()
    }

    /** Reads string from stream with specified charset and length hint */
    @JvmOverloads
    @Throws(IOException::class)
    internal fun readString(input: InputStream, approxStringLength: Int = input.available(), charsetName: String = "UTF-8"): String {
        val outStream = BufferExposingStream(approxStringLength.coerceAtLeast(0))
        // The hint doubles as the read chunk size, so a hint of 100 reads at most 100 bytes per
        // call; zero or negative falls back to 8192.
        val bufferSize = (if (approxStringLength > 0) approxStringLength else DEFAULT_BUFFER_SIZE)
        copyStream(input, outStream, bufferSize)
        // Decodes only the first size() bytes, since the internal buffer past count is unused
        // capacity.
        return String(outStream.byteArray, 0, outStream.size(), Charset.forName(charsetName))
    }

    /** Copies all bytes from input stream to output stream */
    @JvmOverloads
    @Throws(IOException::class)
    internal fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE) {
        val buffer = ByteArray(bufferSize)
        var bytesRead: Int
        while (input.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }
    }

    /** Copies stream using optional reusable buffer */
    @Throws(IOException::class)
    internal fun copyWithBuffer(input: InputStream, output: OutputStream, buffer: ByteArray?) {
        // With no caller buffer, copyStream allocates a fresh 8192-byte one.
        if (buffer == null) {
            copyStream(input, output)
            return
        }
        var bytesRead: Int
        while (input.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }
    }

    internal fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
        }
    }

    /** Flushes output stream and closes it ignoring exceptions */
    internal fun flushAndClose(outStream: OutputStream?) {
        try {
            outStream?.flush()
        } catch (_: IOException) {
        }
        // Close still runs when flush threw, because each step has its own try.
        try {
            outStream?.close()
        } catch (_: IOException) {
        }
    }

    class BufferExposingStream(initialSize: Int) : ByteArrayOutputStream(initialSize) {
        /** Direct access to internal buffer */
        val byteArray: ByteArray
            get() = buf
        
        @Synchronized
        override fun toByteArray(): ByteArray {
            // When count equals the buffer length, the internal array itself is returned, shared
            // rather than copied; otherwise super copies the first count bytes.
            return count.let { len ->
                buf.takeIf { len == it.size } ?: super.toByteArray()
            }
        }
    }
}
