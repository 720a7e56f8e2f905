package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

/**
 * An implementation of {@link ViewModelProvider.Factory} which simply
 * creates {@link
 * ScrollStateViewModel} instances.
 */
public final class ScrollStateViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    public final Application application;

    public ScrollStateViewModelFactory(@NonNull MageApplication application) {
        this.application = application;
    }

    /**
     * modelClass is ignored; each call builds a new instance with the stored application.
     */
    @SuppressWarnings("unchecked") // ViewModelClass -> T should be safe cast
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ScrollStateViewModel(application);
    }
}
