package app.network

/**
 * State of one request as carried by [LoadingInfo]. The order is relied on: callers switch on the
 * ordinal (1 success, 2 failure) and FetchStatusSwitchMap sizes its table by values().
 */
enum class ResultStatus {
    LOADING,
    SUCCESS,
    FAILURE
}
