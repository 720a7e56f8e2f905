package image.compose

import java.io.File

// The image caches are their only callers.
fun getExistingFile(path: String): File? {
    val file = File(path)
    return if (file.exists() && file.isFile) {
        file
    } else {
        null
    }
}

fun deleteFile(path: String) {
    val file = getExistingFile(path)
    // A missing path or a directory is skipped silently, and a failed delete is not
    // reported.
    file?.delete()
}
