package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class PointTicketViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class cls) {
        // Returns a new PointTicketViewModel whatever class is requested.
        return new PointTicketViewModel();
    }
}
