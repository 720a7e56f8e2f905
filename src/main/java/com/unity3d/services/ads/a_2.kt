/*
 * Runs one deferred job chosen by the kind in a, with b as the target and c as the payload. Each
 * branch casts both to its own types, so a mismatched pairing fails with ClassCastException. Kinds
 * 0 to 28 cover ad SDK callbacks, an auto-scroll step, fragment strict-mode penalties, worker
 * future completion, player update bookkeeping, Room writes, timer scheduling, audio track release
 * and two value helpers. Any other kind runs the Runnable in c under a thread priority and
 * StrictMode policy. Fields never change after construction, so each run repeats the same job.
 */
package com.unity3d.services.ads

import android.content.Context
import android.media.AudioTrack
import android.os.Bundle
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import autoscroll.AutoScrollStep
import com.facebook.internal.J_2
import com.facebook.o_2
import com.google.common.util.concurrent.ListenableFuture
import com.calvotor.mage2.generated.model.Splash
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import dao.AppInfoDao
import app.data.ComicDao
import app.data.MultiEntityInsertionAdapter
import app.data.MultiTableInsertAdapter
import app.data.SwipeRefreshFlowBinding
import dao.UserDao
import e4.f
import entity.AppInfoEntity
import app.comic.Splash2
import app.comic.TitleEpisodeSortRow
import entity.UserEntity
import app.comic.ViewerRecord
import h1.D_2
import h1.E_2
import h1.H_2
import h1.J0_2
import h1.N_2
import h1.y0_2
import h1.z0_2
import app.bootstrap.g
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import app.repository.StatusObserverRegistry

class a_2 : Runnable {
    /** kind */
    @JvmField
    val a: Int

    /** task */
    @JvmField
    val b: Any?

    /** data */
    @JvmField
    val c: Any?

    /** コンストラクタ */
    constructor(kind: Int, task: Any?, data: Any?) {
        this.a = kind
        this.b = task
        this.c = data
    }

    /**
     * Takes the same values with data first and kind last. Data must be a String, and the
     * resulting fields match those of the first constructor.
     */
    constructor(data: String, task: Any?, kind: Int) {
        this.a = kind
        this.c = data
        this.b = task
    }

