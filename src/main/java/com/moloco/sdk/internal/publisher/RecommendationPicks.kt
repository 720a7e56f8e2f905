package com.moloco.sdk.internal.publisher

/** The app's pick of recommended titles for a viewer page (filed under this package name). */
object RecommendationPicks {
    /**
     * The three recommended titles a viewer page shows, starting at offset and wrapping around the
     * list; each page that shows recommendations moves the offset on by three.
     */
    @JvmStatic
    fun <T> nextThree(offset: Int, list: List<T>): List<T> =
        if (list.isEmpty()) emptyList() else List(minOf(3, list.size)) { list[(offset + it) % list.size] }
}
