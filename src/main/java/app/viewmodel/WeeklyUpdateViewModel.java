/*
 * Backs the weekly update screen. The constructor takes the weekly title response from the
 * repository's cached value or from a new network request, registers that source with the status
 * registry, and feeds it into weeklyList. It then sets todayIndex and selectedIndex to today's
 * Monday-first tab. filterTitleIds picks a weekday's free or latest title ids by acquisitionFilter
 * and keeps only those present in freeEpisodes, and loadAllTitles fills latestEpisodes from the
 * database in the background.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.generated.model.GetRalmeTixResponse;
import com.calvotor.mage2.generated.model.RalmeTix;
import com.calvotor.mage2.generated.model.Weekday;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.data.history.NotificationType;
import app.database.DatabaseProvider;
import app.db.persistent.LiveDataExtensions;
import component.AppComponent;
import app.network.Clock2;
import app.network.LoadingInfo;
import app.network.NetworkManager;
import app.network.ResultStatus;
import app.repository.ClearableHolder;
import app.repository.StatusObserverRegistry;
import app.repository.SwitchedLambda;
import app.repository.RalmeTixCall;
import app.viewer.ForwardingObserver;
import ui.extensions.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class WeeklyUpdateViewModel extends ViewModel {
    /**
     * Starts as LATEST_EPISODE_UPDATE; only FREE_EPISODE_UPDATE switches filterTitleIds to the
     * free id list.
     */
    public final MutableLiveData acquisitionFilter;
    public final MutableLiveData freeEpisodes;
    public final MutableLiveData latestEpisodes;
    public int selectedIndex;
    public final MediatorLiveData weeklyList;
    public final StatusObserverRegistry statusObserverRegistry;
    public final ClearableHolder weeklyRepository;
    public final MutableLiveData weeklyLoading;
    public final int todayIndex;

    public WeeklyUpdateViewModel() {
        AppComponent weeklyRepository = AppUtils.getMageApplication().getAnalyticsTracker();
        this.weeklyRepository = weeklyRepository.getWeeklyRepository();
        this.statusObserverRegistry = weeklyRepository.getStatusObserverRegistry();
        this.acquisitionFilter = new MutableLiveData(NotificationType.LATEST_EPISODE_UPDATE);
        this.weeklyList = new MediatorLiveData(null);
        this.freeEpisodes = new MutableLiveData();
        this.latestEpisodes = new MutableLiveData();
        this.weeklyLoading = new MutableLiveData();

        MutableLiveData source1;
        // A cached response is wrapped as a SUCCESS LoadingInfo and set at once, so no request is
        // made. setValue requires the main thread, so construction must happen there.
        if ((GetRalmeTixResponse) this.weeklyRepository.value != null) {
            MutableLiveData loading = new MutableLiveData();
            GetRalmeTixResponse value = (GetRalmeTixResponse) this.weeklyRepository.value;
            loading.setValue(new LoadingInfo(ResultStatus.SUCCESS, value, null));
            source1 = loading;
        } else {
            MutableLiveData async = new MutableLiveData();
            NetworkManager.INSTANCE.request(new RalmeTixCall(1, null), new SwitchedLambda(this.weeklyRepository, 2), async, false);
            source1 = async;
        }

        MediatorLiveData wrapped1 = LiveDataExtensions.toMediatorLiveData(source1);
        this.statusObserverRegistry.observe(wrapped1);

        // addSource calls the observer on each change of source1 while weeklyList is active,
        // independently of the registry's own wrapper.
        ResultForwardLambda forwardLambda = new ResultForwardLambda(this, source1, 0);
        ForwardingObserver observer = new ForwardingObserver(28, (Function1) forwardLambda);
        this.weeklyList.addSource(source1, observer);

        Calendar calendar = Calendar.getInstance();
        // The time comes from Clock2 rather than the calendar's default, so todayIndex follows
        // whatever that clock reports.
        calendar.setTime(Clock2.INSTANCE.now());

        // Calendar.DAY_OF_WEEK (Sunday = 1) to a Monday-first tab index
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // For example, Wednesday gives DAY_OF_WEEK 4 and index 2, which is WEDNESDAY_TAB; Sunday
        // gives 1 and index 6.
        switch (day) {
            case 1:
                todayIndex = 6;
                break;
            case 2:
                todayIndex = 0;
                break;
            case 3:
                todayIndex = 1;
                break;
            case 4:
                todayIndex = 2;
                break;
            case 5:
                todayIndex = 3;
                break;
            case 6:
                todayIndex = 4;
                break;
            case 7:
                todayIndex = 5;
                break;
            default:
                todayIndex = 0;
                break;
        }
        selectedIndex = todayIndex;
    }

    /**
     * Returns the weekday's chosen title ids, minus those with no entry in freeEpisodes, in their
     * original order. Returns null when the weekday or its chosen array is null.
     */
    public final ArrayList filterTitleIds(Weekday weekday) {
        ArrayList filteredIds;
        // Any other filter value, including null, selects the latest list.
        if (this.acquisitionFilter.getValue() == NotificationType.FREE_EPISODE_UPDATE) {
            if (weekday != null) {
                Integer[] freeIds = weekday.getFreeTitleIdList();
                if (freeIds != null) {
                    // Copying into an ArrayList gives a list that supports remove; the list from
                    // Arrays.asList is fixed-size and would throw on remove.
                    filteredIds = new ArrayList(Arrays.asList(freeIds));
                } else {
                    filteredIds = null;
                }
            } else {
                filteredIds = null;
            }
        } else {
            if (weekday != null) {
                Integer[] latestIds = weekday.getLatestTitleIdList();
                if (latestIds != null) {
                    filteredIds = new ArrayList(Arrays.asList(latestIds));
                } else {
                    filteredIds = null;
                }
            } else {
                filteredIds = null;
            }
        }

        // Ids that have no entry in the current weekly title list
        ArrayList missingIds = null;
        if (filteredIds != null) {
            missingIds = new ArrayList();
            Iterator it = filteredIds.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                int id = ((Number) obj).intValue();
                // Read on every outer pass. If freeEpisodes holds null, no id finds a match, so
                // every id is marked missing and the result is an empty list, not null.
                List currentWeek = (List) freeEpisodes.getValue();
                RalmeTix ralmeTix = null;
                if (currentWeek != null) {
                    Iterator it2 = ((Iterable) currentWeek).iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            Object element2 = it2.next();
                            RalmeTix item = (RalmeTix) element2;
                            // The scan stops at the first item with a matching title id; reaching
                            // the end without one leaves ralmeTix null.
                            if (item.getTitleId() != id) {
                                continue;
                            }
                            ralmeTix = (RalmeTix) element2;
                        }
                        break;
                    }
                }
                if (ralmeTix == null) {
                    missingIds.add(obj);
                }
            }
        }

        // Removal happens after the scan, so filteredIds is not changed while its iterator is in
        // use, which would throw ConcurrentModificationException.
        if (missingIds != null) {
            Iterator it3 = missingIds.iterator();
            while (it3.hasNext()) {
                Object element = it3.next();
                int titleId = ((Number) element).intValue();
                // Integer.valueOf selects remove(Object), which removes by value, not by index.
                // Each call drops one occurrence, and a repeated id is listed once per occurrence,
                // so all copies go. Example: latest ids [5, 8, 9] with entries for 5 and 9 give
                // missing [8] and return [5, 9].
                filteredIds.remove(Integer.valueOf(titleId));
            }
        }

        return filteredIds;
    }

    /**
     * Launches LoadAllTitlesCoroutine on the application scope with the IO dispatcher and returns
     * at once; latestEpisodes is updated later through postValue.
     */
    public final void loadAllTitles() {
        PersistentDatabase persistentDatabase = DatabaseProvider.INSTANCE.getPersistentDatabase(AppUtils.getMageApplication()).getDatabase();

        LoadAllTitlesCoroutine coroutine = new LoadAllTitlesCoroutine(persistentDatabase, this, null);
        BuildersKt.launch(AppUtils.getMageApplication().appScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, coroutine);
    }
}
