/*
 * Holds the icon repository and the shared status registry taken from the application's component
 * at construction, with no state or logic of its own.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.IconRepository;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;

public final class GachaViewModel extends ViewModel {
    public final IconRepository purchaseSource;
    public final StatusObserverRegistry sessionSource;

    public GachaViewModel() {
        this.purchaseSource = AppUtils.getMageApplication().getAnalyticsTracker().getIconRepository();
        this.sessionSource = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();
    }
}
