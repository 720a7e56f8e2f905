package app.comment

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** A comment tab's argument readers and actions (kinds as in FragmentArgumentProvider). */
typealias CommentListFragmentAction = FragmentArgumentProvider

/** The comment tabs' list adapter. */
typealias CommentRecyclerViewAdapter = CommentAdapter

/** Logs an error of the comment tab's reload events; the tab stays as it is. */
object CommentErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("CommentListFragment", "reload failed", t)
    }
}
