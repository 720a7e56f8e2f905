/*
 * Dispatches one function object across many unrelated callbacks. The constructor fixes a captured
 * value and a case number, and each invoke call casts both that value and its single argument to
 * whatever the chosen case expects. Cases 0, 1, 3 and 24 hand off to AuthorItemClickAction,
 * SaveAccountResult or ResultCallback. The remaining cases run inline: they wrap socket timeouts,
 * forward click events, tile a bitmap, and clear or fill Room tables. Nothing is kept between
 * calls beyond the two constructor values, so a case number paired with the wrong captured type
 * fails only when invoke runs, with a ClassCastException.
 */
package app.titledetail

import analytics.AnalyticsEvent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.cache.MagazineListManager as ViewHolderBinding
import app.comic.Magazine2
import app.comic.MagazineCategory2
import app.data.MultiEntityInsertionAdapter
import app.data.MultiTableInsertAdapter
import app.callback.ResultCallback
import app.dialog.DialogFactory
import app.network.LoadingInfo
import app.network.ResultStatus
import app.repository.LoadingStateLiveData
import app.repository.ViewerRepository
import app.saveaccount.SaveAccountFragment
import app.saveaccount.SaveAccountResult
import app.top.banner.BannerSectionView
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.G_2
import com.moloco.sdk.internal.publisher.Q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.D_2
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.GetGenreListResponse
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.ui.mypage.views.NoticeBalloonUpLayout
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose
import java.net.SocketTimeoutException
import java.util.Date
import kotlin.jvm.internal.Lambda
import search.SearchResultFragment

/**
 * capturedValue is the receiver or sink the selected case works on, and caseIndex picks the branch
 * in invoke; the 1 passed to Lambda gives the object an arity of one, matching Function1.
 */
