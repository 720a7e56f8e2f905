/*
 * Builds a TitleDetailViewModel for one comic id and the application, whatever class the provider
 * asks for.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

public final class ComicIdViewModelFactory implements ViewModelProvider.Factory {
    public final int comicId;
    public final Application application;

    public ComicIdViewModelFactory(int i, MageApplication mageApplication) {
        this.comicId = i;
        this.application = mageApplication;
    }

    @Override
    public final ViewModel create(Class cls) {
        // The requested class is never checked, so this factory should only be used where a
        // TitleDetailViewModel is wanted.
        return new TitleDetailViewModel(this.comicId, this.application);
    }
}
