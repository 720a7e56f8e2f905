/*
 * Keeps a cache directory, gives each URL a fresh file path inside it, and copies streams into
 * files. The constructor resolves the directory and stores it in target, which cacheFileFor then
 * reads. copyToFile is static and needs no instance.
 */
package app.playback

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * The file-cache part of the PlaybackDelegate grab-bag, moved here verbatim: the Context
 * constructor, resolveDirPath, cacheFileFor and copyToFile. target holds the cache directory.
 */
abstract class FileCache {
    @JvmField
    var target: Any? = null

    abstract fun resolveDirPath(context: Context): String

    // File Cache
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun cacheFileFor(url: String): String {
        val string = (target as File).canonicalPath + File.separator
        // The URL's SHA-256 digest becomes 64 lowercase hex characters, forming the base name of
        // the file.
        val digest = MessageDigest.getInstance("SHA-256").digest(url.toByteArray())
        val hexString = digest.fold("") { str, it ->
            str + "%02x".format(it)
        }
        // Takes the first suffix whose file does not exist: if key_0 and key_1 exist, it returns
        // key_2. Nothing is created, so two calls before a write return the same path.
        var count = 0
        var key = string + hexString
        while (File("${key}_$count").exists()) {
            count++
        }
        return "${key}_$count"
    }

    /**
     * resolveDirPath runs here, before a subclass's own properties are initialized, so it may rely
     * only on context.
     */
    constructor(context: Context) {
        val path = resolveDirPath(context)
        val file = File(path)
        if (file.exists().not()) {
            try {
                file.mkdirs()
            } catch (e: IOException) {
                Log.e("IOUtil", "mkdirs failed. path = $path", e)
            }
        }
        this.target = file
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun copyToFile(inputStream: InputStream, filePath: String) {
            // Copies 100 KiB chunks until read returns -1, overwriting any earlier file. use
            // closes the output stream even when a call throws, but the input stream stays open
            // for the caller.
            FileOutputStream(filePath).use { key ->
                val buffer = ByteArray(1024 * 100)
                while (true) {
                    val len = inputStream.read(buffer)
                    if (len < 0) break
                    key.write(buffer, 0, len)
                }
            }
        }
    }
}
