/*
 * Decodes each chunk that decodeChunks returns for the file bytes and chars as UTF-8 text,
 * trimming byte-order marks from both ends.
 */
package app.repository

class TextChunkDecoder(
    private val source: IncrementalSearchStore,
    private val chars: CharArray,
) {

    suspend fun decode(): List<String> {
        val content = source.readFileBytes()
        return source.decodeChunks(content, chars).map { String(it, Charsets.UTF_8).trim('\uFEFF', '\uFFFE') }
    }
}
