package app.viewer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cleanup.CleanupEvents;
import app.dialog.AlertDialogFragment;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogFactory;

/**
 * Static hub that re-exports LiveData channels owned by other classes, so observers of either name
 * see the very same object.
 */
public abstract class GlobalEvents {
    public static final MutableLiveData messages = DialogMessages.messages;
    public static final MutableLiveData errors = CleanupEvents.errorEvents;
    public static final MutableLiveData warnings = CleanupEvents.warningEvents;
    public static final MutableLiveData viewingState = ViewingStateStore.viewingLiveData;
    public static final MutableLiveData purchaseState = TaskQueue.infoLive;
    public static final MutableLiveData ticketState = TaskQueue.networkStatusLive;
    public static final MutableLiveData favoriteScore = EventUrlResolver.eventSignal;

    public static void postAlert(String title, String message) {
        AlertDialogFragment alert = DialogFactory.INSTANCE.createDialogByText(title, message);
        LiveData liveData = messages;
        if (!(liveData instanceof MutableLiveData)) {
            liveData = null;
        }
        if (liveData != null) {
            ((MutableLiveData) liveData).postValue(alert);
        }
    }
}
