/*
 * Returns a new PurchaseViewModel from every create call, whatever class is requested. The cast is
 * unchecked, so the requested type must fit that class.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ConfigViewModelFactory implements ViewModelProvider.Factory {

    @SuppressWarnings("unchecked") // ViewModelClass -> T should be safe cast
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PurchaseViewModel();
    }
}