class SwitchLambda(val capturedValue: Any?, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Cases 2, 15, 17, 19, 26 and the fallback return a computed value, cases 0, 1, 3 and 24
     * return whatever their delegate returns, and every other case returns Unit; any caseIndex
     * above 28, or a negative one, lands in the else branch.
     */
    override fun invoke(obj: Any?): Any? {
        when (caseIndex) {
            // Both indices reuse AuthorItemClickAction, passing caseIndex through unchanged so it
            // receives 0 or 1 along with the captured value.
            0, 1 -> return AuthorItemClickAction(capturedValue, caseIndex).invoke(obj)
            2 -> {
                // A null argument skips the cause walk entirely, leaves rootCause null and ends up
                // returned as null.
                val th = obj as Throwable?
                // Walk down to the innermost cause
                val rootCause: Throwable?
                if (th == null) {
                    rootCause = null
                } else {
                    var current: Throwable = th
                    while (true) {
                        // Stops at the first throwable whose cause is null; for an outer exception
                        // wrapping a SocketTimeoutException that has no cause, current ends on the
                        // SocketTimeoutException.
                        val cause = current.cause ?: break
                        current = cause
                    }
                    rootCause = current
                }
                // Only a timeout at the very bottom of the chain is rewrapped; any other
                // throwable, including a timeout that itself has a cause, is returned unchanged.
                if (rootCause is SocketTimeoutException) {
                    val request = capturedValue as c8.e
                    // Falls back to the text unknown when request.a() gives null or its c field is
                    // null, so the message can always be built.
                    val socketTimeout: Any = (request.a() as a8.a0_2?)?.c ?: "unknown"
                    // The message combines request.a with the timeout value, and the outer
                    // throwable th, not the root cause, is passed along with it.
                    return Z7.b_2(
                        "Socket timeout has expired [url=" + request.a + ", socket_timeout=" + socketTimeout + "] ms",
                        th
                    )
                }
                return th
            }
            // Moved out as SaveAccountResult.
            3 -> return SaveAccountResult(capturedValue as SaveAccountFragment).invoke(obj)
            4 -> {
                val responseValidator = obj as a8.r_2
                // Overwrites c on the argument with g from the captured object, then appends one
                // more entry to its list a, so running this twice on the same argument adds two
                // entries.
                responseValidator.c = (capturedValue as U7.h_2).g
                responseValidator.a.add(a8.j_2(2, null))
                return Unit
            }
            5 -> {
                val th2 = obj as Throwable?
                val job = (capturedValue as c8.d_2).e as p9.s_2
                if (th2 == null) {
                    (job as p9.m0_2).o0()
                } else {
                    (job as p9.m0_2).b0(p9.u_2(false, th2))
                }
                return Unit
            }
            6 -> {
                (capturedValue as ArrayList<String>).add(obj as String)
                return Unit
            }
            7 -> {
                val banner = obj as Banner
                // The listener is read on every call, so one set after this lambda was created is
                // still used; when it is null the click is silently dropped.
                val onBannerClicked = (capturedValue as BannerSectionView).setOnBannerClicked
                if (onBannerClicked != null) {
                    onBannerClicked.invoke(banner)
                }
                return Unit
            }
            8 -> {
                // Cases 8 and 9 take the same argument type and differ only in the receiver they
                // forward it to.
                val serviceButton = obj as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                (capturedValue as Q_2).q.b(serviceButton)
                return Unit
            }
            9 -> {
                val serviceButton2 = obj as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                (capturedValue as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.m_2).b(serviceButton2)
                return Unit
            }
            10 -> {
                val requestHeaders = obj as g8.l_2
                // tokenHolder.c must be the bidtoken h_2 type or the cast throws before anything
                // reaches a.a_2.e.
                val tokenHolder = capturedValue as k5.k_2
                a.a_2.e(
                    requestHeaders,
                    (tokenHolder.c as com.moloco.sdk.internal.services.bidtoken.h_2).b,
                    null
                )
                return Unit
            }
            11 -> {
                // Tile the bitmap over the whole canvas
                val drawScope = obj as DrawScope
                val imageBitmap = capturedValue as ImageBitmap
                // Tiles start at the origin and step by the bitmap size, so a 100 by 40 bitmap on
                // a 250 by 90 scope is drawn at x 0, 100 and 200 and y 0, 40 and 80, nine copies
                // in all, with the last column and row running past the edge.
                val tileWidth = imageBitmap.width.toFloat()
                val tileHeight = imageBitmap.height.toFloat()
                val width = drawScope.size.width
                val height = drawScope.size.height
                var x = 0.0f
                // The outer loop walks columns, so within each column the images are drawn top to
                // bottom before moving right.
                while (x < width) {
                    var y = 0.0f
                    while (y < height) {
                        drawScope.drawImage(imageBitmap, Offset(x, y))
                        y += tileHeight
                    }
                    x += tileWidth
                }
                return Unit
            }
            12 -> {
                val retry = obj as a8.M_2
                // Cases 12 and 13 set the same five fields with the same values, except for the
                // constant given to I_2 and the captured object and tag given to c_2.
                retry.c = a8.I_2(true, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c_2.f)
                retry.b = P6.r_2(true, 1)
                retry.f = 10
                retry.a = a8.L_2.e
                retry.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c_2(capturedValue as app.data.J_2, 2)
                return Unit
            }
            13 -> {
                val retry2 = obj as a8.M_2
                retry2.c = a8.I_2(true, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c_2.g)
                retry2.b = P6.r_2(true, 1)
                retry2.f = 10
                retry2.a = a8.L_2.e
                retry2.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c_2(capturedValue as k5.n_2, 3)
                return Unit
            }
            14 -> {
                val error = obj as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
                // No error is reported when the listener is null; otherwise the error is converted
                // by t3.v0_2.a before d receives it.
                val adShowListener = (capturedValue as r0_2).adShowListener
                if (adShowListener != null) {
                    adShowListener.d(t3.v0_2.a(error))
                }
                return Unit
            }
            15 -> {
                // The list cast is unchecked, so the element type is not verified at this point.
                return D_2.b(obj as List<Nothing>)
            }
            16 -> {
                val error = obj as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
                (capturedValue as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2).a(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e(error)
                )
                return Unit
            }
            17 -> {
                // Ignores obj and builds a new c_2 around the captured object with 0 on every
                // call.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.c_2(
                    capturedValue as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2,
                    0
                )
            }
            18 -> {
                val z = obj as Boolean
                val action = capturedValue as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
                // true hands the counter to timer.a only when it is non-zero, while false logs and
                // cancels the job held in timer.e if there is one.
                if (z) {
                    // Because the comparison is unsigned, any non-zero counter passes, including
                    // one stored as a negative Int.
                    val timer = action.w
                    // The counter is an unsigned value
                    if (Integer.compareUnsigned(timer.a, 0) > 0) {
                        // Masking with 0xffffffffL widens the Int as unsigned, so a stored -1
                        // becomes 4294967295 instead of a negative long.
                        timer.a(timer.a.toLong() and 0xffffffffL)
                    }
                } else {
                    val timer = action.w
                    MolocoLogger.info("LinearGoNextActionImpl", "Canceling timer")
                    val timerJob: p9.t0_2? = timer.e as p9.A0_2?
                    if (timerJob != null) {
                        timerJob.a(null)
                    }
                }
                return Unit
            }
            19 -> {
                val context = obj as Context
                // Each call creates a new FrameLayout; -1 for both sizes is MATCH_PARENT, so the
                // captured view fills it. addView throws if the view already has a parent, so this
                // succeeds only once per captured view unless that view is detached first.
                val frameLayout: ViewGroup = FrameLayout(context)
                frameLayout.addView(capturedValue as View, ViewGroup.LayoutParams(-1, -1))
                return frameLayout
            }
            20 -> {
                val pair = obj as Pair<*, *>
                (capturedValue as NoticeBalloonUpLayout).show(pair.first as String, pair.second as String)
                return Unit
            }
            21 -> {
                val title = obj as Title
                // Mirrors case 7: onItemClick is read on every call, and a null listener drops the
                // tap.
                val onItemClick = (capturedValue as TopRankingViewCompose).onItemClick
                if (onItemClick != null) {
                    onItemClick.invoke(title)
                }
                return Unit
            }
            22 -> {
                (capturedValue as StringBuilder).append(g8.a_2.a((obj as Number).toByte()))
                return Unit
            }
            23 -> {
                // Empty every cached table, then report success
                val parametersDatabase = obj as ParametersDatabase
                val parameterGroupDao = parametersDatabase.getParameterGroupDao()
                val roomDatabase = parameterGroupDao.codec as RoomDatabase
                // Must not run inside a suspending transaction. The statement is acquired before
                // beginTransaction and released in finally, so it returns to the shared pool even
                // when the delete throws.
                roomDatabase.assertNotSuspendingTransaction()
                val sharedSQLiteStatement: SharedSQLiteStatement = parameterGroupDao.outputBuffers as com.moloco.sdk.acm.db.DaoStatement
                val statement = sharedSQLiteStatement.acquire()
                roomDatabase.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    // Without setTransactionSuccessful, endTransaction rolls the delete back.
                    roomDatabase.setTransactionSuccessful()
                } finally {
                    roomDatabase.endTransaction()
                    sharedSQLiteStatement.release(statement)
                }
                val parameterValueDao = parametersDatabase.getParameterValueDao()
                val roomDatabase2 = parameterValueDao.modules as RoomDatabase
                roomDatabase2.assertNotSuspendingTransaction()
                val sharedSQLiteStatement2: SharedSQLiteStatement = parameterValueDao.cache as com.moloco.sdk.acm.db.DaoStatement
                val statement2 = sharedSQLiteStatement2.acquire()
                roomDatabase2.beginTransaction()
                try {
                    statement2.executeUpdateDelete()
                    roomDatabase2.setTransactionSuccessful()
                } finally {
                    roomDatabase2.endTransaction()
                    sharedSQLiteStatement2.release(statement2)
                }
                val parameterOptionDao = parametersDatabase.getParameterOptionDao()
                val roomDatabase3 = parameterOptionDao.modules as RoomDatabase
                roomDatabase3.assertNotSuspendingTransaction()
                val sharedSQLiteStatement3: SharedSQLiteStatement = parameterOptionDao.cache as com.moloco.sdk.acm.db.DaoStatement
                val statement3 = sharedSQLiteStatement3.acquire()
                roomDatabase3.beginTransaction()
                try {
                    statement3.executeUpdateDelete()
                    roomDatabase3.setTransactionSuccessful()
                } finally {
                    roomDatabase3.endTransaction()
                    sharedSQLiteStatement3.release(statement3)
                }
                val parameterTagDao = parametersDatabase.getParameterTagDao()
                val roomDatabase4 = parameterTagDao.module as RoomDatabase
                roomDatabase4.assertNotSuspendingTransaction()
                val sharedSQLiteStatement4: SharedSQLiteStatement = parameterTagDao.metadata as com.moloco.sdk.acm.db.DaoStatement
                val statement4 = sharedSQLiteStatement4.acquire()
                roomDatabase4.beginTransaction()
                try {
                    statement4.executeUpdateDelete()
                    roomDatabase4.setTransactionSuccessful()
                } finally {
                    roomDatabase4.endTransaction()
                    sharedSQLiteStatement4.release(statement4)
                }
                val parameterMetaDao = parametersDatabase.getParameterMetaDao()
                val roomDatabase5 = parameterMetaDao.modules as RoomDatabase
                roomDatabase5.assertNotSuspendingTransaction()
                val sharedSQLiteStatement5: SharedSQLiteStatement = parameterMetaDao.cache as com.moloco.sdk.acm.db.DaoStatement
                val statement5 = sharedSQLiteStatement5.acquire()
                roomDatabase5.beginTransaction()
                try {
                    statement5.executeUpdateDelete()
                    roomDatabase5.setTransactionSuccessful()
                } finally {
                    roomDatabase5.endTransaction()
                    sharedSQLiteStatement5.release(statement5)
                }
                val parameterDao = parametersDatabase.getParameterDao()
                val roomDatabase6 = parameterDao.context as RoomDatabase
                roomDatabase6.assertNotSuspendingTransaction()
                val sharedSQLiteStatement6: SharedSQLiteStatement = parameterDao.embedder as com.moloco.sdk.acm.db.DaoStatement
                val statement6 = sharedSQLiteStatement6.acquire()
                roomDatabase6.beginTransaction()
                try {
                    statement6.executeUpdateDelete()
                    roomDatabase6.setTransactionSuccessful()
                } finally {
                    roomDatabase6.endTransaction()
                    sharedSQLiteStatement6.release(statement6)
                }
                (capturedValue as MutableLiveData<Any?>).i(LoadingInfo(ResultStatus.SUCCESS, Unit, null))
                return Unit
            }
            24 -> return ResultCallback(capturedValue, caseIndex).invoke(obj)
            25 -> {
                (capturedValue as LoadingStateLiveData).updateState()
                return Unit
            }
            26 -> {
                // Compares with equals called on obj, which must be non-null; a null captured
                // value gives false.
                return (obj as LiveData<*>) == (capturedValue as LiveData<*>?)
            }
            27 -> {
                val parametersDatabase = obj as ParametersDatabase
                val parameterOptionDao = parametersDatabase.getParameterOptionDao()
                val magazineCategory = capturedValue as MagazineCategory
                // Six fields are copied by position, so their order must match the
                // MagazineCategory2 constructor.
                val magazineCategory2 = MagazineCategory2(
                    magazineCategory.magazineCategoryId,
                    magazineCategory.isPurchase,
                    magazineCategory.isSearch,
                    magazineCategory.isSubscription,
                    magazineCategory.magazineCategoryNameText,
                    magazineCategory.subscriptionImageUrl
                )
                val roomDatabase7 = parameterOptionDao.modules as RoomDatabase
                roomDatabase7.assertNotSuspendingTransaction()
                // Unlike case 23 no statement is acquired; the insert goes through the outputs
                // adapter inside one transaction and is rolled back if it throws.
                roomDatabase7.beginTransaction()
                try {
                    (parameterOptionDao.outputs as MultiEntityInsertionAdapter).insert(magazineCategory2)
                    roomDatabase7.setTransactionSuccessful()
                } finally {
                    roomDatabase7.endTransaction()
                }
                return Unit
            }
            28 -> {
                val parametersDatabase = obj as ParametersDatabase
                val parameterTagDao = parametersDatabase.getParameterTagDao()
                val magazine = capturedValue as Magazine
                val builder = B7.E_2()
                builder.b(B7.b_2(3))
                // The adapter is built for an Int array with the builder configured above, and d
                // converts each id list, storing an empty string when it returns null.
                val idListAdapter = B7.G_2(builder).a(Array<Int>::class.java, B7.N_2.a)
                val episodeIdList = idListAdapter.d(magazine.episodeIdList) ?: ""
                val hiatusTitleIdList = idListAdapter.d(magazine.hiatusTitleIdList) ?: ""
                // The final Date() records when this call ran, so reinserting the same magazine
                // gives a fresh timestamp.
                val magazine2 = Magazine2(
                    magazine.magazineId,
                    magazine.badge,
                    magazine.coverImageUrl,
                    magazine.description,
                    episodeIdList,
                    hiatusTitleIdList,
                    magazine.issueText,
                    magazine.isSubscription,
                    magazine.magazineCategoryId,
                    magazine.magazineCategoryName,
                    magazine.paidPoint,
                    magazine.releaseDate,
                    Date()
                )
                val roomDatabase8 = parameterTagDao.module as RoomDatabase
                roomDatabase8.assertNotSuspendingTransaction()
                roomDatabase8.beginTransaction()
                try {
                    (parameterTagDao.bodyView as MultiTableInsertAdapter).insert(magazine2)
                    roomDatabase8.setTransactionSuccessful()
                } finally {
                    roomDatabase8.endTransaction()
                }
                return Unit
            }
            else -> {
                val response2 = obj as GetMagazineListResponse
                // Returns null when N yields null for the list, before the captured binding is
                // touched.
                val first = P8.s_2.N(response2.magazineList) as Magazine? ?: return null
                val binding = capturedValue as ViewHolderBinding
                (binding.secondaryRef as LinkedHashMap<Any?, Any?>).put(first.magazineId, first)
                return P8.s_2.N(response2.magazineList) as Magazine?
            }
        }
    }
}
