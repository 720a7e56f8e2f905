package app.viewmodel

import ui.extensions.AppUtils

/**
 * The repositories the search screen reads through StateGetter, taken from the application's
 * shared component.
 */
class SearchRepositoryFactory {
    private val component = AppUtils.getMageApplication().getAnalyticsTracker()
    val complete: Any? get() = component.viewerRepository
    val idle: Any? get() = component.incrementalSearchStore
    val suspended: Any? get() = component.statusRegistry
    val direction: Any? get() = component.recommendTitleCache
    val genre: Any? get() = component.searchRepository
}
