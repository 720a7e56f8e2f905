package app.data

import android.content.Context
import app.backend.CreationContextFactory
import app.flow.Flow2
import app.flow.FlowCollector
import app.flow.FlowUtils
import app.flow.ThrottledCollector
import app.home.LoaderOptions
import app.home.RequestDefaults
import app.inject.InstanceProvider
import app.operation.FoldOperation
import app.time.Clock
import app.time.SharedDefaults
import app.util.SupplierFactory
import kotlin.jvm.internal.Ref

/**
 * What the three fields hold depends on the constructor. collect and get each work only
 * on the values their constructor sets up (the comment tab's view binding moved out as
 * app.comment.CommentListBinding).
 */
class ThrottledFlowProvider :
    SupplierFactory,
    Flow2 {
    @JvmField
    val context: Any?

    @JvmField
    val provider: Any?

    @JvmField
    val dependency: Any?

    constructor(contextProvider: InstanceProvider?) {
        val wallClockProvider = SharedDefaults.wallClock
        val monotonicClockProvider = SharedDefaults.monotonicClock
        this.context = contextProvider
        this.provider = wallClockProvider
        this.dependency = monotonicClockProvider
    }

    constructor(upstream: FlowUtils?, operation: FoldOperation?) {
        // 0 is the starting accumulator, and collect emits it before any upstream value.
        this.context = 0
        this.provider = upstream
        this.dependency = operation
    }

    constructor(context: Context) {
        // Keeping the application context means this object does not hold on to a shorter-lived
        // context such as an activity.
        this.context = context.applicationContext
        this.provider = RequestDefaults.defaultOptions
        this.dependency = LoaderOptions()
    }

    /**
     * Emits the initial value held in [context], then every value accumulated
     * by the operation in [dependency] over the upstream flow in [provider].
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The accumulator is passed by reference, so ThrottledCollector works with the same holder
        // whose initial element is emitted here.
        val accumulator = Ref.ObjectRef<Any?>()
        accumulator.element = context
        // The initial value is emitted before the upstream is collected. A collector therefore
        // always receives it first, even when the upstream is empty.
        collector.emit(accumulator.element)

        val upstream = provider as Flow2
        val throttledCollector = ThrottledCollector(
            accumulator,
            dependency as FoldOperation,
            collector
        )
        upstream.collect(throttledCollector)
    }

    /**
     * Works only for the provider constructor, where each field holds a SupplierFactory.
     */
    override fun get(): Any {
        val appContext = (this.context as SupplierFactory).get() as Context?
        val wallClock = (this.provider as SupplierFactory).get() as Clock?
        val monotonicClock = (this.dependency as SupplierFactory).get() as Clock?
        return CreationContextFactory(appContext, wallClock, monotonicClock)
    }
}
