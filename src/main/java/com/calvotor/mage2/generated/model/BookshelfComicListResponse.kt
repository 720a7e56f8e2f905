package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Generated equals and hashCode compare comicList by array reference, not elements.
 */
data class BookshelfComicListResponse(
     @k_2(name = "comic_list")
    val comicList: Array<ComicDetail>,
     @k_2(name = "error_message")
    val errorMessage: String,
     @k_2(name = "response_code")
    val responseCode: Int,
     @k_2(name = "status")
    val status: String
        )
