package app.viewer;

import androidx.lifecycle.MutableLiveData;

import app.ads2.CommonUtilsKt;
import O8.Lazy;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Process-wide static state that no instance owns.
 */
public abstract class PopupStore {
    public static final Lazy popupTitle = CommonUtilsKt.createUnsafeLazy(ValueSupplier.configTerms);
    public static final Lazy popupMessage = CommonUtilsKt.createUnsafeLazy(ValueSupplier.configCode);
    public static final MutableLiveData popupLiveData = new MutableLiveData();
    /**
     * Alias for popupLiveData, not a separate stream.
     */
    public static final MutableLiveData popupState = popupLiveData;
    public static final ArrayList popups = new ArrayList();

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
            if (popup.confirmId == confirmId) {
                break;
            }
        }
        return popup;
    }
}
