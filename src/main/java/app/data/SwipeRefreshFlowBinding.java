/*
 * Serves two roles through three untyped fields. As a view binding, its root is the first field
 * cast to SwipeRefreshLayout. As a flow, it combines the first and second fields using the
 * transform field. An instance is usable only in the role its fields were filled for, since each
 * method casts them to different types.
 */
package app.data;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.combine.CombineTransformAdapter;
import app.context.Continuation2;
import app.core.Unit;
import app.flow.Flow2;
import app.flow.FlowCollector;
import app.flowinternal.CoroutineContextScope;
import app.flowinternal.UndispatchedContextCollector;
import app.functions.Function3;
import app.intrinsics.CoroutineSingletons;
import app.scope.CoroutineScope2;

public final class SwipeRefreshFlowBinding implements ViewBinding, Flow2 {
    public Object first;
    public Object second;
    public Object transform;

    public SwipeRefreshFlowBinding() {
    }

    public SwipeRefreshFlowBinding(Object first, Object second, Object transform) {
        this.first = first;
        this.second = second;
        this.transform = transform;
    }

    @Override // app.flow.Flow2
    public Object collect(FlowCollector flowCollector, Continuation2 continuation) {
        // Either cast throws ClassCastException if the fields hold views rather than flows.
        Flow2[] flowArr = {(Flow2) this.first, (Flow2) this.second};
        final CombineTransformAdapter combineTransformAdapter = new CombineTransformAdapter((Function3) this.transform, null, 5);
        UndispatchedContextCollector undispatchedContextCollector = new UndispatchedContextCollector(flowArr, combineTransformAdapter, flowCollector, null);
        // The scope serves as both the coroutine scope and the block's receiver.
        CoroutineContextScope scope = new CoroutineContextScope(continuation, continuation.getContext());
        Object result = CoroutineScope2.startUndispatched(scope, scope, undispatchedContextCollector);
        // Only the suspend marker is passed through; any other result is reported as
        // Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Throws ClassCastException if first is not a SwipeRefreshLayout, for example when the
        // instance was built as a flow.
        return (SwipeRefreshLayout) this.first;
    }
}
