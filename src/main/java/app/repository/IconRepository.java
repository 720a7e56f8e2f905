package app.repository;

import androidx.lifecycle.LiveData;

import app.network.LoadingInfo;
import app.network.NetworkManager;
import com.calvotor.mage2.generated.model.GetEventInfoResponse;
import component.Callback;
import kotlin.jvm.functions.Function1;

/**
 * The event repository that AppComponent hands out (iconRepository). clear does nothing, so this
 * fills a Callback slot with no side effect.
 */
public final class IconRepository implements Callback {
    @Override
    public final void clear() {
    }

    /** An event's page (GET /event): the LoadingInfo of its GetEventInfoResponse, whose url is the page. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final LiveData<LoadingInfo<GetEventInfoResponse>> fetchEventInfo(int eventId, int page) {
        return NetworkManager.INSTANCE.request(new EventInfoFetcher(eventId, page, null), (Function1) ResponseMapper3Kt.getMAPPER_21(), null, false);
    }
}
