/*
 * Runs one of several deferred jobs chosen by stage, using seven untyped slots whose meaning
 * depends on the stage. Stages 0, 2 and the final branch only cast the slots and forward them to
 * an ad loader or mediation service method. Stage 1 downloads a video into a temp file in the
 * cache directory. If the controller's abort flag is then set, it reports the abort to the
 * full-screen ad; otherwise it reads the clip's duration, points the video view at the file and
 * posts a completion callback to the controller's handler. The secondary constructors reorder
 * their arguments into slots, so the slot read in run does not match the parameter position.
 */
package app.ads.mediation

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.q2_2
import com.applovin.impl.t2_2
import com.five_corp.ad.AdLoader
import com.five_corp.ad.internal.context.t_2
import downloads.downloadToFile
import java.io.File
import java.io.FileInputStream
import jp.obvanex.sdk.android.v2.advideoview.VideoViewWrapper
import jp.obvanex.sdk.android.v2.errorcode.ErrorCode
import jp.obvanex.sdk.android.v2.fullscreenad.FullScreenAd
import jp.obvanex.sdk.android.v2.player.PlayerEventController
import kotlin.jvm.internal.Ref
import app.webview.bridge.CallbackRunnable

class GuardedRunnable(val owner: Any?, val bundle: Any?, val value: Any?, val key: Any?, val initiator: Any?, val context: Any?, val listener: Any?, val stage: Int) : Runnable {

    /**
     * Stores the name in the context slot and the parameters in value, matching where stage 2
     * reads them back.
     */
    constructor(service: MediationServiceImpl?, adapter: com.applovin.impl.mediation.h_2?, name: String?, parameters: MaxAdapterParametersImpl?, spec: q2_2?, activity: Activity?, callback: com.applovin.impl.mediation.ads.a_2.a_3?) : this(service, adapter, parameters, spec, activity, name, callback, 2)

    /**
     * Builds a stage-1 instance: controller goes to owner, videoUrl to bundle, the view to value,
     * callbacks to key, callbackId to initiator, url to context and result to listener.
     */
    constructor(url: String?, controller: PlayerEventController?, videoUrl: String?, video: VideoViewWrapper?, callbacks: Any?, callbackId: Ref.ObjectRef<*>?, result: Ref.ObjectRef<*>?) : this(controller, videoUrl, video, callbacks, callbackId, url, result, 1)

    override fun run() {
        // Any stage other than 0, 1 or 2 takes the final branch.
        when (stage) {
            0 -> {
                val urlFormat = context as String?
                val callback = listener as com.five_corp.ad.h_2?
                val loadAdParameters = bundle as com.five_corp.ad.internal.context.j_2?
                val contextValue = value as t_2?
                val contextInfo = key as com.five_corp.ad.internal.context.h_2?
                val adLoadListener = initiator as com.five_corp.ad.i_2?
                (owner as AdLoader).b(loadAdParameters, contextValue, contextInfo, adLoadListener, urlFormat, callback)
                return
            }
            1 -> {
                val url = context as String
                val playerEventController = owner as PlayerEventController
                val videoUrl = bundle as String
                val videoViewWrapper = value as VideoViewWrapper
                val callbacks = key
                val callbackId = initiator as Ref.ObjectRef<*>
                val result = listener as Ref.ObjectRef<*>
                val uri = Uri.parse(url)
                val lastPathSegment = uri.lastPathSegment
                // The file name comes from url, but the download reads videoUrl.
                // File.createTempFile rejects a prefix shorter than three characters, so a short
                // last segment falls back to the default prefix.
                val tempFile = File.createTempFile(lastPathSegment?.takeIf { it.length >= 3 } ?: "temp_video", ".mp4", playerEventController.a.cacheDir)
                try {
                    // A failed download is not rethrown; it only sets the controller's abort flag,
                    // which the next check reads.
                    playerEventController.o.downloadToFile(videoUrl, tempFile)
                } catch (exception: Exception) {
                    playerEventController.u = true
                }
                // The flag is checked whatever set it, so an abort flagged before this run also
                // stops the job, even after a successful download.
                if (playerEventController.u) {
                    val clientError = ErrorCode.abortedDownload
                    (playerEventController.b as FullScreenAd).a(clientError)
                    // On abort, the completion callback is never posted and the temp file is
                    // removed from the cache directory.
                    tempFile.delete()
                    return
                }
                val retriever = MediaMetadataRetriever()
                var duration = 0L
                try {
                    duration = FileInputStream(tempFile).use { fileInputStream ->
                        retriever.setDataSource(fileInputStream.fd)
                        // Metadata key 9 is the duration in milliseconds; a missing value gives 0.
                        retriever.extractMetadata(9)?.toLong() ?: 0L
                    }
                } catch (e2: IllegalArgumentException) {
                    e2.printStackTrace()
                    Log.e("VideoDuration", "Failed to retrieve video duration: ${e2.message}")
                } catch (e3: Exception) {
                    e3.printStackTrace()
                    Log.e("VideoDuration", "Unexpected error: ${e3.message}")
                } finally {
                    // The retriever is released on every path, including after a caught exception.
                    retriever.release()
                }
                playerEventController.t = duration
                videoViewWrapper.setVideoURI(Uri.fromFile(tempFile))
                // The completion is posted to the controller's handler rather than run here, so it
                // runs on that handler's thread after the view already has its URI.
                playerEventController.w.post(CallbackRunnable(callbacks, callbackId, result, 4))
                return
            }
            2 -> {
                MediationServiceImpl.a(owner as MediationServiceImpl?, bundle as com.applovin.impl.mediation.h_2?, context as String?, value as MaxAdapterParametersImpl?, key as q2_2?, initiator as Activity?, listener as com.applovin.impl.mediation.ads.a_2.a_3?)
                return
            }
            else -> {
                // Reads the activity from the context slot and the lifecycle from initiator,
                // whereas stage 2 reads the activity from initiator.
                MediationServiceImpl.h(owner as MediationServiceImpl?, bundle as t2_2?, value as com.applovin.impl.mediation.h_2?, key as ViewGroup?, initiator as Lifecycle?, context as Activity?, listener as com.applovin.impl.mediation.ads.a_2.a_3?)
                return
            }
        }
    }
}
