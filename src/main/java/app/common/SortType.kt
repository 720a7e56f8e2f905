package app.common

/**
 * Sort order of the search results; code is sent as the sort parameter of the title search.
 */
enum class SortType(@JvmField val code: String) {
    FAVORITE("favorite"),
    RELEASE_DATE("release_date"),
    ABC_ORDER("abc_order"),
}
