package app.repository

import com.calvotor.mage2.generated.model.GetTelteRaListResponse

/**
 * /bookshelf/title/list's page as the bookcase's purchased list takes it: the entries (a title's
 * or a magazine's) first, then the titles they stand for.
 */
val PurchasedTitlesMapper: (Any?) -> Any? = { response ->
    response as GetTelteRaListResponse
    Pair(response.titleMagazineList.toList(), response.titleList.toList())
}
