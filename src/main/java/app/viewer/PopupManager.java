/*
 * Keeps the shared state for confirmation popups and starts the magazine lookup behind them. Three
 * lazies resolve repositories from the application's tracker on first use. showPopup stores the
 * completion callback in a static field, requests a magazine, lets the status registry watch that
 * request, and runs a MagazineCategoryQuery once the first result arrives. findPopupById searches
 * popupList by confirm id.
 */
package app.viewer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads2.CommonUtilsKt;
import app.cache.MagazineListManager;
import app.db.persistent.LiveDataExtensions;
import app.network.NetworkManager;
import app.repository.LegalDocumentRepository;
import app.repository.MagazineListFetcher;
import app.repository.StatusObserverRegistry;
import app.repository.ViewerRepository;
import app.titledetail.MagazineCacheLambda;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.network.LoadingInfo;
import ui.extensions.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class PopupManager {
    /**
     * Resolved on the first getValue, not when the class loads.
     */
    public static final Lazy lazyUserInfo = CommonUtilsKt.createUnsafeLazy(() -> AppUtils.getMageApplication().analyticsTracker.getViewerRepository());
    public static final Lazy lazyUserApi = CommonUtilsKt.createUnsafeLazy(() -> AppUtils.getMageApplication().analyticsTracker.getLegalDocumentRepository());
    public static final Lazy lazyPointApi = CommonUtilsKt.createUnsafeLazy(() -> AppUtils.getMageApplication().analyticsTracker.statusRegistry);
    public static final ArrayList popupList = new ArrayList();

    static {
        new ArrayList();
    }

    public static final MutableLiveData resultLiveData = new MutableLiveData();
    public static final MutableLiveData resultData = resultLiveData;
    public static Function0 onComplete;

    public static final LegalDocumentRepository getUserApi() {
        return (LegalDocumentRepository) lazyUserApi.getValue();
    }

    /**
     * Linear scan that returns the first entry with a matching confirmId, or null if none matches
     * or the list is empty.
     */
    public static ConfirmDialogArgument findPopupById(long confirmId) {
        Iterator it = popupList.iterator();
        ConfirmDialogArgument popup;
        while (true) {
            if (!it.hasNext()) {
                popup = null;
                break;
            }
            popup = (ConfirmDialogArgument) it.next();
            if (popup.confirmId == confirmId) {
                break;
            }
        }
        return popup;
    }

    public static StatusObserverRegistry getPointApi() {
        return (StatusObserverRegistry) lazyPointApi.getValue();
    }

    public static void showPopup(int i, int i2, Function0 onComplete) {
        // Overwrites any callback from an earlier call; only the latest is kept.
        PopupManager.onComplete = onComplete;
        MagazineListManager magazineCache = ((ViewerRepository) lazyUserInfo.getValue()).magazineCache;
        magazineCache.getClass();
        boolean z = NetworkManager.hashEnabled;
        // i2 selects the magazine requested, and the cache read above is handed to
        // MagazineCacheLambda as the request's second argument.
        LiveData liveData = NetworkManager.request(new MagazineListFetcher(i2, null), new MagazineCacheLambda(magazineCache), null, false);
        // The status registry observes a mediator built on this same request LiveData, so it sees
        // each of its updates.
        getPointApi().observe(LiveDataExtensions.toMediatorLiveData(liveData));
        // The query takes the issue the request found (the result's data); a failed request finds none.
        LiveDataExtensions.observeOnce(liveData, (Function1) info -> {
            Object magazine = ((LoadingInfo) info).getData();
            // Example: showPopup(3, 7, cb) runs MagazineCategoryQuery(3, 7, 0) on the fetched
            // data; a null result just returns Unit and runs no query.
            return magazine == null ? Unit.INSTANCE : new MagazineCategoryQuery(i, i2, 0).invoke(magazine);
        });
    }
}
