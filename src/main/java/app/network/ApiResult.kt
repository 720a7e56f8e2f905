package app.network

/**
 * Value object for API result.
 */
data class ApiResult(val info: ResponseInfo?, val response: Any?, val message: String?)
