package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.config.ConfigHolder;
import com.calvotor.mage2.app.MageApplication;
import ui.extensions.AppUtils;

public final class ComicLiveDataLoader {
    /**
     * Returns a new LiveData at once. RouteHandler gets that same instance with id and option, and
     * is started on the application scope rather than the caller's.
     */
    public final MutableLiveData launchLoad(final int id, final int option) {
        ConfigHolder.instance.getClass();
        final MutableLiveData mutableLiveData = new MutableLiveData<>();
        final MageApplication instance = MageApplication.instance;
        final MageApplication application = AppUtils.getMageApplication();
        final w9.c_2 ioDispatcher = p9.O_2.c;
        final RouteHandler handler = new RouteHandler(mutableLiveData, id, option, this, null);
        p9.F_2.B(application.appScope, ioDispatcher, 0, handler, 2);
        return mutableLiveData;
    }
}
