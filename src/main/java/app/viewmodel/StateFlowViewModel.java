/*
 * Holds main-screen UI state as coroutine flows: the selected tab, loading and refreshing flags
 * that start false, and three event streams. Tab taps go through onTabSelected, which forwards to
 * an ActionDispatcher.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.history.MainTab;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateFlowViewModel extends ViewModel {
    /**
     * Starts on MainTab.TOP.
     */
    public final MutableStateFlow<MainTab> tabState = StateFlowKt.MutableStateFlow(MainTab.TOP);
    public final MutableStateFlow<Boolean> loadingState;
    public final MutableStateFlow<Boolean> refreshingState;
    public final MutableSharedFlow scrollEvents;
    public final MutableSharedFlow pageEvents;
    public final MutableSharedFlow replayEvents;

    public StateFlowViewModel() {
        Boolean bool = Boolean.FALSE;
        this.loadingState = StateFlowKt.MutableStateFlow(bool);
        this.refreshingState = StateFlowKt.MutableStateFlow(bool);
        // With no replay and no buffer, emit suspends until every subscriber takes the value. When
        // there are no subscribers, the value is dropped.
        this.scrollEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.pageEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // With one extra buffer slot and DROP_OLDEST, emit never suspends and a slow subscriber
        // misses older values. Replay is 0, so new subscribers get no past event.
        this.replayEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    }

    /** A tap on a bottom tab (the bar's onClick): the selected tab again is a reselect, another one is selected (app.deeplink.ActionDispatcher's view model branch). */
    public final void onTabSelected(MainTab tab) {
        // The tab is passed to an ActionDispatcher built with this view model and this method's
        // name and signature.
        new app.deeplink.ActionDispatcher(1, this, StateFlowViewModel.class, "onTabSelected", "onTabSelected(Lapp/data/history/MainTab;)V", 0, 3).invoke(tab);
    }
}
