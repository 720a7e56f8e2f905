/*
 * Holds four untyped fields that three constructors fill differently: a view binding over a root
 * layout and three text views, a supplier that pulls a context, event store and scheduler config
 * from three suppliers to build a WorkScheduler, or a regex matcher with its input and a
 * MatchGroupCollection. Each method casts the fields to what one constructor stores, so calling it
 * on an instance from another constructor fails with a ClassCastException.
 */
package app.data

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding
import app.velmetro.AdCallbackRouter
import app.comic.EpisodeList
import app.comic.MatchGroupCollection
import app.imagecache.PermanentImageCacheTask
import converter.DateConverter
import dao.PersistentTagDao
import app.inject.InstanceProvider
import app.scheduling.SchedulerConfig
import app.scheduling.WorkScheduler
import app.storage.EventStore
import app.time.Clock
import app.time.SharedDefaults
import app.util.SupplierFactory
import java.util.regex.Matcher

class ComponentProvider :
    ViewBinding,
    SupplierFactory {
    @JvmField
    val owner: Any?

    @JvmField
    val source: Any?

    @JvmField
    val cache: Any?

    @JvmField
    var holder: Any? = null

    constructor(
        layout: ConstraintLayout?,
        firstText: TextView?,
        secondText: TextView?,
        thirdText: TextView?
    ) {
        this.owner = layout
        this.source = firstText
        this.cache = secondText
        this.holder = thirdText
    }

    constructor(
        contextProvider: InstanceProvider?,
        eventStoreProvider: SupplierFactory?,
        configProvider: AdCallbackRouter?
    ) {
        val clockProvider = SharedDefaults.monotonicClock
        this.owner = contextProvider
        this.source = eventStoreProvider
        this.cache = configProvider
        // holder gets the shared monotonic clock supplier from SharedDefaults rather than from a
        // parameter, and get still calls it.
        this.holder = clockProvider
    }

    constructor(matcher: Matcher?, input: CharSequence) {
        this.owner = matcher
        this.source = input
        // holder is left null here, so the first getList call creates the EpisodeList.
        this.cache = MatchGroupCollection(this, 1)
    }

    /**
     * Creates the EpisodeList once and caches it in holder, so later calls return the same
     * instance.
     */
    fun getList(): List<*> {
        if (this.holder == null) {
            this.holder = EpisodeList(this)
        }
        return this.holder as EpisodeList
    }

    override fun get(): Any {
        val context = (this.owner as SupplierFactory).get() as Context?
        val eventStore = (this.source as SupplierFactory).get() as EventStore?
        val config = (this.cache as SupplierFactory).get() as SchedulerConfig?
        // The clock is requested, but the scheduler is built without it
        (this.holder as SupplierFactory).get() as Clock?
        return WorkScheduler(context, eventStore, config)
    }

    override fun getRoot(): View {
        return this.owner as ConstraintLayout
    }
}
