/*
 * Holds notice state in static fields shared across the process. The lazies defer building their
 * values until first read. The LiveData pairs expose the same object under two names, so a value
 * posted to noticeData is what observers of notices receive.
 */
package app.viewer;

import androidx.lifecycle.MutableLiveData;

import app.ads2.CommonUtilsKt;
import kotlin.Lazy;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class NoticeStore {
    public static final Lazy lazyNoticeTitle = CommonUtilsKt.createUnsafeLazy(ValueSupplier.APP_REPOSITORY_CONTAINER);
    public static final Lazy lazyNoticeMessage = CommonUtilsKt.createUnsafeLazy(ValueSupplier.FAVORITE_TITLES_REPOSITORY);

    static {
        CommonUtilsKt.createUnsafeLazy(ValueSupplier.FAVORITE_REPOSITORY);
    }

    public static final LinkedHashMap pagesByKey = new LinkedHashMap();
    public static int pendingCount = 0;
    public static final MutableLiveData noticeData = new MutableLiveData();
    public static final MutableLiveData noticeListData = new MutableLiveData();
    public static final ArrayList pendingNotices = new ArrayList();
    /**
     * notices is the same instance as noticeData, and noticeList the same as noticeListData.
     */
    public static final MutableLiveData notices = noticeData;
    public static final MutableLiveData noticeList = noticeListData;
}
