/*
 * Returns a new SettingsViewModel with no arguments for every create call, whatever class is
 * requested.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultViewModelFactory5 implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class cls) {
        return new SettingsViewModel();
    }
}
