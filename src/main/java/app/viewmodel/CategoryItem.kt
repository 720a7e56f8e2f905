/*
 * Holds a category number, a title and an icon list as a value object. Two items are equal when
 * all three match, and the icon lists are compared element by element as ArrayList equality does.
 * The hash mixes the same three fields with the usual multiply-by-31 scheme, and toString prints
 * the category by name.
 */
package app.viewmodel

import mapping.MovieStateMapper

class CategoryItem(category: Int, iconList: ArrayList<Any?>, title: String) {
    val category: Int
    val title: String
    val iconList: ArrayList<Any?>

    init {
        this.category = category
        this.title = title
        this.iconList = iconList
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is CategoryItem) return false
        if (category != obj.category) return false
        if (this.title != obj.title) return false
        return this.iconList == obj.iconList
    }

    override fun hashCode(): Int {
        var result = MovieStateMapper.ordinal(category)
        result = result * 31 + this.title.hashCode()
        result = result * 31 + this.iconList.hashCode()
        return result
    }

    override fun toString(): String {
        val viewCount: kotlin.String? = when (category) {
            1 -> "HISTORY"
            2 -> "NEW"
            3 -> "ORIGINAL"
            4 -> "MAGAZINE"
            5 -> "OTHER"
            6 -> "FILTER"
            else -> "null"
        }
        return "CategoryItem(category=" + viewCount + ", title=" + title + ", iconList=" + iconList + ")"
    }
}
