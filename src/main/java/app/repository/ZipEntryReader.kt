/*
 * Decrypts an in-memory, password-protected zip and returns each file entry's bytes in archive
 * order, skipping directories. Each entry is copied through a 4096-byte buffer until read returns
 * -1.
 */
package app.repository

import java.io.ByteArrayOutputStream
import net.lingala.zip4j.io.inputstream.ZipInputStream

fun readZipEntries(data: ByteArray, password: CharArray): List<ByteArray> {
    val entryList = mutableListOf<ByteArray>()

    data.inputStream().use {
        ZipInputStream(it, password).use {
            while (true) {
                // A null nextEntry means the archive has no more entries.
                val zipFile = it.nextEntry ?: break

                if (zipFile.isDirectory) {
                    continue
                }

                ByteArrayOutputStream().use { byteArrayOut ->
                    val dataBuf = ByteArray(4096)
                    var readLen: Int
                    while ((it.read(dataBuf, 0, dataBuf.size).also { readLen = it }) != -1) {
                        byteArrayOut.write(dataBuf, 0, readLen)
                    }
                    entryList.add(byteArrayOut.toByteArray())
                }
            }
        }
    }

    return entryList
}
