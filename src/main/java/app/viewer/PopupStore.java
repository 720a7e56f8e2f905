package app.viewer;

import androidx.lifecycle.MutableLiveData;

import app.ads2.CommonUtilsKt;
import kotlin.Lazy;
import ui.extensions.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Process-wide static state that no instance owns.
 */
public abstract class PopupStore {
    // PopupManager's two repositories (this store is the volume popups' counterpart of that one).
    public static final Lazy popupTitle = CommonUtilsKt.createUnsafeLazy(() -> AppUtils.getMageApplication().analyticsTracker.getViewerRepository());
    public static final Lazy popupMessage = CommonUtilsKt.createUnsafeLazy(() -> AppUtils.getMageApplication().analyticsTracker.getLegalDocumentRepository());
    public static final MutableLiveData popupLiveData = new MutableLiveData();
    /**
     * Alias for popupLiveData, not a separate stream.
     */
    public static final MutableLiveData popupState = popupLiveData;
    public static final ArrayList popups = new ArrayList();
    /** Alias for popups: the volume purchase confirmations waiting for their dialog. */
    public static final ArrayList confirmArguments = popups;
    /** A volume's viewer to open once it was bought (MainActivityCallback 10 opens it). */
    public static final MutableLiveData<ZenteTixLaunchArgument> launchRequest = new MutableLiveData<>();

    /**
     * Linear scan of popups for the first entry with this confirmId. Returns null when none
     * matches or the list is empty.
     */
    public static ComicConfirmArgument findPopupById(long confirmId) {
        Iterator it = popups.iterator();
        ComicConfirmArgument popup;
        while (true) {
            if (!it.hasNext()) {
                popup = null;
                break;
            }
            popup = (ComicConfirmArgument) it.next();
            if (popup.getConfirmId() == confirmId) {
                break;
            }
        }
        return popup;
    }
}
