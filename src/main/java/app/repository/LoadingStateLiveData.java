package app.repository;

import androidx.lifecycle.MediatorLiveData;

import app.network.ResultStatus;

import java.util.LinkedHashSet;

public final class LoadingStateLiveData extends MediatorLiveData {
    public final LinkedHashSet pendingSources;

    public LoadingStateLiveData() {
        this.pendingSources = new LinkedHashSet();
    }

    /**
     * The status is LOADING while any source is pending and SUCCESS once the set is empty.
     * Repeated calls with an unchanged status skip setValue.
     */
    public final void updateState() {
        ResultStatus loading;
        if (this.pendingSources.size() > 0) {
            loading = ResultStatus.LOADING;
        }
        else {
            loading = ResultStatus.SUCCESS;
        }
        loading.toString();
        if (loading != this.getValue()) {
            this.setValue(loading);
        }
    }
}
