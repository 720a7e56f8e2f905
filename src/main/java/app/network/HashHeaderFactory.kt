/*
 * Builds the x-mgpk-hash header when NetworkManager.hashKey is non-empty. The key joins the
 * request values, buildHash chains their MD5 digests in key order, and the SHA-256 of that chain
 * becomes the header. With no key, or an empty one, no header is produced.
 */
package app.network

import java.security.MessageDigest

class HashHeaderFactory : Function2<Map<String, Any?>?, Map<String, Any?>, Map<String, String>> {
    override fun invoke(params: Map<String, Any?>?, queryParams: Map<String, Any?>): Map<String, String> {
        val hashKey = NetworkManager.hashKey
        val headers = if (hashKey != null && hashKey.length != 0) {
            // Body params must hold String values. Otherwise each query value must be a list
            // joined with commas, so the key is wrapped in a list too.
            val md5Hash = if (params != null) {
                val baseMap = params + Pair("hash_key", hashKey)
                NetworkManager.buildHash(
                    baseMap, ResultSelector.identity
                )
            } else {
                val wrapped = listOf(hashKey)
                val paramsMap = queryParams + Pair("hash_key", wrapped)
                NetworkManager.buildHash(
                    paramsMap, ResultSelector.listJoiner
                )
            }
            StringBuilder().append("md5Hash: ").append(md5Hash)
            var hashStr = ""
            // Two hashed values give a 64-character MD5 chain, and the SHA-256 step then yields 64
            // hex characters.
            val hashBytes = MessageDigest.getInstance("SHA-256").digest(md5Hash.toByteArray(Charsets.UTF_8))
            for (b in hashBytes) {
                val hexByte = String.format("%02x", b)
                hashStr = hashStr + hexByte
            }
            mapOf("x-mgpk-hash" to hashStr)
        } else {
            emptyMap()
        }
        return headers
    }

    companion object {
        val instance = HashHeaderFactory()
    }
}
