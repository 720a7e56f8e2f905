/*
 * Fetches an archive from the PointSaleChecker, extracts its entries with ZipExtractor, and
 * decodes each entry into one string, keeping the archive order.
 */
package app.repository

import kotlinx.coroutines.withContext

internal class ZipTextLoader(
    private val source: PointSaleChecker,
    private val charTable: CharArray,
) {
    suspend fun load(): List<String> {
        val data = withContext(p9.O_2.c) {
            source.fetchArchive()
        }

        // Extraction runs only after the fetch has returned, since it needs the fetched bytes.
        val fileBytes = withContext(p9.O_2.c) {
            ZipExtractor(data, charTable).extract()
        }

        // Decode each entry and strip byte order marks from both ends.
        return fileBytes.map { bytes ->
            k9.i_2.R0(String(bytes, k9.a_2.b), '\uFEFF', '\uFFFE')
        }
    }
}
