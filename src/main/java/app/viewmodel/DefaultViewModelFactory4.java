package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultViewModelFactory4 implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class cls) {
        // Returns a new ProfileViewModel2 whatever class is requested.
        return new ProfileViewModel2();
    }
}
