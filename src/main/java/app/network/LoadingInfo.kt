/*
 * Carries status, optional data and message. mapData replaces only the data.
 */
package app.network

data class LoadingInfo<out T>(val status: ResultStatus, val data: T?, val message: String?) {
    fun <R> mapData(transform: (T?) -> R?): LoadingInfo<R> =
        LoadingInfo(status, transform(data), message)
}
