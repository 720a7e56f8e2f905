package callbacks

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Completion of the in-app review request (MainActivityAction's review step, kind 4): a granted
 * request opens the review flow over the activity; a failed one shows nothing.
 */
class TaskCompleteListener(
    @JvmField val kind: Int,
    @JvmField val manager: ReviewManager,
    @JvmField val activity: Activity,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
    }
}
