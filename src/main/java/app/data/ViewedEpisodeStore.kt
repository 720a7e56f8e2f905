package app.data

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.viewbinding.ViewBinding
import app.comic.ViewedEpisode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.L0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.M0
import com.calvotor.mage2.ui.common.views.RoundImageView

/**
 * What each field holds depends on the constructor: viewerItems is a RoomDatabase, a List or a
 * ConstraintLayout, and each method casts it to the type it needs.
 */
class ViewedEpisodeStore : ViewBinding {
    @JvmField
    var viewerItems: Any?
    @JvmField
    var viewedEpisodeDao: Any?
    @JvmField
    val upsertDao: Any?
    @JvmField
    val vastTracker: Any

    constructor(a: List<Any?>?, b: List<Any?>?, c: List<Any?>?) {
       val l0 = M0.a()
        this.viewerItems = a
        viewedEpisodeDao = b
        upsertDao = c
        vastTracker = l0
    }

    /**
     * Required by findViewedEpisode, insertViewedEpisode and upsertViewedEpisode.
     */
    constructor(a: RoomDatabase) {
        viewerItems = a
        viewedEpisodeDao = ViewedEpisodeInsertAdapter(a, 16)
        upsertDao = ViewedEpisodeUpdateAdapter(a, 3)
        vastTracker = DeleteTicketStatement(a, 5)
    }

    constructor(a: ConstraintLayout, b: RoundImageView, c: AppCompatTextView, d: RoundImageView) {
        this.viewerItems = a
        viewedEpisodeDao = b
        upsertDao = c
        vastTracker = d
    }

    /**
     * Returns null when no row matches; if several rows match, only the first is used.
     */
    fun findViewedEpisode(i: Int) : ViewedEpisode? {
        val sql_2 = "SELECT * FROM ViewedEpisode WHERE episode_id = ?"
        val _statement = RoomSQLiteQuery.acquire(sql_2, 1)
        var _argIndex = 1
        _statement.k(_argIndex, i.toLong())
        (viewerItems as RoomDatabase).b()
        val _cursor = query((viewerItems as RoomDatabase), _statement, false)
        try {
            var episodeIdIndex = getColumnIndexOrThrow(_cursor, "episode_id")
            var titleIdIndex = getColumnIndexOrThrow(_cursor, "title_id")
            var lastpageIndex = getColumnIndexOrThrow(_cursor, "lastpage_viewed")
            // This column is read with getLong, unlike the int columns.
            var lastReadIndex = getColumnIndexOrThrow(_cursor, "last_read_time_mills")
            var bridgeUid_2 = getColumnIndexOrThrow(_cursor, "id")
            var _result: ViewedEpisode? = null
            if (_cursor.moveToFirst()) {
                _result = ViewedEpisode()
                _result.episodeId = if (_cursor.isNull(episodeIdIndex)) null else _cursor.getInt(episodeIdIndex)
                _result.titleId = if (_cursor.isNull(titleIdIndex)) null else _cursor.getInt(titleIdIndex)
                _result.lastpageViewed =
                    if (_cursor.isNull(lastpageIndex)) null else _cursor.getInt(lastpageIndex)
                _result.lastReadTimeMills =
                    if (_cursor.isNull(lastReadIndex)) null else _cursor.getLong(lastReadIndex)
                val tmpId2 = _cursor.getInt(bridgeUid_2)
                _result.id = tmpId2
            }
            return _result
        } finally {
            _cursor.close()
            _statement.d()
        }
    }


    fun insertViewedEpisode(e: ViewedEpisode) {
        (viewerItems as RoomDatabase).b()
        (viewerItems as RoomDatabase).c()
        try {
            (viewedEpisodeDao as ViewedEpisodeInsertAdapter).f(e)
        (viewerItems as RoomDatabase).s()
        } finally {
            (viewerItems as RoomDatabase).l()
        }
    }

    /**
     * Does nothing when episodeId is null. The lookup and the later write are separate calls.
     */
    fun upsertViewedEpisode(e: ViewedEpisode) {
        val id = e.episodeId
        if (id != null) {
            val e2 = findViewedEpisode(id)
            if (e2 == null) {
                insertViewedEpisode(e)
            } else {
                // Copying the stored id makes the update target the existing row.
                e.id = e2.id
                val lastpage = e2.lastpageViewed
                // A stored lastpageViewed of 1 is kept whatever the incoming value is.
                if (lastpage != null && lastpage == 1) {
                    e.lastpageViewed = 1
                }

                (viewerItems as RoomDatabase).b()
                (viewerItems as RoomDatabase).c()
                try {
                    (upsertDao as ViewedEpisodeUpdateAdapter).e(e)
                    (viewerItems as RoomDatabase).s()
                } finally {
                    (viewerItems as RoomDatabase).l()
                }
            }
        }
    }

    override fun getRoot(): View {
        return this.viewerItems as  ConstraintLayout
    }

    /**
     * Only for instances built by the List constructor. Clearing viewerItems makes a second call a
     * no-op.
     */
    fun releaseItems() {
        val items = viewerItems as List<String>?
        if (items != null) {
            F_2.g(this.vastTracker as L0_2, items, null, 14)
            viewerItems = null
        }
    }
}
