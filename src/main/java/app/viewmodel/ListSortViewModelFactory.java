/*
 * Builds ListSortViewModel instances around the one id fixed at construction, so every create call
 * makes a new instance carrying that same id.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ListSortViewModelFactory implements ViewModelProvider.Factory {
    public final int targetId;

    public ListSortViewModelFactory(int targetId) {
        this.targetId = targetId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // targetId becomes the ListSortViewModel's channelId; modelClass is ignored.
        return (T) new ListSortViewModel(targetId);
    }
}
