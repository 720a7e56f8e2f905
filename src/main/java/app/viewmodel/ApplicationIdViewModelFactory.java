package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

public final class ApplicationIdViewModelFactory implements ViewModelProvider.Factory {
    public final int id;
    public final Application application;

    /**
     * Accepts a MageApplication but keeps it as a plain Application; create always returns a
     * EvdaNorViewModel for this id.
     */
    public ApplicationIdViewModelFactory(int i, MageApplication mageApplication) {
        this.id = i;
        this.application = mageApplication;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new EvdaNorViewModel(this.id, this.application);
    }
}
