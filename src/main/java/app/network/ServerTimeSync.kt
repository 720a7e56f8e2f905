/*
 * Records a server clock sample per response and keeps a representative one. The parsed server
 * date, response time and round trip are stored under ButtonLambdaHolder.lock, then the samples
 * are sorted and trimmed, and the middle one becomes current. An unparseable date leaves the
 * samples unchanged.
 */
package app.network

import app.util5.parseDate
import java.util.Date
import java.util.Locale

class ServerTimeSync : Function3<Long, Long, String, Unit> {
    override fun invoke(requestTime: Long, responseTime: Long, serverDate: String) {
        // Round trip: a request at 1000 ms answered at 1300 ms gives 300.
        val clientDate = responseTime - requestTime
        val parsedServerDate = parseDate(
            serverDate, "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US
        )
        if (parsedServerDate != null) {
            val serverDateTime = parsedServerDate.getTime()
            val lock = ButtonLambdaHolder.lock
            lock.lock()
            val samples = ButtonLambdaHolder.samples
            try {
                samples.add(TimeSample(responseTime, clientDate, serverDateTime))
                val currentDateTime = Date().getTime()
                samples.sortWith(ComposeLambda(currentDateTime))
                // Drop the outermost samples and keep the middle one
                while (samples.size > 5) {
                    // Each pass drops one sample from each end, so a sixth sample leaves four.
                    samples.removeAt(0)
                    samples.removeAt(samples.lastIndex)
                }
                // Four samples select index 1; five select index 2.
                val selected = samples[samples.lastIndex / 2]
                ButtonLambdaHolder.current = selected
            } finally {
                lock.unlock()
            }
        }
        ButtonLambdaHolder.getSnapshot().toString()
    }

    companion object {
        val instance = ServerTimeSync()
    }
}
