/*
 * Re-exports seven LiveData objects owned by other classes, each read once when this class loads,
 * so observers can reach them from one place; it also forwards dialog posts to DialogMessages.
 */
package app.viewer;

import androidx.lifecycle.MutableLiveData;

import app.cleanup.CleanupEvents;
import app.dialog.BaseDialogFragment;

public abstract class GlobalEvents {
    /**
     * Each field copies its source reference at class load; if a source field were later
     * reassigned, this field would keep the old object.
     */
    public static final MutableLiveData messages = DialogMessages.messages;
    public static final MutableLiveData errors = CleanupEvents.errorEvents;
    public static final MutableLiveData warnings = CleanupEvents.warningEvents;
    public static final MutableLiveData viewingState = ViewingStateStore.viewingLiveData;
    public static final MutableLiveData purchaseState = TaskQueue.INSTANCE.getInfoLive();
    public static final MutableLiveData ticketState = TaskQueue.INSTANCE.getNetworkStatusLive();
    public static final MutableLiveData favoriteScore = EventUrlResolver.eventSignal;

    /** Posts a dialog for the host to show: DialogMessages.postDialog under the name the dialog requests call. */
    public static void postMessage(BaseDialogFragment dialog) {
        DialogMessages.postDialog(dialog);
    }
}
