package app.viewer

import app.data.history.ChargeSettings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once the user info has arrived at start-up: reports the user properties from [settings],
 * with whether an account from an older install is stored on this device.
 */
class ChargeSettingsJob(private val settings: ChargeSettings) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hasStoredAccount = Ref.BooleanRef()
        LegacyDatabaseCheck(hasStoredAccount).check()
        UserPropertiesUpdater.update(settings, hasStoredAccount)
    }
}
