package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.repository.LegalDocumentRepository;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;

/**
 * Same initial state as FormViewModel: three separate empty-string states plus the application's
 * repository and error registry.
 */
public final class FormViewModel2 extends ViewModel {

    public final LegalDocumentRepository repository;
    public final StatusObserverRegistry errorHandler;

    public final ParcelableSnapshotMutableState nameState;
    public final ParcelableSnapshotMutableState emailState;
    public final ParcelableSnapshotMutableState phoneState;

    public FormViewModel2() {
        MageApplication application = MageApplication.instance;
        LegalDocumentRepository documentRepository = AppUtils.getMageApplication().analyticsTracker.legalDocumentRepository;
        this.repository = documentRepository;

        StatusObserverRegistry errorGate = AppUtils.getMageApplication().analyticsTracker.statusObserverRegistry;
        this.errorHandler = errorGate;

        String initialValue = "";
        ParcelableSnapshotMutableState nameState = SnapshotStateKt.f(initialValue);
        this.nameState = nameState;

        ParcelableSnapshotMutableState emailState = SnapshotStateKt.f(initialValue);
        this.emailState = emailState;

        ParcelableSnapshotMutableState phoneState = SnapshotStateKt.f(initialValue);
        this.phoneState = phoneState;
    }
}
