package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory for ViewModels
 */
public final class FormViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Always builds a new SaveAccountViewModel, whatever modelClass asks for.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new SaveAccountViewModel();
    }
}
