/*
 * Creates a BaseDateViewModel from the stored string key, whatever class is requested.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StringKeyViewModelFactory implements ViewModelProvider.Factory {
    public final String key;

    public StringKeyViewModelFactory(String str) {
        // Stored as given, so a null key reaches the view model unchanged.
        this.key = str;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new BaseDateViewModel(this.key);
    }
}
