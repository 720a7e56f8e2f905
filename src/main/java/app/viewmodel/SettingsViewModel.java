/*
 * Only hands out two shared repositories from the application component: the viewer repository,
 * and the status registry stored under the name userRepository.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import component.AppComponent;
import app.repository.StatusObserverRegistry;
import app.repository.ViewerRepository;
import ui.extensions.AppUtils;


public final class SettingsViewModel extends ViewModel {
    public final ViewerRepository contentRepository;
    /**
     * This holds the status registry, not a user repository.
     */
    public final StatusObserverRegistry userRepository;

    public SettingsViewModel() {
        AppComponent component = AppUtils.getMageApplication().analyticsTracker;
        this.contentRepository = component.getViewerRepository();
        this.userRepository = component.statusRegistry;
    }
}
