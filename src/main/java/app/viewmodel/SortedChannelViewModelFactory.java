/*
 * Factory that captures a channel id and a PlanType and passes both to a new AssetViewModel on
 * every create call, ignoring the requested class. Each channel and plan pair needs its own
 * factory.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.history.PlanType;

public final class SortedChannelViewModelFactory implements ViewModelProvider.Factory {
    public final int channelId;
    public final PlanType sortMode;

    public SortedChannelViewModelFactory(int channelId, PlanType sortMode) {
        this.channelId = channelId;
        this.sortMode = sortMode;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new AssetViewModel(channelId, sortMode);
    }
}
