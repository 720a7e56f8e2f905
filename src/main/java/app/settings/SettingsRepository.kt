/*
 * Holds two settings sources and combines their values. One is remote and built from the
 * application context; the other is backed by a session client, a temporary image cache DAO and a
 * preferences DataStore. The constructor calls ensureValid on the handle first, then builds both
 * sources. syncSources refreshes the primary source before the secondary, and clampedRatio prefers
 * the primary's value when it lies within 0..1.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.config.ConfigSource
import app.data.TemporaryImageCacheDao
import app.overrides.RemoteSettingsSource
import app.session2.ClickableSurfaceRecomposer
import app.session2.ViewerTitleCallback
import app.support.AppHandle
import kotlin.coroutines.CoroutineContext

class SettingsRepository(
    handle: AppHandle,
    ioContext: CoroutineContext,
    mainContext: CoroutineContext,
    configSource: ConfigSource,
) {
    companion object {
        /**
         * The property delegate keeps one DataStore per process for this file name. If the file is
         * corrupted, the handler replaces its contents with data produced by
         * ViewerPageCallback.INSTANCE.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = ViewerTitleCallback.dataStoreName,
            corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = ViewerPageCallback.INSTANCE),
        )
    }

    val primarySource: RemoteSettingsSource
    val secondarySource: ButtonClickListener

    init {
        // Called before anything reads the handle's application or builds a session client.
        handle.ensureValid()
        val context = handle.application
        val sessionClient = ClickableSurfaceRecomposer.sessionClient(handle)
        primarySource = RemoteSettingsSource(context)
        val tempDao = TemporaryImageCacheDao(sessionClient, ioContext)
        secondarySource = ButtonClickListener(mainContext, configSource, sessionClient, tempDao, context.dataStore)
    }

    // First in-range value from the primary, then the secondary source; defaults to 1.0
    val clampedRatio: Double
        get() = primarySource.ratio?.takeIf { it in 0.0..1.0 }
            ?: secondarySource.ratio?.takeIf { it in 0.0..1.0 }
            ?: 1.0

    /**
     * Runs in sequence: the secondary sync starts only after the primary sync returns, and an
     * exception from the primary skips the secondary.
     */
    suspend fun syncSources() {
        primarySource.sync()
        secondarySource.sync()
    }
}
