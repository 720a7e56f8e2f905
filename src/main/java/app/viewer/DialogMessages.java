package app.viewer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dialog.AlertDialogFragment;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogFactory;

/**
 * The channel of dialogs that code without a screen posts for the host to show. GlobalEvents
 * re-exports it as messages.
 */
public abstract class DialogMessages {
    public static final MutableLiveData messages = new MutableLiveData<>();

    /**
     * messages is declared MutableLiveData, so the instanceof check always passes and the dialog
     * is always posted.
     */
    public static void postDialog(BaseDialogFragment dialog) {
        LiveData liveData = messages;
        if (!(liveData instanceof MutableLiveData)) {
            liveData = null;
        }
        if (liveData != null) {
            ((MutableLiveData) liveData).postValue(dialog);
        }
    }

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
