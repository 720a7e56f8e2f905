/*
 * Gives a ViewModel scope a reference to the loading state holder kept by the application's
 * tracker component, read once when the model is constructed and never replaced afterwards.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.LoadingStateHolder;
import ui.extensions.AppUtils;

import com.calvotor.mage2.app.MageApplication;

public final class PurchaseShortageViewModel extends ViewModel {
    public final LoadingStateHolder profileRepository;

    public PurchaseShortageViewModel() {
        MageApplication mageApplication = MageApplication.instance;
        // The app-wide loading state holder.
        this.profileRepository = AppUtils.getMageApplication().analyticsTracker.getLoadingStateHolder();
    }
}
