/*
 * Produces values on demand for lazy initializers, with each companion constant fixing one
 * selector. Most selectors return a repository, either from the application's analyticsTracker or
 * from the repository container held by ViewerLauncher, RepositoryHolder or SharedRepositories.
 * Selectors 0 and 14 only run side effects and return Unit. invoke recomputes its result on every
 * call, so a value is cached only by the lazy wrapper that holds the supplier.
 */
package app.viewer

import component.AppComponent as RepositoryContainer
import app.tracking.EventDispatcher
import ui.extensions.AppUtils

/**
 * Initializers for lazily resolved values; [selector] picks which value is produced.
 */
class ValueSupplier(private val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            // Returns Unit, so a lazy built on this only makes identifyUser run once on first
            // access.
            0 -> {
                EventDispatcher.identifyUser()
                Unit
            }
            1 -> AppUtils.getMageApplication().analyticsTracker.titleRepository
            2 -> AppUtils.getMageApplication().analyticsTracker.episodeRepository
            3 -> AppUtils.getMageApplication().analyticsTracker.favoriteRepository
            // Returns the same repository as selector 3.
            4 -> AppUtils.getMageApplication().analyticsTracker.favoriteRepository
            // The cast throws ClassCastException if the container value is not an AppComponent;
            // the same holds for selectors 6, 8, 9, 17 and 18.
            5 -> (ViewerLauncher.repositoryContainer.value as RepositoryContainer).titleRepository
            6 -> (ViewerLauncher.repositoryContainer.value as RepositoryContainer).episodeRepository
            7 -> AppUtils.getMageApplication().analyticsTracker
            8 -> (RepositoryHolder.repositoryContainer.value as RepositoryContainer).episodeRepository
            9 -> (RepositoryHolder.repositoryContainer.value as RepositoryContainer).searchRepository
            10 -> AppUtils.getMageApplication().analyticsTracker
            11 -> AppUtils.getMageApplication().analyticsTracker.magazineRepository
            12 -> AppUtils.getMageApplication().analyticsTracker.titleRepository
            13 -> AppUtils.getMageApplication().analyticsTracker.episodeRepository
            14 -> {
                // poll returns null on an empty queue, so only a dequeued task is reported and
                // reset. startNext runs either way.
                val child = TaskQueue.queue.poll()
                if (child != null) {
                    // The state is detached from the mediator before dispose, so the mediator
                    // stops observing the disposed task.
                    TaskQueue.mutableTaskState.removeSource(child.state)
                    child.dispose()
                }
                TaskQueue.startNext()
                // pendingEvent is signalled only when nothing is pending after startNext has run.
                if (!TaskQueue.hasTasks()) {
                    TaskQueue.pendingEvent.postValue(Unit)
                }
                Unit
            }
            15 -> AppUtils.getMageApplication().analyticsTracker.episodeRepository
            // Returns a fresh array of every EpisodeFilter constant.
            16 -> EpisodeFilter.values()
            17 -> (SharedRepositories.repositoryContainer.value as RepositoryContainer).titleRepository
            18 -> (SharedRepositories.repositoryContainer.value as RepositoryContainer).episodeRepository
            else -> AppUtils.getMageApplication().analyticsTracker
        }
    }

    companion object {
        @JvmField val IDENTIFY_USER = ValueSupplier(0)
        @JvmField val TITLE_REPOSITORY = ValueSupplier(1)
        @JvmField val EPISODE_REPOSITORY = ValueSupplier(2)
        @JvmField val FAVORITE_REPOSITORY = ValueSupplier(3)
        @JvmField val FAVORITE_TITLES_REPOSITORY = ValueSupplier(4)
        @JvmField val VIEWER_TITLE_REPOSITORY = ValueSupplier(5)
        @JvmField val VIEWER_EPISODE_REPOSITORY = ValueSupplier(6)
        @JvmField val REPOSITORY_CONTAINER = ValueSupplier(7)
        @JvmField val HOLDER_EPISODE_REPOSITORY = ValueSupplier(8)
        @JvmField val HOLDER_SEARCH_REPOSITORY = ValueSupplier(9)
        @JvmField val APP_REPOSITORY_CONTAINER = ValueSupplier(10)
        @JvmField val MAGAZINE_REPOSITORY = ValueSupplier(11)
        @JvmField val MAIN_TITLE_REPOSITORY = ValueSupplier(12)
        @JvmField val MAIN_EPISODE_REPOSITORY = ValueSupplier(13)
        @JvmField val RUN_NEXT_TASK = ValueSupplier(14)
        @JvmField val DEFAULT_EPISODE_REPOSITORY = ValueSupplier(15)
        @JvmField val TRANSITION_SOURCES = ValueSupplier(16)
        @JvmField val SHARED_TITLE_REPOSITORY = ValueSupplier(17)
        @JvmField val SHARED_EPISODE_REPOSITORY = ValueSupplier(18)
        /**
         * The when has no branch for 19, so it falls into else and returns the tracker, the same
         * value as selectors 7 and 10.
         */
        @JvmField val ROOT_REPOSITORY_CONTAINER = ValueSupplier(19)
    }
}
