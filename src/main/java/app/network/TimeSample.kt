package app.network

/**
 * One server time reading: when the response arrived (device clock), how long the round trip
 * took, and the server's Date header, all in milliseconds.
 */
data class TimeSample(val responseTime: Long, val roundTrip: Long, val serverTime: Long) {
    /** The server time at deviceTime, assuming the server answered halfway through the trip. */
    fun serverTimeAt(deviceTime: Long): Long = serverTime + roundTrip / 2 + (deviceTime - responseTime)
}
