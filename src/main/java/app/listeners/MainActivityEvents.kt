package app.listeners

import androidx.lifecycle.MutableLiveData
import app.data.history.DialogType

/**
 * Events for MainActivity from outside it: [pendingEvent] asks for the update dialog (its kind and
 * the minimum version), which MainActivityAction 10 hands to MainActivityCallback 12.
 */
object MainActivityEvents {
    val pendingEvent = MutableLiveData<Pair<DialogType, Int>>()
}
