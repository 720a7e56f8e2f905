/*
 * Creates an ItemDetailViewModel for the stored integer key, whatever class is requested.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class IntKeyViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Passed as the item id, and each view model created from it starts its own fetch.
     */
    public final int key;

    public IntKeyViewModelFactory(int i) {
        this.key = i;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new ItemDetailViewModel(this.key);
    }
}
