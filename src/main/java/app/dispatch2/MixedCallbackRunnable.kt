/*
 * Defers many unrelated callbacks behind one Runnable that stores an int selector and two untyped
 * objects. In run(), both objects are cast to whatever the chosen branch expects. Most branches
 * forward directly to another component. The longer ones update seek state on a media period, look
 * up an advertising id, settle a TaskCompletionSource, insert pending rows in batches, swap a
 * video surface or report player events. No state is kept between runs beyond the objects passed
 * in, so ordering comes from whoever posts the runnables.
 */
package app.dispatch2

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import android.view.WindowInsets
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import app.bootstrap.ServiceDispatcher
import app.bootstrap.ValueEventTask
import app.data.TitleStatusDao
import app.data.TitleDetailLastViewedAdapter
import app.data.TitleTicketStatusDao
import app.dranetec.LocalConfigStore
import background.ResultFetcher
import com.five_corp.ad.internal.movie.exoplayer.a_2
import com.five_corp.ad.internal.movie.exoplayer.m_2
import com.five_corp.ad.internal.movie.exoplayer.n_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.inmobi.media.E0_2
import com.inmobi.media.Xb
import com.inmobi.media.rc
import com.inmobi.media.v3
import com.inmobi.media.w5_2
import com.inmobi.media.ya
import com.inmobi.media.z7_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.services.store.core.api.Store
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import jp.obvanex.sdk.android.v2.ContextWrapper
import jp.obvanex.sdk.android.v2.IContextWrapper
import jp.obvanex.sdk.android.v2.device.IfaProvider
import mediasource.ExtractingMediaPeriod
import mediautil.QueueListener
import mediautil.ZipInflateHelper
import monitor.StateListener
import perfproto.AppProcessState
import perfproto.MetricBuilder
import perfproto.TraceRecord
import player.FrameSizeEvent
import player.PlayerListener
import seeking.SeekTable
import seeking.UnseekableTable
import texture.SurfaceTextureHolder
import video.FrameSize
import video.VideoEventRelay

/**
 * Runs one of several callbacks, chosen by [type], with two objects.
 */
class MixedCallbackRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> rc.a(first as rc, second as String)
            1 -> rc.a(first as rc, second as Xb)
            2 -> v3.b(first as WindowInsets, second as Context)
            3 -> v3.a(first as Map<Any?, Any?>, second as Context)
            4 -> v3.a(first as Int?, second as Context)
            5 -> com.inmobi.media.w0_2.a(first as z7_2, second as E0_2)
            6 -> w5_2.a(first as w5_2, second as com.inmobi.media.s0_2)
            7 -> ya.a(first as ya, second as String)
            8 -> {
                val period = first as ExtractingMediaPeriod
                val headers = period.icyHeaders
                val seekTable = second as SeekTable
                // When ICY headers are present, the supplied table is replaced by an unseekable
                // one built from -9223372036854775807. Otherwise it is used as given. Either way,
                // the duration and the seekable flag below come from the supplied table.
                period.seekTable = if (headers == null) seekTable else UnseekableTable(-9223372036854775807L)
                period.durationUs = seekTable.getDurationUs()
                // Duration counts as unknown only when the length is not known and the table
                // reports that same constant. Example: lengthKnown false with that duration gives
                // durationUnknown true and dataType 7; any real duration gives dataType 1.
                period.durationUnknown = !period.lengthKnown && seekTable.getDurationUs() == -9223372036854775807L
                period.dataType = if (period.durationUnknown) 7 else 1
                // The listener is told first. Preparation is finished here only if the period was
                // not already prepared.
                period.listener.onSeekInfoChanged(period.durationUs, seekTable.isSeekable(), period.durationUnknown)
                if (!period.prepared) period.maybeFinishPrepare()
            }
            9 -> InMobiSdk.c(first as SdkInitializationListener, second as String)
            10 -> (first as a_2).a(second as com.five_corp.ad.internal.n_2)
            11 -> (first as n_2).b(second as m_2)
            12 -> LevelPlayNativeAd.e(first as LevelPlayNativeAd, second as IronSourceError)
            13 -> {
                val wrapper = first as IContextWrapper
                val provider = second as IfaProvider
                try {
                    // The provider gets an id only when info exists, limited ad tracking is off
                    // and the id is non-empty.
                    val info = AdvertisingIdClient.getAdvertisingIdInfo((wrapper as ContextWrapper).b)
                    if (info != null && !info.isLimitAdTrackingEnabled()) {
                        val id = info.getId()
                        if (id != null && id.isNotEmpty()) provider.a(id)
                    }
                } catch (e: IllegalStateException) {
                    // IllegalStateException propagates to the caller. The IO, Play-services,
                    // null-pointer and verify failures below are swallowed and leave the provider
                    // untouched.
                    throw e
                } catch (e: IOException) {
                } catch (e: GooglePlayServicesNotAvailableException) {
                } catch (e: GooglePlayServicesRepairableException) {
                } catch (e: NullPointerException) {
                } catch (e: VerifyError) {
                }
            }
            14 -> {
                val source = second as TaskCompletionSource<Any?>
                FirebaseMessaging.l
                val messaging = first as FirebaseMessaging
                try {
                    // Any Exception from the call completes the task exceptionally instead of
                    // escaping run(). An Error is not caught here.
                    source.setResult(messaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            15 -> {
                val source = second as TaskCompletionSource<Any?>
                val fetcher = first as ResultFetcher
                try {
                    // Same pattern: fetch()'s result, or the Exception it throws, settles the
                    // task.
                    source.setResult(fetcher.fetch())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            16 -> Store.a(first as Int?, second as String)
            17 -> CarouselSnapRunnable(type, first, second).run()
            18 -> {
                val pending = first as kotlin.jvm.internal.N_2
                val dao = second as TitleStatusDao
                // Insert the next batch of up to 100 items and keep the rest for later.
                val chunk = P8.v_2.E0(pending.a as Iterable<Any?>, 100)
                // pending.a is read for the chunk before it is reassigned. Swapping these two
                // lines would derive the chunk from the remainder instead of the original list.
                pending.a = P8.v_2.X(pending.a as Iterable<Any?>, 100)
                val db = dao.first as RoomDatabase
                // The check runs before beginTransaction opens a blocking transaction, so a call
                // made inside a suspending transaction is rejected first.
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                // endTransaction sits in finally so it runs even when the insert throws;
                // setTransactionSuccessful is reached only after a successful insert.
                try {
                    (dao.fourth as TitleDetailLastViewedAdapter).insert(chunk)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            19 -> {
                val pending = first as kotlin.jvm.internal.N_2
                val c2 = second as TitleTicketStatusDao
                // Insert the next batch of up to 100 items and keep the rest for later.
                val chunk = P8.v_2.E0(pending.a as Iterable<Any?>, 100)
                pending.a = P8.v_2.X(pending.a as Iterable<Any?>, 100)
                // Unlike the previous branch, no explicit transaction is opened here; the whole
                // chunk goes to insertAll in one call.
                c2.insertAll(chunk)
            }
            20 -> {
                val store = first as LocalConfigStore
                val context = second as Context?
                if (store.prefs == null && context != null) {
                    store.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            22 -> {
                val queue = first as QueueListener
                // State is read when the runnable executes, so the listener sees the queue's state
                // at that moment rather than when it was posted.
                val state = queue.getState()
                (second as StateListener).onStateChanged(state)
            }
            23 -> {
                val relay = first as VideoEventRelay
                ZipInflateHelper.apiLevel
                val player = relay.componentListener.player
                val size = second as FrameSize
                // The size is stored on the player before event 25 is sent, so listeners that read
                // frameSize see the new value.
                player.frameSize = size
                val sizeEvent = FrameSizeEvent(size)
                player.listeners.sendEvent(25, sizeEvent)
            }
            24 -> {
                val relay = first as VideoEventRelay
                ZipInflateHelper.apiLevel
                val collector = relay.componentListener.player.eventCollector
                val eventTime = collector.currentEventTime()
                // The event time is taken once and used both as the report timestamp and inside
                // the task, so the two agree.
                collector.reportEvent(eventTime, 1019, ValueEventTask(eventTime, second as String, 18))
            }
            25 -> {
                val relay = first as VideoEventRelay
                ZipInflateHelper.apiLevel
                val collector = relay.componentListener.player.eventCollector
                val eventTime = collector.currentEventTime()
                // Same shape as the previous branch, with the exception wrapped under event 1030.
                collector.reportEvent(eventTime, 1030, ServiceDispatcher(eventTime, second as Exception, 0))
            }
            26 -> {
                val holder = first as SurfaceTextureHolder
                val oldTex = holder.surfaceTexture
                val oldSurf = holder.surface
                val newTex = second as SurfaceTexture
                val newSurf = Surface(newTex)
                // The holder and every listener's player switch to the new surface before the old
                // texture and surface are released. The null checks cover the first swap, when
                // nothing was held yet.
                holder.surfaceTexture = newTex
                holder.surface = newSurf
                for (listener in holder.listeners as CopyOnWriteArrayList<PlayerListener>) {
                    listener.player.setVideoSurface(newSurf)
                }
                if (oldTex != null) oldTex.release()
                if (oldSurf != null) oldSurf.release()
            }
            27 -> {
                AppStartTrace.w
                val trace = first as AppStartTrace
                val metric = (second as MetricBuilder).build() as TraceRecord
                val processState = AppProcessState.FOREGROUND_BACKGROUND
                // The metric is built when this runs and recorded with the FOREGROUND_BACKGROUND
                // process state.
                trace.b.c(metric, processState)
            }
            // The typeface may be null and is passed on as is.
            28 -> (first as ResourcesCompat.FontCallback).c(second as Typeface?)
            else -> {
                val dispatchQueue = first as DispatchQueue
                // This path always fails.
                throw NullPointerException()
            }
        }
    }
}
