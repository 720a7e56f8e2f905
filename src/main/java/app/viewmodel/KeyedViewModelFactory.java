/*
 * Creates a RefreshableListViewModel from an id and a string key, whatever class is requested.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class KeyedViewModelFactory implements ViewModelProvider.Factory {
    public final int id;
    public final String key;

    public KeyedViewModelFactory(int i, String str) {
        this.id = i;
        this.key = str;
    }

    @Override
    public final ViewModel create(Class cls) {
        String key = this.key;
        // A null key becomes the empty string, so the view model never receives null, although the
        // key field itself may still hold null.
        if (key == null) {
            key = "";
        }
        return new RefreshableListViewModel(this.id, key);
    }
}
