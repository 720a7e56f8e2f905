/*
 * Builds a new ProfileEditViewModel on every create call and passes it the application given at
 * construction. The requested class is not checked, so callers must ask for a type that
 * ProfileEditViewModel can be cast to.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

public final class ApplicationViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    public final Application application;

    public ApplicationViewModelFactory(@NonNull MageApplication application) {
        this.application = application;
    }

    @SuppressWarnings("unchecked") // ViewModelClass -> T should be safe cast
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ProfileEditViewModel(application);
    }
}
