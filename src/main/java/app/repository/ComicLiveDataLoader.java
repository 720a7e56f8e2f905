/*
 * Starts a background load whose loading info is posted to a MutableLiveData, and maps media home
 * responses against a reading history list.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.config.ConfigHolder;
import ui.extensions.AppUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ComicLiveDataLoader {
    public final MutableLiveData<app.network.LoadingInfo<?>> launchLoad(final int id, final int option) {
        ConfigHolder.instance.getClass();
        final MutableLiveData<app.network.LoadingInfo<?>> mutableLiveData = new MutableLiveData<>();
        final RouteHandler handler = new RouteHandler(mutableLiveData, id, option, this, null);
        // The RouteHandler runs on the IO dispatcher in the application scope, so it outlives this
        // call and fills the returned live data later; the caller gets the empty live data at
        // once.
        BuildersKt.launch(AppUtils.getMageApplication().appScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, handler);
        return mutableLiveData;
    }

    /** The media home answer for the titles of the reading history [vieweds]. */
    public final Object handleDataLoaded(Object response, java.util.List vieweds) {
        return new app.network.MediahomeSectionMapper(vieweds).invoke(response);
    }
}
