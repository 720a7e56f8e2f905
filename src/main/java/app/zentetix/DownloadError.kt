package app.zentetix

/**
 * Why a download task stopped; dispatched up the task tree by ChildScope.dispatchEvent.
 */
enum class DownloadError {
    REGISTER,
    ERROR_1,
    STORAGE_SHORTAGE,
    NETWORK
}
