/*
 * Reads status, message, title and code properties from any object by reflection. When the code
 * and status are usable, it packs them into a ResponseInfo; otherwise it returns null.
 */
package app.db.persistent

import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import app.network.ResponseInfo

fun toErrorResponse(response: Any): ResponseInfo? {
    var status = ""
    var errorMessage = ""
    var errorTitle = ""
    var responseCode = -1

    (response::class as KClass<Any>).memberProperties.forEach {
        // A property of another type reads as absent: a responseCode of type Long gives -1, so the
        // result is null.
        when (it.name) {
            "status" -> status = (it.get(response) as? String) ?: ""
            "errorMessage" -> errorMessage = (it.get(response) as? String) ?: ""
            "errorTitle" -> errorTitle = (it.get(response) as? String) ?: ""
            "responseCode" -> responseCode = (it.get(response) as? Int) ?: -1
        }
    }

    // A missing or negative code yields null, as does any status other than success or error.
    if (responseCode < 0) {
        return null
    }

    val statusType = when (status) {
        "success" -> 1
        "error" -> 2
        else -> return null
    }

    // For example, status "error" with code 404 gives statusType 2 and code 404; text properties
    // that were never read stay empty.
    return ResponseInfo(errorMessage, errorTitle, responseCode, statusType)
}