    override fun run() {
        when (a) {
            // Kinds 0 to 4 only cast b and c and pass them on, so the cast types alone define
            // which pairings work.
            0 -> UnityAdsImplementation.a(
                b as IUnityAdsLoadListener,
                c as String
            )
            1 -> BiddingBaseManager.a(
                b as BiddingBaseManager,
                c as BiddingSignals
            )
            2 -> BiddingBaseManager.b(
                b as BiddingBaseManager,
                c as String
            )
            3 -> ShowOperationState.b(
                b as ShowOperationState,
                c as String
            )
            4 -> ShowOperationState.d(
                b as ShowOperationState,
                c as UnityAds.UnityAdsShowCompletionState
            )
            5 -> {
                val target: f = b as f
                val onEachFailureListener: e4.b_2 =
                    c as e4.b_2
                target.d(onEachFailureListener.a, onEachFailureListener.b)
            }
            6 -> {
                val recyclerView: RecyclerView = b as AutoScrollRecyclerView
                val scroll: AutoScrollStep = c as AutoScrollStep
                // Catching Throwable keeps even an Error from scrollBy inside this job; that step
                // is simply lost.
                try {
                    recyclerView.scrollBy(scroll.dx, scroll.dy)
                } catch (e: Throwable) {
                    // スクロールの失敗は無視する
                }
            }
            7 -> {
                val policy: FragmentStrictMode.Policy = b as FragmentStrictMode.Policy
                policy.b.a()
            }
            8 -> {
                val violation: Violation = b as Violation
                val threadName = c as String
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $threadName", violation)
                // Kind 8 always ends by throwing the violation after logging it, so the thread
                // running this job gets the exception.
                throw violation
            }
            9 -> {
                val worker: ConstraintTrackingWorker = b as ConstraintTrackingWorker
                val listenableFuture = c as ListenableFuture<ListenableWorker.Result>
                // Holding worker.b's monitor keeps the check of worker.c and the call on worker.d
                // as one step. If worker.c is true, worker.d gets a Retry result; otherwise it
                // gets the future from c.
                synchronized(worker.b) {
                    if (worker.c) {
                        val future: SettableFuture<ListenableWorker.Result> = worker.d
                        future.i(ListenableWorker.Result.Retry())
                    } else {
                        worker.d.k(listenableFuture)
                    }
                }
            }
            10 -> {
                val view = b as View
                val owner: g0.d_2 = c as g0.d_2
                // This guard recurs in kinds 20, 21, 22 and 27: the body runs only when x0.a_2.b
                // returns false for the class, and any Throwable goes to x0.a_2.a instead of
                // escaping. Views other than EditText are ignored.
                if (!x0.a_2.b(g0.d_2::class.java)) {
                    try {
                        if (view is EditText) {
                            owner.b(view)
                        }
                    } catch (th: Throwable) {
                        x0.a_2.a(g0.d_2::class.java, th)
                    }
                }
            }
            11 -> {
                val processedEvents = c as List<Nothing>
                val resultCode = b as Int?
                if (!P8.v_2.U(h0.j_2.a, resultCode) && P8.v_2.U(h0.j_2.b, resultCode)) {
                    // While h0.j_2.e is below 5, each qualifying pass puts the events back at the
                    // front of the list and adds one to e. The pass after e reaches 5 clears the
                    // list and resets e to 0.
                    if (h0.j_2.e >= 5) {
                        h0.j_2.b().clear()
                        h0.j_2.e = 0
                    } else {
                        h0.j_2.b().addAll(0, processedEvents)
                        h0.j_2.e++
                    }
                }
            }
            12 -> {
                val internalHandler = b as E_2
                val playbackInfoUpdate: H_2 = c as H_2
                // Each update's acks are subtracted from a running total, and the rest of this
                // branch runs only when the total hits zero. Until then, updates only record their
                // values into J, K and L.
                internalHandler.I -= playbackInfoUpdate.c
                val pendingOperationAcks = internalHandler.I
                if (playbackInfoUpdate.d) {
                    internalHandler.J = playbackInfoUpdate.e
                    internalHandler.K = true
                }
                if (playbackInfoUpdate.f) {
                    internalHandler.L = playbackInfoUpdate.g
                }
                if (pendingOperationAcks == 0) {
                    val newTimeline: J0_2 = playbackInfoUpdate.b.a
                    if (!internalHandler.k0.a.q() && newTimeline.q()) {
                        internalHandler.l0 = -1
                        internalHandler.m0 = 0L
                    }
                    if (!newTimeline.q()) {
                        val timelines: List<J0_2> =
                            Arrays.asList(*((newTimeline as z0_2).h))
                        // Each entry of p is paired by index with the new timeline's child, after
                        // the two counts are checked for a match.
                        X1.a_2.i(timelines.size == (internalHandler.p).size)
                        for (i in 0..<timelines.size) {
                            ((internalHandler.p)[i] as D_2).b = timelines[i]
                        }
                    }
                    var positionDiscontinuity = true
                    val positionUs: Long
                    // positionUs stays -9223372036854775807 with no discontinuity unless K was
                    // armed and the update's period id or position differs from the current one.
                    // In that case it is the start position, plus period.e when a period is looked
                    // up, for example 2000000 + 500000 = 2500000.
                    if (internalHandler.K) {
                        if (playbackInfoUpdate.b.b == internalHandler.k0.b &&
                            playbackInfoUpdate.b.d == internalHandler.k0.r
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!newTimeline.q() && !playbackInfoUpdate.b.b.a()) {
                                val mediaPeriodId = playbackInfoUpdate.b.b
                                val startPositionUs = playbackInfoUpdate.b.d
                                val period = internalHandler.o
                                newTimeline.h(mediaPeriodId.a, period)
                                positionUs = startPositionUs + period.e
                            } else {
                                positionUs = playbackInfoUpdate.b.d
                            }
                        } else {
                            positionUs = -9223372036854775807L
                        }
                    } else {
                        positionDiscontinuity = false
                        positionUs = -9223372036854775807L
                    }
                    // Clearing K means each arming yields at most one discontinuity report.
                    internalHandler.K = false
                    internalHandler.e0(
                        playbackInfoUpdate.b,
                        1,
                        internalHandler.L,
                        false,
                        positionDiscontinuity,
                        internalHandler.J,
                        positionUs,
                        -1,
                        false
                    )
                }
            }
            13 -> {
                val message: y0_2 =
                    c as y0_2
                try {
                    // The empty synchronized block only acquires and releases the message's
                    // monitor before delivery. b(true) runs in finally, so it is called whether
                    // delivery returns or throws.
                    synchronized(message) {
                    }
                    try {
                        message.a.g(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: h1.n_2) {
                    // 予期しないエラーが発生した場合ログに出力する
                    X1.a_2.p("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            // Kinds 14, 15, 17, 18 and 19 share one order: b() and c() on the database, then the
            // write and s() inside try, then l() in finally. So l() always runs, while s() is
            // skipped if the write throws.
            14 -> {
                val user: UserEntity = c as UserEntity
                val dao: UserDao = b as UserDao
                val database: RoomDatabase = dao.database as RoomDatabase
                database.b()
                database.c()
                try {
                    (dao.insertionAdapter as MultiEntityInsertionAdapter).f(user)
                    database.s()
                } finally {
                    database.l()
                }
            }
            15 -> {
                val appInfo: AppInfoEntity = c as AppInfoEntity
                val dao: AppInfoDao = b as AppInfoDao
                val database: RoomDatabase = dao.database as RoomDatabase
                database.b()
                database.c()
                try {
                    (dao.insertionAdapter as MultiTableInsertAdapter).f(appInfo)
                    database.s()
                } finally {
                    database.l()
                }
            }
            16 -> (b as StatusObserverRegistry).observe(c as LiveData<*>)
            17 -> {
                // Kind 17 first runs the DAO's deleteAllStatement. It then copies each Splash
                // field by field into a Splash2 and inserts the list in a second, separate write.
                val db: ParametersDatabase = b as ParametersDatabase
                val list: List<Splash> = c as List<Splash>
                val dao = db.getParameterLinkDao()
                val database: RoomDatabase = dao.database as RoomDatabase
                database.b()
                val sharedStatement: SharedSQLiteStatement =
                    dao.deleteAllStatement as com.moloco.sdk.acm.db.DaoStatement
                // The shared statement is taken before c() and handed back to c(statement) in
                // finally, even if F() throws. An empty list still runs this delete.
                val statement: SupportSQLiteStatement = sharedStatement.a()
                database.c()
                try {
                    statement.F()
                    database.s()
                } finally {
                    database.l()
                    sharedStatement.c(statement)
                }
                val splashes = list.map { origin ->
                    Splash2(
                        origin.splashId,
                        origin.splashImageUrl,
                        origin.splashWeight
                    )
                }
                val insertDao = db.getParameterLinkDao()
                val insertDatabase: RoomDatabase = insertDao.database as RoomDatabase
                insertDatabase.b()
                insertDatabase.c()
                try {
                    (insertDao.insertionAdapter as MultiEntityInsertionAdapter).e(splashes)
                    insertDatabase.s()
                } finally {
                    insertDatabase.l()
                }
            }
            18 -> {
                val entry: ViewerRecord = c as ViewerRecord
                val dao: ComicDao = b as ComicDao
                val database: RoomDatabase = dao.database as RoomDatabase
                database.b()
                database.c()
                try {
                    (dao.insertionAdapter as MultiTableInsertAdapter).f(entry)
                    database.s()
                } finally {
                    database.l()
                }
            }
            19 -> {
                val appInfo: TitleEpisodeSortRow =
                    c as TitleEpisodeSortRow
                val dao: SwipeRefreshFlowBinding = b as SwipeRefreshFlowBinding
                val database: RoomDatabase = dao.database as RoomDatabase
                database.b()
                database.c()
                try {
                    (dao.insertionAdapter as MultiEntityInsertionAdapter).f(appInfo)
                    database.s()
                } finally {
                    database.l()
                }
            }
            20 -> {
                val eventName = c as String
                val parameters = b as Bundle
                if (!x0.a_2.b(i0.c_2::class.java)) {
                    try {
                        val context: Context = o_2.a()
                        com.facebook.appevents.l_2(context, null).d(parameters, eventName)
                    } catch (th: Throwable) {
                        x0.a_2.a(i0.c_2::class.java, th)
                    }
                }
            }

            21 -> {
                val owner: i0.l_2 = b as i0.l_2
                val indexingTask: TimerTask = c as TimerTask
                if (!x0.a_2.b(i0.l_2::class.java)) {
                    try {
                        try {
                            // Cancelling and replacing the timer leaves at most one timer per
                            // owner running the task, which starts at once and repeats every 1000
                            // ms. Nulling owner.d makes the next kind 22 check treat any non-null
                            // checksum as new.
                            val timer = owner.c
                            timer?.cancel()
                            owner.d = null
                            val newTimer = Timer()
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            owner.c = newTimer
                        } catch (e: Exception) {
                            Log.e(
                                i0.l_2.e,
                                "Error scheduling indexing job",
                                e
                            )
                        }
                    } catch (th: Throwable) {
                        x0.a_2.a(
                            i0.l_2::class.java,
                            th
                        )
                    }
                }
            }
            22 -> {
                val treeJSONString = c as String
                val owner: i0.l_2 = b as i0.l_2
                if (!x0.a_2.b(i0.l_2::class.java)) {
                    try {
                        val bytes = treeJSONString.toByteArray(k9.a_2.a)
                        val checksum = J_2.u("MD5", bytes)
                        val token = h0.c_2.q()
                        // The tree goes to owner.b only when the checksum is null or differs from
                        // owner.d. A string whose checksum equals the stored one is skipped.
                        if (checksum == null || checksum != owner.d) {
                            owner.b(i0.j_2.a(treeJSONString, token, o_2.b()), checksum)
                        }
                    } catch (th: Throwable) {
                        x0.a_2.a(
                            i0.l_2::class.java,
                            th
                        )
                    }
                }
            }
            23 -> {
                val listener: Y1.u_2 = b as Y1.u_2
                val collector: g = listener.b.a.s
                val eventTime = collector.I()
                collector.J(eventTime, 1012, i1.c_2(eventTime, c as String, 2))
            }
            24 -> {
                val audioTrack: AudioTrack = b as AudioTrack
                val releaseToken: V5.f = c as V5.f
                try {
                    // The finally block runs even if flush or release throws: the token's b() is
                    // called and the shared count f0 drops by one under d0's lock. With two
                    // releases pending, only the second to finish sees zero and shuts down e0.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    releaseToken.b()
                    synchronized(j1.D_2.d0) {
                        if (--j1.D_2.f0 == 0) {
                            j1.D_2.e0.shutdown()
                            j1.D_2.e0 = null
                        }
                    }
                }
            }

            // Kinds 25 and 26 run the private helpers below, which read b and c themselves.
            25 -> a()
            26 -> b()
            27 -> {
                val owner: l0.h_2 = b as l0.h_2
                val queryPurchaseHistoryRunnable = c as Runnable
                if (!x0.a_2.b(l0.h_2::class.java)) {
                    try {
                        // The list passed is a copy of owner.r, so later changes to owner.r do not
                        // reach it.
                        owner.d(
                            ArrayList(owner.r),
                            queryPurchaseHistoryRunnable
                        )
                    } catch (th: Throwable) {
                        x0.a_2.a(
                            l0.h_2::class.java,
                            th
                        )
                    }
                }
            }
            28 -> {
                val reference = b as l1.d_2
                val sessionManager = reference.d
                // Runs only when p is non-zero and the reference's c flag is false. The !! throws
                // if t is null at that point.
                if (sessionManager.p != 0 && !reference.c) {
                    val looper: Looper = sessionManager.t!!
                    reference.b = sessionManager.e(looper, reference.a, c as N_2, false)
                    sessionManager.n.add(reference)
                }
            }
            else -> {
                val factory = b as l3.a_2
                // The priority and policy apply to the thread running this job and stay set after
                // the Runnable returns.
                android.os.Process.setThreadPriority(factory.c)
                val threadPolicy = factory.d
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }

                (c as Runnable).run()
            }
        }
    }

    /** 値を一度だけ設定し、待機中の相手へ渡す */
    private fun a() {
        val provider = b as k3.n_2
        val value = c as K3.b_2
        // provider.b starts at the marker k3.n_2.d, so a second call finds a value there and
        // throws. The swap under the lock returns the object previously in a, and f is then called
        // on it outside the lock.
        if (provider.b !== k3.n_2.d) {
            throw IllegalStateException("provide() can be called only once.")
        }
        val oldValue: K3.a_2 = synchronized(provider) {
            val previous = provider.a
            provider.a = null
            provider.b = value
            previous
        }
        oldValue.f(value)
    }

    /** 値を追加する(未確定の間は保留する) */
    private fun b() {
        val set = b as k3.l_2
        val value = c as K3.b_2
        synchronized(set) {
            // Until set.b exists, values wait unresolved in set.a. After that, each value's get()
            // result goes straight into set.b, and the lock keeps the check and the add together.
            if (set.b == null) {
                set.a.add(value)
            } else {
                set.b.add(value.get())
            }
        }
    }
}
