package app.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.db.persistent.toErrorResponse
import java.security.MessageDigest
import java.util.concurrent.locks.ReentrantLock

/**
 * Manager for handling network requests and response data.
 */
object NetworkManager {
    /**
     * Serializes request start. throttleMillis is the pause the next request waits after a
     * keepLock request.
     */
    val lock = ReentrantLock()
    var throttleMillis: Long = 0
    @JvmField
    var hashEnabled: Boolean = false
    var hashKey: String? = null
    var serverDate: String = ""
    var isInitialized: Boolean = false
    var baseUrl: String = ""
    /** The signed-in user's id, or null while none is known. */
    var userId: String? = null
    /**
     * Live data for response information.
     */
    val responseData = MutableLiveData<ResponseInfo?>()

    /**
     * Live data for error information.
     */
    val errorData = MutableLiveData<Exception?>()

    /**
     * Returns null when the body isn't JSON or has no "error_message" key. The parse error is
     * logged.
     */
    @JvmStatic
    fun parseErrorMessage(response: String?): String? = try {
        JSONObject(response).getString("error_message")
    } catch (e: JSONException) {
        android.util.Log.e("NetworkManager", e.message.toString(), e)
        null
    }

    fun parseResponseCode(message: String): Int? = try {
        JSONObject(message).getInt("response_code")
    } catch (e: JSONException) {
        android.util.Log.e("NetworkManager", e.message.toString(), e)
        null
    }

    /**
     * Builds an MD5 hash from parameters using a value transformer.
     * Serves both parameter and list-based hash generation with concatenation.
     */
    fun buildHash(params: Map<String, Any?>, transform: (Any?) -> Any?): String {
        // Keys themselves are not hashed. Each transformed value must be a String. Entries follow
        // key order, so n entries give 32n hex characters.
        val sorted = params.entries.sortedBy { it.key }.fold(StringBuilder()) { sb, (_, v) ->
            val valStr = transform(v) as String
            val digest = MessageDigest.getInstance("MD5")
                .digest(valStr.toByteArray(Charsets.UTF_8))
            // "%02x" on a Byte prints it unsigned, so every byte yields exactly two characters,
            // e.g. -1 becomes "ff".
            sb.append(digest.fold("") { acc, b -> acc + "%02x".format(b) })
        }
        return sorted.toString()
    }

    /**
     * Launches a request and returns a pair of LiveData<LoadingInfo> and the launched Job.
     *
     * @param keepLock when true, the request lock stays held until the request completes and
     *   the next request is delayed by 200 ms; when false, the lock is released before fetching.
     */
    fun launchRequest(
        fetchBlock: suspend () -> Any?,
        getResultData: (Any?) -> Any?,
        data: MutableLiveData<in LoadingInfo<Nothing>>? = null,
        keepLock: Boolean = false
    ): Pair<MutableLiveData<LoadingInfo<*>>, Job> {
        // Passing the caller's LiveData lets repeated requests update the same observers.
        val liveData = (data ?: MutableLiveData<LoadingInfo<*>>()) as MutableLiveData<LoadingInfo<*>>
        // postValue coalesces, so a very fast result can replace LOADING before observers see it.
        liveData.postValue(LoadingInfo(ResultStatus.LOADING, null, null))
        val app = MageApplication.getInstance()
        val jobLaunch = app.appScope.launch(Dispatchers.Main) {
            // The sleep and the fetch block, so they run on Default rather than Main.
            val result = MageApplication.getInstance().appScope.async(Dispatchers.Default) {
                try {
                    lock.lock()
                    // After a keepLock request this waits 200 ms, then resets, so only one request
                    // pays the delay.
                    Thread.sleep(throttleMillis)
                    throttleMillis = 0
                    // Without keepLock only the throttle wait is serialized, and fetches may
                    // overlap.
                    if (!keepLock && lock.isHeldByCurrentThread) {
                        lock.unlock()
                    }
                    // With keepLock the fetch stays on this thread, so the lock can be released here.
                    val response = if (keepLock) runBlocking { fetchBlock() } else fetchBlock()
                    val info = response?.let { toErrorResponse(it) }
                    if (info != null) {
                        responseData.postValue(info)
                    }
                    ApiResult(info, response, info?.message)
                } catch (e: Exception) {
                    android.util.Log.e("NetworkManager", e.message.toString(), e)
                    errorData.postValue(e)
                    ApiResult(null, null, e.message)
                } finally {
                    if (lock.isHeldByCurrentThread) {
                        // Set before unlocking, so the next lock holder sees the 200 ms delay.
                        if (keepLock) throttleMillis = 200
                        lock.unlock()
                    }
                }
            }.await()
            // A missing ResponseInfo counts as status 0, which is treated as failure.
            val status = result.info?.status ?: 0
            val errorMsg = ""
            // Success needs status 1 and a response. A mapper returning null downgrades it to
            // FAILURE with an empty message.
            if (status == 1 && result.response != null) {
                val mapped = getResultData(result.response)
                if (mapped != null) {
                    liveData.postValue(
                        LoadingInfo(
                            ResultStatus.SUCCESS, mapped, null
                        )
                    )
                } else {
                    liveData.postValue(LoadingInfo(ResultStatus.FAILURE, null, errorMsg))
                }
            } else {
                // On failure the payload is still mapped when present. The message falls back to
                // "".
                val mapped = if (result.response != null) getResultData(result.response) else null
                liveData.postValue(
                    LoadingInfo(
                        ResultStatus.FAILURE, mapped, result.message ?: errorMsg
                    )
                )
            }
        }
        // The Job lets callers cancel; request() discards it.
        return Pair(liveData, jobLaunch)
    }

    /**
     * Executes a network request and converts the result to LiveData<LoadingInfo>.
     *
     * @param fetchBlock suspend block to fetch raw response
     * @param getResultData mapping function from raw response to wanted data
     * @param data optional MutableLiveData to update
     */
    @JvmStatic
    fun request(
        fetchBlock: suspend () -> Any?,
        getResultData: (Any?) -> Any?,
        data: MutableLiveData<in LoadingInfo<Nothing>>? = null,
        keepLock: Boolean = false
    ): LiveData<LoadingInfo<*>> =
        launchRequest(fetchBlock, getResultData, data, keepLock).first

    /**
     * Runs [fetchBlock] on the IO pool and hands what it returns to [onResult] on the main thread.
     * The block reports its own errors, so none are caught here.
     */
    fun requestPostAppBoot(fetchBlock: suspend () -> Any?, onResult: (Any?) -> Any?): Job =
        MageApplication.getInstance().appScope.launch(Dispatchers.Main) {
            onResult(withContext(Dispatchers.IO) { fetchBlock() })
        }
}
