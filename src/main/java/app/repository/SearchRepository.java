/*
 * Supplies search results as LiveData. Remote searches go through NetworkManager.request with a
 * fetcher lambda and a response mapper, while local database work is launched on the IO dispatcher
 * in the application's appScope. getSearchHistory returns its LiveData at once, and
 * LoadSearchHistory fills it later. clear has nothing to release.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import component.Callback;
import app.common.SortType;
import app.data.MultiTypeHolder;
import app.database.DatabaseProvider;
import app.network.NetworkManager;
import ui.extensions.AppUtils;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SearchRepository implements Callback {
    public final LiveData searchTitles(String authorNameList, int sortType, int tagId, int titleGroupBy, int authorGroupBy, String sortTypeKey, SortType sortCondition, int offset) {
        boolean hashEnabled = NetworkManager.hashEnabled;
        // The fetcher is built with a null continuation. Its invoke makes a copy bound to the
        // continuation it is given, so the null one is not the one that runs.
        return NetworkManager.request(new FetchSearchTitleList(authorNameList, sortType, tagId, titleGroupBy, authorGroupBy, sortTypeKey, sortCondition, offset, null), ResponseMapper.Companion.getSearchTitleMapper(), null, false);
    }

    public final LiveData getKeywordList() {
        return NetworkManager.request(new KeywordListFetcher(null), ResponseMapper.Companion.getKeywordMapper(), null, false);
    }

    public final LiveData getGenreList() {
        return NetworkManager.request(new GenreSearchListFetcher(1, null), ResponseMapper.Companion.getGenreSearchMapper(), null, false);
    }

    @Override
    public final void clear() {
    }

    public final void initDatabase(Context context) {
        PersistentDatabase persistentDatabase = (PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(context).getDatabase();
        ReadCacheClearer readCacheClearer = new ReadCacheClearer(persistentDatabase, null);
        // ReadCacheClearer is launched with the application's appScope, a scope not owned by
        // this repository.
        BuildersKt.launch(AppUtils.getMageApplication().appScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, readCacheClearer);
    }

    /**
     * Each call creates a new LiveData. It stays empty until the background read posts a SUCCESS
     * list, so observers see no value at first.
     */
    public final MutableLiveData getSearchHistory(Context context) {
        MutableLiveData liveData = new MutableLiveData<>();
        PersistentDatabase persistentDatabase = (PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(context).getDatabase();
        LoadSearchHistory loadSearchHistory = new LoadSearchHistory(persistentDatabase, liveData, null);
        BuildersKt.launch(AppUtils.getMageApplication().appScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, loadSearchHistory);
        return liveData;
    }
}
