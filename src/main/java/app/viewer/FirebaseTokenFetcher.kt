/*
 * Sends the completed token task's result to the channel, or an empty string when the task did not
 * succeed.
 */
package app.viewer

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.SendChannel

class FirebaseTokenFetcher(
    private val task: Task<String>,
    private val channel: SendChannel<Any?>
) {

    suspend fun fetch() {
        val token = if (task.isSuccessful) task.result as String else ""
        channel.send(token)
    }
}
