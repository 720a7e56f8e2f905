/*
 * Runs one of several background jobs chosen by kind, with target cast to whatever type that job
 * needs. Because the class is a Callable, an executor can run it and hand back the result. Kind 0
 * flushes a disk cache and may rebuild its journal. Kinds 1 and 4 run the same call sequence and
 * differ only in where the database and statement come from. Kind 3 renders a view into Base64
 * JPEG text, and any other kind throws after its calls.
 */
package app.ads2

import analytics.WorkerComponent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.android.gms.measurement.internal.zzbf
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zznv
import com.google.firebase.analytics.FirebaseAnalytics
import results.Done
import support.ImageRequest
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class BackgroundTask : Callable<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 5, which call handles in its else branch.
     */
    constructor(target: zzic, event: zzbf, name: String) {
        this.kind = 5
        this.target = target
    }

    constructor(view: View) {
        this.kind = 3
        // The view is held weakly, so a task that has not run yet does not keep it alive; call
        // returns an empty string once the view has been collected.
        this.target = WeakReference(view)
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        when (this.kind) {
            0 -> {
                val cache = this.target as DiskCache
                // The whole flush, trim check and rebuild runs under the cache's own monitor, so
                // no other block synchronized on the same cache can run between those steps.
                synchronized(cache) {
                    if (cache.journal != null) {
                        cache.flush()
                        if (cache.needsTrim()) {
                            cache.rebuildJournal()
                            // Size goes back to 0 only on the path where the journal was rebuilt.
                            cache.size = 0
                        }
                    }
                }
                return null
            }
            1 -> {
                val holder = this.target as com.moloco.sdk.acm.db.h_2
                val shared: SharedSQLiteStatement = holder.d
                val statement: SupportSQLiteStatement = shared.a()
                val roomDatabase: RoomDatabase = holder.a
                // c() runs before the try, and s() runs only if F() returns normally; l() and
                // shared.c(statement) sit in finally, so the statement goes back to shared even
                // when F() or s() throws.
                roomDatabase.c()
                try {
                    statement.F()
                    roomDatabase.s()
                } finally {
                    roomDatabase.l()
                    shared.c(statement)
                }
                return Done.INSTANCE
            }
            2 -> return (this.target as FirebaseAnalytics).a.zze()
            3 -> {
                val view = (this.target as WeakReference<*>).get() as View?
                if (view == null || view.width == 0 || view.height == 0) {
                    // A collected view, or one not laid out yet (width or height 0), yields ""
                    // instead of reaching Bitmap.createBitmap, which rejects zero sizes.
                    return ""
                }
                // RGB_565 uses 2 bytes per pixel with no alpha; a 100 by 50 view needs 10,000
                // bytes before compression.
                val bitmapObj = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                view.draw(Canvas(bitmapObj))
                val bo = ByteArrayOutputStream()
                // JPEG quality 10 out of 100 keeps the encoded text short at the cost of detail.
                bitmapObj.compress(Bitmap.CompressFormat.JPEG, 10, bo)
                // Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
                return Base64.encodeToString(bo.toByteArray(), 2)
            }
            4 -> {
                val request = this.target as ImageRequest
                // Same sequence as kind 1, with the database taken from request.first and the
                // statement from request.third.
                val shared: SharedSQLiteStatement = request.third as com.moloco.sdk.acm.db.DaoStatement
                val statement: SupportSQLiteStatement = shared.a()
                val roomDatabase = request.first as RoomDatabase
                roomDatabase.c()
                try {
                    statement.F()
                    roomDatabase.s()
                } finally {
                    roomDatabase.l()
                    shared.c(statement)
                }
                return Done.INSTANCE
            }
            else -> {
                val service = this.target as zzic
                service.a.W()
                val component: WorkerComponent = service.a.h
                zznv.t(component)
                component.check()
                // This branch always ends by throwing, after the calls above have run.
                throw IllegalStateException("Unexpected call on client side")
            }
        }
    }
}
