package app.network

data class LoadingInfo(val status: ResultStatus, val data: Any?, val message: String?) {
    /**
     * Status and message carry over unchanged; only the payload is replaced.
     */
    fun mapData(transform: (Any?) -> Any?): LoadingInfo =
        LoadingInfo(status, transform(data), message)
}
