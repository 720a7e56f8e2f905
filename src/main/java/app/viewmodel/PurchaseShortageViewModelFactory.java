package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class PurchaseShortageViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class cls) {
        // Returns a new PurchaseShortageViewModel whatever class is requested.
        return new PurchaseShortageViewModel();
    }
}
