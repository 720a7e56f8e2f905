package app.network

/**
 * Orders time samples by the server time each one gives for currentDateTime, earliest first.
 */
class ComposeLambda(private val currentDateTime: Long) : Comparator<TimeSample> {
    override fun compare(a: TimeSample, b: TimeSample): Int =
        a.serverTimeAt(currentDateTime).compareTo(b.serverTimeAt(currentDateTime))
}
