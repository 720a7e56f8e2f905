package app.event.list

import app.network.ResultStatus

/** The event list's next page (was kind 15 of app.pager.ActionLambda), as its last rows show. */
class EventLoadNextAction(private val fragment: EventListFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // A reload happens only after the first load has finished and while no sort load
        // is running, so loads never overlap.
        if (viewModel.loaded && viewModel.sortState != ResultStatus.LOADING) viewModel.loadEvents()
    }
}
