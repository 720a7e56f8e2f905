/*
 * Holds a book's id, name, author, cover URL, rank and updatedAt value.
 */
package app.data.history

class BookInfo(
    val id: String,
    val name: String,
    val author: String,
    val bookCoverUrl: String,
    val rank: Int,
    val updatedAt: Long
)
