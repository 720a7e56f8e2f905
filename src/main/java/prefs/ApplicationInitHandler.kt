package prefs

import com.calvotor.mage2.app.MageApplication
import java.io.File
import java.util.UUID

/**
 * Start-up reads for the analytics tracker.
 */
object ApplicationInitHandler {
    /**
     * The tracker's client id, kept in filesDir/gaClientId. Account deletion removes that file
     * (CacheClearFragment), so the next start makes a new random id here.
     */
    fun loadTrackingState(): String {
        val file = File(MageApplication.instance.filesDir, "gaClientId")
        val stored = if (file.exists()) file.readText().trim() else ""
        if (stored.isNotEmpty()) {
            return stored
        }
        val clientId = UUID.randomUUID().toString().lowercase()
        file.writeText(clientId)
        return clientId
    }
}
