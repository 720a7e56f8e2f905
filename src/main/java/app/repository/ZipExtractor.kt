/*
 * Reads every non-directory entry from an in-memory archive and returns each entry's bytes as its
 * own array, in the order the entries appear. Both streams are closed by use, whether extraction
 * ends normally or throws.
 */
package app.repository

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

internal class ZipExtractor(
    private val data: ByteArray,
    private val charTable: CharArray,
) {
    fun extract(): List<ByteArray> {
        return ByteArrayInputStream(data).use { input ->
            N9.h_2(input, charTable).use { zip ->
                val results = mutableListOf<ByteArray>()

                var entry = zip.b()
                while (entry != null) {
                    // Directory entries carry no content.
                    if (!entry.p) {
                        ByteArrayOutputStream().use { output ->
                            val buffer = ByteArray(0x1000)

                            while (true) {
                                // Reads the current entry in 4096-byte chunks, and -1 marks its
                                // end. Only the count actually read is copied, so a short final
                                // chunk adds no padding.
                                val read = zip.read(buffer, 0, buffer.size)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                            }

                            results.add(output.toByteArray())
                        }
                    }

                    entry = zip.b()
                }

                results
            }
        }
    }
}
