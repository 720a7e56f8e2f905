/*
 * Factory that captures a channel id and builds a new ChannelItemsViewModel for it on every create
 * call; a different channel needs a new factory.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ChannelViewModelFactory implements ViewModelProvider.Factory {
    public final int channelId;

    public ChannelViewModelFactory(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ChannelItemsViewModel(channelId);
    }
}
