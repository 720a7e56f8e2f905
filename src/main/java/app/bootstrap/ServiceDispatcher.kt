/*
 * Acts as many different callbacks at once, and the constructor's kind chooses what the kind-based
 * methods do: which extractor is built, which component a container lookup returns, which
 * constructor reflection finds, and which settings type then() casts to. The other methods behave
 * the same for every kind. A kind that no when lists always takes the else branch, so kind 6 gets
 * the FourCC extractor, FirebaseSessionsRegistrar.b, the MIDI constructor and the SettingsData
 * cast.
 */
package app.bootstrap

import android.util.Log
import app.fensatix.ReferenceGuard
import app.session3.BirthDateBinding
import app.util4.DataCollectionFlags
import com.facebook.internal.o_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentProvider
import concurrency.MainThreadExecutor
import decoder.DecoderEvaluation
import disposal.Releasable
import extractor.ExtractorProvider
import extractor.MediaExtractor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import jobs.CoroutineDispatcherHolder
import jobs.CoroutineLauncher
import listeners.ListenerEvent
import metadata.MagicMatcher
import mp4extractor.Mp4Extractor
import player.TrackFormat
import results.ResultListener
import results.TaskResult
import settings.SettingsFetchContinuation
import settingsmodel.AppSettings
import settingsmodel.SettingsData
import tsextractor.FourCCChunkedTsMpegExtExtractor
import ui.extensions.AppUtils

/**
 * kind ごとに異なるコールバックとして振る舞うクラス
 */
class ServiceDispatcher(val kind: Int) : MagicMatcher,
    SuccessContinuation<Any, Void>,
    ResultListener,
    ListenerEvent,
    ComponentProvider,
    OnFailureListener,
    o_2,
    ExtractorProvider,
    OnCompleteListener<Any>,
    Releasable {

    /**
     * Always yields kind 6, whatever the three arguments hold.
     */
    constructor(config: ExecutorConfig, format: TrackFormat, evaluation: DecoderEvaluation) : this(6)

    constructor(config: ExecutorConfig, error: Exception, kind: Int) : this(kind)

    override fun matchesMagic(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // True when id0 to id2 match one of two fixed triples and id3 matches that triple's fourth
        // value, which is not checked when majorVersion is 2; for example (3, 67, 79, 77, 0) fails
        // while (2, 67, 79, 77, 0) passes.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
            id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
    }

    override fun createExtractors(): Array<MediaExtractor> {
        // Kind 26 gets an Mp4Extractor and every other kind gets the FourCC TS extractor, each
        // call in a new one-element array.
        return when (kind) {
            26 -> {
                arrayOf<MediaExtractor>(Mp4Extractor())
            }

            else -> {
                arrayOf<MediaExtractor>(FourCCChunkedTsMpegExtExtractor())
            }
        }
    }

    override fun createComponent(container: BirthDateBinding): Any? {
        // Kinds 12 to 15 ignore the container, while 20 to 24 and any other kind pass it to one
        // FirebaseSessionsRegistrar method each, so kind 6 or 26 reaches b(container).
        return when (kind) {
            12 -> {
                ExecutorsRegistrar.a.get()
            }

            13 -> {
                ExecutorsRegistrar.c.get()
            }

            14 -> {
                ExecutorsRegistrar.b.get()
            }

            15 -> {
                ExecutorsRegistrar.a
                // Kind 15 returns MainThreadExecutor.INSTANCE rather than the result of a get()
                // call.
                MainThreadExecutor.INSTANCE
            }

            20 -> {
                FirebaseSessionsRegistrar.f(container)
            }

            21 -> {
                FirebaseSessionsRegistrar.e(container)
            }

            22 -> {
                FirebaseSessionsRegistrar.d(container)
            }

            23 -> {
                FirebaseSessionsRegistrar.c(container)
            }

            24 -> {
                FirebaseSessionsRegistrar.a(container)
            }

            else -> {
                FirebaseSessionsRegistrar.b(container)
            }
        }
    }

    /**
     * Both branches write the given value and are skipped while ReferenceGuard reports
     * DataCollectionFlags as tracked; a Throwable from the write goes to ReferenceGuard.report,
     * not to the caller.
     */
    override fun e(enabled: Boolean) {
        if (enabled) {
            if (!ReferenceGuard.isTracked(DataCollectionFlags::class.java)) {
                try {
                    DataCollectionFlags.enabledFlag.set(true)
                } catch (error: Throwable) {
                    ReferenceGuard.report(DataCollectionFlags::class.java, error)
                }
            }
        } else {
            if (!ReferenceGuard.isTracked(DataCollectionFlags::class.java)) {
                try {
                    DataCollectionFlags.enabledFlag.set(false)
                } catch (error: Throwable) {
                    ReferenceGuard.report(DataCollectionFlags::class.java, error)
                }
            }
        }
    }

    override fun onResult(result: TaskResult) {
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createExtractorConstructor(): Constructor<out MediaExtractor>? {
        // Kind 16 returns the FLAC extractor's Int constructor only when FlacLibrary.isAvailable()
        // returns true, and null otherwise; other kinds get the MIDI extractor's no-argument
        // constructor, and asSubclass throws ClassCastException if a loaded class is not a
        // MediaExtractor.
        return when (kind) {
            16 -> {
                // The null receiver means isAvailable must be static, and comparing with true
                // keeps a null or non-Boolean result from counting as available.
                if (Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable")
                        .invoke(null) == true) {
                    Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                        .asSubclass(MediaExtractor::class.java).getConstructor(Int::class.javaPrimitiveType)
                } else null
            }

            else -> {
                Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                    .asSubclass(MediaExtractor::class.java).getConstructor()
            }
        }
    }

    override fun invoke(o: Any?) {
        // どのイベントでもリスナーが null でないことだけを確認する
        (o as ChannelEvent).javaClass
    }

    override fun onComplete(task: Task<Any>) {
        val application = AppUtils.getMageApplication()
        // The task's outcome is not inspected here; it is handed to a SettingsFetchContinuation
        // launched in the application's appScope.
        CoroutineLauncher.launch(
            application.appScope,
            CoroutineDispatcherHolder.dispatcher,
            0,
            SettingsFetchContinuation(task, null),
            2
        )
    }

    override fun onFailure(error: Exception) {
        // Only logs; the error is not rethrown or passed on.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", error)
    }

    override fun release() {
    }

    override fun then(o: Any?): Task<Void> {
        // Kind 8 expects an AppSettings and other kinds a SettingsData; null passes the cast,
        // another type throws ClassCastException, and otherwise an already completed Task with a
        // null result is returned.
        return when (kind) {
            8 -> {
                val settings = o as AppSettings?
                Tasks.forResult<Void>(null)
            }

            else -> {
                val data = o as SettingsData?
                Tasks.forResult<Void>(null)
            }
        }
    }
}
