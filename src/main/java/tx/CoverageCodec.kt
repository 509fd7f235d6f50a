package tx

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.util.zip.GZIPOutputStream

/** Turns the collected class names into the bytes that a coverage report carries. */
object CoverageCodec {
    /** Java serialization of the set. */
    @JvmStatic
    fun serialize(data: HashSet<String>): ByteArray =
        ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(data) } }.toByteArray()

    /** GZIP of the bytes. */
    @JvmStatic
    fun compress(data: ByteArray): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(data) } }.toByteArray()
}
