/*
 * Starts the image load for the next id from an iterator, in one of two typed variants chosen by
 * caseIndex. Case 0 pairs a ComicDetailViewModel with ComicDetail and ZenteTixResponse. Any other
 * value pairs an EpisodeItem with Episode and GetViewerResponse. The continuation passed along is
 * an ImageSaveTask over targetRef. Ids therefore advance one per invocation, and the sequence goes
 * on only if that continuation is called while targetRef holds a task like this one.
 */
package app.zentetix

import app.deeplink.ClickActionLambda
import app.zentetix.TaskFinishedReference as ReferenceInvoker
import app.zentetix.EpisodeItem as EvdaNorComposables
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Ref

class DownloadPagesTask(
    private val pendingIds: Iterator<String>,
    private val targetRef: Ref.ObjectRef<Any?>,
    private val viewModel: ChildScope,
    private val detail: Any,
    private val title: Title,
    private val response: Any,
    private val callback: Any,
    private val caseIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // An exhausted iterator makes this a no-op, which ends the chain. Each call
                // consumes at most one id.
                if (pendingIds.hasNext()) {
                    val id = pendingIds.next()
                    val next = ImageSaveTask(targetRef, 0)
                    // These casts throw ClassCastException if the fields do not match the variant
                    // that caseIndex selects.
                    ChildScope.loadImage(
                        viewModel as ComicDetailViewModel,
                        id,
                        ClickActionLambda(
                            viewModel,
                            next,
                            detail as ComicDetail,
                            title,
                            response as ZenteTixResponse,
                            callback as ReferenceInvoker
                        )
                    )
                }
            }
            else -> {
                // Same step as case 0. Only the casts and the ImageSaveTask case value differ.
                if (pendingIds.hasNext()) {
                    val id = pendingIds.next()
                    val next = ImageSaveTask(targetRef, 1)
                    ChildScope.loadImage(
                        viewModel as EvdaNorComposables,
                        id,
                        ClickActionLambda(
                            viewModel,
                            next,
                            detail as Episode,
                            title,
                            response as GetViewerResponse,
                            callback as ReferenceInvoker
                        )
                    )
                }
            }
        }
    }
}
