/*
 * Loads the shop list for every purchase filter and merges the results for the billing manager.
 * invokeSuspend creates one MutableLiveData per filter, fires one request into each, and adds each
 * as a source of a single MediatorLiveData. A forever-observer on the mediator then hands merged
 * updates, the captured items and the manager to LiveDataObserver. Nothing suspends; the work goes
 * on through observers after invokeSuspend returns.
 */
package app.viewer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.NetworkManager;
import app.network.ShopListMerger;
import app.data.history.PurchaseFilter;
import app.repository.GetShopListCall;
import app.repository.ResponseMapper5;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

public final class StatusLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver of the merged result, carried into each copy by create.
     */
    public final BillingManager viewModel;
    /**
     * Declared as List but set from an ArrayList parameter, which create relies on when it casts
     * it back.
     */
    public final List items;

    public StatusLoader(BillingManager billingManager, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = billingManager;
        this.items = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StatusLoader(this.viewModel, (ArrayList) this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StatusLoader statusLoader = (StatusLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        statusLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BillingManager billingManager = this.viewModel;
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        int length = PurchaseFilter.values().length;
        ArrayList list = new ArrayList(length);
        // One MutableLiveData per PurchaseFilter constant, so slot i matches the filter ordinal
        // used by the next loop.
        for (int i = 0; i < length; i++) {
            list.add(new MutableLiveData());
        }
        // Same constant count as length, so list.get(ordinal) below stays in range.
        int filterCount = PurchaseFilter.values().length;
        for (int ordinal = 0; ordinal < filterCount; ordinal++) {
            // The ordinal picks the filter for GetShopListCall, and the slot with the same index
            // receives its response.
            NetworkManager.request(new GetShopListCall(ordinal, (Continuation) null), ResponseMapper5.shopListAlt, (MutableLiveData) list.get(ordinal), false);
            // Every source shares one ShopListMerger over the whole list, so an update from one
            // filter can be combined with the latest values of the others.
            mediatorLiveData.addSource((LiveData) list.get(ordinal), new ForwardingObserver(14, new ShopListMerger(mediatorLiveData, list)));
        }
        // observeForever needs no lifecycle owner and keeps receiving merged values after this
        // body has returned.
        mediatorLiveData.observeForever(new LiveDataObserver(mediatorLiveData, (ArrayList) this.items, billingManager, 1));
        return Unit.INSTANCE;
    }
}
