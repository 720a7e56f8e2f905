package app.viewer;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.app.MageApplication;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The viewer's bookmark events: the saved position found at start (bookmarkNotify) and the user's
 * answer whether to resume it (setViewing, received through viewingEvents).
 */
public final class ViewingStateStore {
    public static boolean viewingFlag;
    public static final Channel<Boolean> viewingEvents = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public static final MutableLiveData viewingLiveData = new MutableLiveData<>();
    /** A saved position ready to resume; one waits until it is collected. */
    public static final MutableSharedFlow<BookmarkNotify> bookmarkNotify = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    /**
     * Returns at once; UpdateFlagCoroutine runs later on the main dispatcher within the app scope.
     */
    public static void setViewing(boolean z) {
        UpdateFlagCoroutine updateFlagCoroutine = new UpdateFlagCoroutine(z);
        BuildersKt.launch(MageApplication.instance.appScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, updateFlagCoroutine);
    }

    // loadViewingState, clearViewing and saveViewingState moved to BookmarkStateStore.
}
