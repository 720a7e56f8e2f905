/*
 * Exposes the legal document repository's terms and privacy streams, each mapped through the same
 * IconPainterHolder.DATA_MAPPER. The constructor sends no request of its own.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.LegalDocumentRepository;
import ui.extensions.AppUtils;


public final class PointTicketViewModel extends ViewModel {
    public final MediatorLiveData rankingLiveData;
    public final MediatorLiveData newsLiveData;

    public PointTicketViewModel() {
        LegalDocumentRepository legalDocumentRepository = AppUtils.getMageApplication().analyticsTracker.getLegalDocumentRepository();
        // Despite the field name, this carries the mapped terms stream.
        this.rankingLiveData = AppUtils.mergeLiveData(legalDocumentRepository.getTermsLiveData(), IconPainterHolder.DATA_MAPPER);
        // Despite the field name, this carries the mapped privacy stream.
        this.newsLiveData = AppUtils.mergeLiveData(legalDocumentRepository.getPrivacyLiveData(), IconPainterHolder.DATA_MAPPER);
    }
}
