/*
 * Waits for each LiveData in a list of pairs to report once, then publishes the collected results
 * as one SUCCESS value. It starts in LOADING, registers itself with the shared status registry and
 * attaches a one-shot MultiSourceCallback to each pair. onSourceLoaded counts completions against
 * the number of sources.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import app.db.persistent.LiveDataExtensions;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;


import java.util.ArrayList;
import java.util.List;

public final class MultiSourceLiveData extends MutableLiveData {
    /**
     * Incremented once per onSourceLoaded call. SUCCESS is set only when this count equals the
     * number of sources.
     */
    public int loadedCount;
    public final List sources;
    public final ArrayList results;

    public MultiSourceLiveData(ArrayList sources) {
        this.sources = sources;
        this.results = new ArrayList<>();
        StatusObserverRegistry statusRegistry = AppUtils.getMageApplication().analyticsTracker.statusRegistry;
        // Set before any source is observed, so the registry and observers see LOADING first.
        setValue(new LoadingInfo(ResultStatus.LOADING, null, null));
        statusRegistry.observe(LiveDataExtensions.toMediatorLiveData(this));
        // With an empty list no callback is attached and onSourceLoaded never runs, so the value
        // stays LOADING.
        for (Pair pair : (ArrayList<Pair>) sources) {
            LiveDataExtensions.observeOnceUnchecked((LiveData) pair.getFirst(), new MultiSourceCallback(23, this, pair));
        }
    }

    // Counts finished sources and publishes the results once all of them have reported.
    public static final void onSourceLoaded(MultiSourceLiveData multiSourceLiveData) {
        multiSourceLiveData.loadedCount++;
        // The equality holds on one call only. With 3 sources it fires on the third call, and a
        // fourth call would skip it.
        if (multiSourceLiveData.sources.size() == multiSourceLiveData.loadedCount) {
            // setValue requires the main thread. The results list itself is handed to LoadingInfo.
            multiSourceLiveData.setValue(new LoadingInfo(ResultStatus.SUCCESS, multiSourceLiveData.results, null));
        }
    }
}
