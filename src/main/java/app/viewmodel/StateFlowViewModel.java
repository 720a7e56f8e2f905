package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.history.MainTab;
import app.flow.FlowUtils;
import app.flow.PreferenceStore;
import app.flow.SharedEventFlow;

public final class StateFlowViewModel extends ViewModel {
    /**
     * The tab state starts on MainTab.TOP.
     */
    public final PreferenceStore tabState = FlowUtils.createStateFlow(MainTab.TOP);
    public final PreferenceStore loadingState;
    public final PreferenceStore refreshingState;
    public final SharedEventFlow scrollEvents;
    public final SharedEventFlow pageEvents;
    public final SharedEventFlow replayEvents;

    public StateFlowViewModel() {
        Boolean bool = Boolean.FALSE;
        // Loading and refreshing both start false.
        this.loadingState = FlowUtils.createStateFlow(bool);
        this.refreshingState = FlowUtils.createStateFlow(bool);
        // Scroll and page events are built with identical arguments, so they behave alike; replay
        // events use a different builder.
        this.scrollEvents = FlowUtils.createSharedFlow(0, 0, 0, 7);
        this.pageEvents = FlowUtils.createSharedFlow(0, 0, 0, 7);
        this.replayEvents = FlowUtils.createEventFlow(0, 1, 2);
    }
}
