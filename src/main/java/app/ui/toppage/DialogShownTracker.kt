package app.ui.toppage

import analytics.AnalyticsEvent
import app.viewer.DialogQueue
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid

/**
 * TopMainFragment's callbacks that hold the fragment; kind picks the branch. Kind 7 is the job it
 * queues as type 10 (FOOTER_BOOKCASE_BADGE), kind 8 the click on a block's grid.
 */
class DialogShownTracker(
    private val fragment: TopMainFragment,
    private val kind: Int
) : () -> Unit, (Block, Grid, AnalyticsEvent) -> Unit {

    /**
     * The job's turn in DialogQueue: it takes itself off the head, which starts the next job.
     */
    override fun invoke() {
        DialogQueue.removeByType(10)
    }

    override fun invoke(block: Block, grid: Grid, event: AnalyticsEvent) {
        TopMainFragment.handleGridClick(fragment, block, grid, event)
    }
}
