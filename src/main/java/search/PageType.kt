package search

/**
 * The kinds of search result screen; id is the "search_type" argument of SearchResultFragment.
 */
enum class PageType(val id: Int) {
    KEYWORD(1),
    KEYWORD_TAG(2),
    GENRE(3),
    CATEGORY(4),
    CATEGORY2(5),
    RELATED(6),
    SEARCH_HIT(7),
}
