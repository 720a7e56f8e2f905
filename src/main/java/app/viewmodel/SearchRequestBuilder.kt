package app.viewmodel

/**
 * Builds a title search request for [query] with the current sort of [SearchViewModel].
 *
 * kind 0: [query] is searched as author
 * other kinds: [query] is searched as keyword
 */
class SearchRequestBuilder(
    val viewModel: SearchViewModel,
    val query: String,
    val sortOrder: Int,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Query fills the sixth argument and the first stays empty. The other kinds swap these
        // two. Sort order goes last.
        0 -> viewModel.getRepository().searchTitles(
                "",
                0,
                0,
                0,
                0,
                query,
                viewModel.sortType.value,
                sortOrder
            )
        else -> viewModel.getRepository().searchTitles(
                query,
                0,
                0,
                0,
                0,
                "",
                viewModel.sortType.value,
                sortOrder
            )
    }
}
