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

    /**
     * Returns null if the stored string is not valid JSON or lacks isViewing, page or badge.
     */
    public static ViewingState loadViewingState() {
        ViewingState viewingState = null;
        String json = (String) AppPreferences.viewingStatePref.getValue(AppPreferences.propertyDelegates[19]);
        try {
            JSONObject jSONObject = new JSONObject(json);
            boolean z = jSONObject.getBoolean("isViewing");
            Integer episodeId = null;
            // Each id is read in its own try, so an absent or non-numeric id becomes null without
            // discarding the whole state.
            try {
                episodeId = Integer.valueOf(jSONObject.getInt("episodeId"));
            } catch (JSONException e) {
            }
            Integer magazineId = null;
            try {
                magazineId = Integer.valueOf(jSONObject.getInt("magazineId"));
            } catch (JSONException e2) {
            }
            Integer comicId = null;
            try {
                comicId = Integer.valueOf(jSONObject.getInt("comicId"));
            } catch (JSONException e3) {
            }
            // page and badge are required; if either is missing, the whole load returns null.
            int i = jSONObject.getInt("page");
            int i2 = jSONObject.getInt("badge");
            // A missing expired key yields an empty string, not null.
            String optString = jSONObject.optString("expired");
            ViewingState viewingState2 = new ViewingState(z, episodeId, magazineId, comicId, i, i2, optString);
            return viewingState2;
        } catch (JSONException e4) {
            return viewingState;
        }
    }

    /**
     * Only clears isViewing and rewrites the state; does nothing when nothing is stored or the
     * stored value fails to parse.
     */
    public static void clearViewing() {
        ViewingState viewingState = loadViewingState();
        if (viewingState != null) {
            viewingState.isViewing = false;
            saveViewingState(viewingState);
        }
    }

    /**
     * If serialization fails, the stored value is left untouched rather than overwritten.
     */
    public static void saveViewingState(ViewingState viewingState) {
        String string;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("isViewing", viewingState.isViewing);
            // Putting null removes the key, so a null id is omitted and loads back as null.
            jSONObject.put("episodeId", viewingState.episodeId);
            jSONObject.put("magazineId", viewingState.magazineId);
            jSONObject.put("comicId", viewingState.comicId);
            jSONObject.put("page", viewingState.page);
            jSONObject.put("badge", viewingState.badge);
            jSONObject.put("expired", viewingState.expired);
            string = jSONObject.toString();
        } catch (JSONException e) {
            string = null;
        }
        if (string != null) {
            AppPreferences.viewingStatePref.setValue(string, AppPreferences.propertyDelegates[19]);
        }
    }
}
