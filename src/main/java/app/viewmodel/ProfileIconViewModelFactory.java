/*
 * Supplies ProfileIconViewModel instances to a ViewModelProvider, each built around the one
 * application passed to this factory's constructor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

public final class ProfileIconViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Typed as Application, so the MageApplication given to the constructor is stored widened;
     * being final, every model gets that same object.
     */
    public final Application application;

    public ProfileIconViewModelFactory(MageApplication mageApplication) {
        this.application = mageApplication;
    }

    @Override
    public final ViewModel create(Class cls) {
        // Returns a ProfileIconViewModel bound to the stored application, ignoring the requested
        // class.
        return new ProfileIconViewModel(this.application);
    }
}
