package app.viewer;

import androidx.lifecycle.MutableLiveData;

import app.ads2.CommonUtilsKt;
import app.core.Lazy;
import app.coroutines.CoroutineDispatcherHolder;
import app.coroutines.CoroutineLauncher;
import app.dispatchers.DispatcherContext;
import app.flow.EventFlow;
import app.prefs.AppPreferences;
import app.runtime.ApplicationHolder;
import app.scheduling.DefaultDispatchers;
import app.support.AppUtils;
import com.calvotor.mage2.app.MageApplication;

import org.json.JSONException;
import org.json.JSONObject;

import coroutine.context.ContextHolder;

/**
 * Persists one viewing state as a JSON string; load and save must both use delegate index 19.
 */
public final class ViewingStateStore {
    public static final Lazy viewingFlag = CommonUtilsKt.lazy(ValueSupplier.titleStoreFourth);
    public static final Lazy viewingCount = CommonUtilsKt.lazy(ValueSupplier.genreValues);
    public static final Lazy viewingId = CommonUtilsKt.lazy(ValueSupplier.titleStoreThird);
    public static final EventFlow viewingEvents = AppUtils.createChannel(0, 0, 7);
    public static final MutableLiveData viewingLiveData = new MutableLiveData<>();

    /**
     * Returns at once; UpdateFlagCoroutine runs later on the main dispatcher within the app scope.
     */
    public static void setViewing(boolean z) {
        MageApplication instance = MageApplication.instance;
        MageApplication application = ApplicationHolder.getApplication();
        DefaultDispatchers defaultDispatcher = CoroutineDispatcherHolder.defaultDispatcher;
        DispatcherContext mainDispatcher = ContextHolder.mainDispatcher;
        UpdateFlagCoroutine updateFlagCoroutine = new UpdateFlagCoroutine(z, null);
        CoroutineLauncher.launch(application.appScope, mainDispatcher, 0, updateFlagCoroutine, 2);
    }

    // loadViewingState, clearViewing and saveViewingState moved to BookmarkStateStore.
}
