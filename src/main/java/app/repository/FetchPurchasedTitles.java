/*
 * Requests a page of purchased titles from BookshelfApi as a one-argument suspend lambda. page and
 * titleSize go to getTelteRaList unchanged. The numeric sortType is first turned into a text key
 * by the switch in invokeSuspend.
 */
package app.repository;

import kotlin.ResultKt;

import com.calvotor.mage2.generated.api.BookshelfApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FetchPurchasedTitles extends SuspendLambda implements Function1<Object, Object> {
    public final int page;
    public final int titleSize;
    /**
     * Valid values are 1 to 5. Any other value makes invokeSuspend throw before BookshelfApi is
     * called.
     */
    public final int sortType;

    public FetchPurchasedTitles(int i, int i2, int i3, Continuation continuation) {
        super(1, continuation);
        this.page = i;
        this.titleSize = i2;
        this.sortType = i3;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new FetchPurchasedTitles(this.page, this.titleSize, this.sortType, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((FetchPurchasedTitles) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BookshelfApi bookshelfApi = new BookshelfApi();
        // Maps the sort type to the API's sort key.
        String str;
        // For example, sortType 4 sends "download_date_desc" and sortType 2 sends
        // "purchased_date_asc". Purchase date and download date each have a desc and an asc key,
        // and 3 has a single alphabetical key.
        switch (this.sortType) {
            case 1:
                str = "purchased_date_desc";
                break;
            case 2:
                str = "purchased_date_asc";
                break;
            case 3:
                str = "abc_order";
                break;
            case 4:
                str = "download_date_desc";
                break;
            case 5:
                str = "download_date_asc";
                break;
            default:
                throw null;
        }
        return bookshelfApi.getTelteRaList(this.page, this.titleSize, str);
    }
}
