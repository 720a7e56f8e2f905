/*
 * Turns raw API responses, or for one variant the parameters database, into the values returned to
 * callers, and picks the conversion by the variant number fixed at construction. Each companion
 * constant is a shared arity-1 instance bound to one variant, usable wherever a Function1 mapper
 * is expected. Most variants only cast the input to the expected response type and return it. Some
 * copy out a list or pick one field, a few return Unit, and variant 24 reads the Splash table
 * through Room. Every branch casts to a non-null type, so a wrong or null input throws instead of
 * being mapped.
 */
package app.repository

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.Splash as SplashEntity
import com.calvotor.mage2.generated.model.AppSplashResponse
import com.calvotor.mage2.generated.model.BookshelfComicListResponse
import com.calvotor.mage2.generated.model.CheckShopItemResponse
import com.calvotor.mage2.generated.model.CheckSubscriptionItemResponse
import com.calvotor.mage2.generated.model.ComicListResponse
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse
import com.calvotor.mage2.generated.model.ExecMagazinePaidResponse
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import com.calvotor.mage2.generated.model.GetNoticeListResponse
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.GetProfileIconStatusResponse
import com.calvotor.mage2.generated.model.GetPurchasedEpisodeListResponse
import com.calvotor.mage2.generated.model.GetPurchasedMagazineListResponse
import com.calvotor.mage2.generated.model.GetTelteRaListResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.GetTitleTicketListResponse
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameFinishResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse
import com.calvotor.mage2.generated.model.NoticePrivilegeResponse
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import com.calvotor.mage2.generated.model.ReceiptSubscriptionAndroidSaveResponse
import com.calvotor.mage2.generated.model.RecommendClickResponse
import com.calvotor.mage2.generated.model.Splash
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import kotlin.jvm.internal.Lambda

/**
 * arity is passed straight to Lambda, and variant selects the branch in invoke and never changes
 * afterwards.
 */
class ResponseMapper5(arity: Int, private val variant: Int) : Lambda<Any?>(arity),
    Function1<Any?, Any?> {
    /**
     * Variant numbers do not follow the order of the names, so a new constant must use the number
     * of the branch whose cast matches its input type.
     */
    companion object {
        @JvmField
        val bookshelfComicList: Function1<Any?, Any?> = ResponseMapper5(1, 11)

        @JvmField
        val checkShopItem: Function1<Any?, Any?> = ResponseMapper5(1, 18)

        @JvmField
        val checkSubscriptionItem: Function1<Any?, Any?> = ResponseMapper5(1, 25)

        @JvmField
        val comicList: Function1<Any?, Any?> = ResponseMapper5(1, 29)

        @JvmField
        val freeSupport: Function1<Any?, Any?> = ResponseMapper5(1, 27)

        @JvmField
        val lotteryMinigameFinish: Function1<Any?, Any?> = ResponseMapper5(1, 0)

        @JvmField
        val lotteryMinigameStart: Function1<Any?, Any?> = ResponseMapper5(1, 1)

        @JvmField
        val magazineList: Function1<Any?, Any?> = ResponseMapper5(1, 3)

        /**
         * magazineList (3) and magazineListAlt (4) run identical branches, as do shopList (19) and
         * shopListAlt (20); changing one branch does not change its pair.
         */
        @JvmField
        val magazineListAlt: Function1<Any?, Any?> = ResponseMapper5(1, 4)

        @JvmField
        val magazinePaid: Function1<Any?, Any?> = ResponseMapper5(1, 2)

        @JvmField
        val noticeList: Function1<Any?, Any?> = ResponseMapper5(1, 6)

        @JvmField
        val noticePrivilege: Function1<Any?, Any?> = ResponseMapper5(1, 7)

        @JvmField
        val noticeView: Function1<Any?, Any?> = ResponseMapper5(1, 5)

        @JvmField
        val profileIconList: Function1<Any?, Any?> = ResponseMapper5(1, 10)

        @JvmField
        val profileIconStatus: Function1<Any?, Any?> = ResponseMapper5(1, 9)

        @JvmField
        val purchasedEpisodeList: Function1<Any?, Any?> = ResponseMapper5(1, 12)

        @JvmField
        val purchasedMagazineList: Function1<Any?, Any?> = ResponseMapper5(1, 13)

        @JvmField
        val telteRaList: Function1<Any?, Any?> = ResponseMapper5(1, 14)

        @JvmField
        val receiptPointSave: Function1<Any?, Any?> = ResponseMapper5(1, 15)

        @JvmField
        val receiptSubscriptionSave: Function1<Any?, Any?> = ResponseMapper5(1, 16)

        @JvmField
        val recommendClick: Function1<Any?, Any?> = ResponseMapper5(1, 17)

        @JvmField
        val shopList: Function1<Any?, Any?> = ResponseMapper5(1, 19)

        @JvmField
        val shopListAlt: Function1<Any?, Any?> = ResponseMapper5(1, 20)

        @JvmField
        val shopPointShortage: Function1<Any?, Any?> = ResponseMapper5(1, 21)

        @JvmField
        val shopPointShortageCheck: Function1<Any?, Any?> = ResponseMapper5(1, 22)

        /**
         * Unlike the other constants, this one expects a ParametersDatabase as input rather than a
         * response, and it runs a blocking query each time it is invoked.
         */
        @JvmField
        val splashFromDatabase: Function1<Any?, Any?> = ResponseMapper5(1, 24)

        @JvmField
        val subscriptionInfo: Function1<Any?, Any?> = ResponseMapper5(1, 26)

        @JvmField
        val titleTicketInfo: Function1<Any?, Any?> = ResponseMapper5(1, 28)

        @JvmField
        val unreadNotice: Function1<Any?, Any?> = ResponseMapper5(1, 8)

    }
    override fun invoke(input: Any?): Any? {
        when (variant) {
            // Cast-only branches return the same response object; the cast serves as the type
            // check.
            0 -> {
                return input as LotteryCampaignMinigameFinishResponse
            }
            1 -> {
                return input as LotteryCampaignMinigameStartResponse
            }
            2 -> {
                return input as ExecMagazinePaidResponse
            }
            3 -> {
                val response = input as GetMagazineListResponse
                // toList returns a new list, so later changes to the response's list do not reach
                // the result.
                return response.magazineList.toList()
            }
            4 -> {
                val response = input as GetMagazineListResponse
                return response.magazineList.toList()
            }
            5 -> {
                return input as GetNoticeViewResponse
            }
            6 -> {
                val response = input as GetNoticeListResponse
                return response.noticeList.asList()
            }
            7 -> {
                // Only the type is checked, and the caller receives Unit, which carries no data;
                // variants 17 and 22 behave the same way.
                input as NoticePrivilegeResponse
                return Unit
            }
            8 -> {
                return input as GetUnreadNoticeResponse
            }
            9 -> {
                return input as GetProfileIconStatusResponse
            }
            10 -> {
                return input as GetProfileIconListResponse
            }
            11 -> {
                val response = input as BookshelfComicListResponse
                return response.comicList.toList()
            }
            12 -> {
                val response = input as GetPurchasedEpisodeListResponse
                return response.episodeList.toList()
            }
            13 -> {
                val response = input as GetPurchasedMagazineListResponse
                // sortedWith returns a new sorted list and leaves the response's own list
                // unchanged; OrderComparator is built from the whole response.
                return response.magazineList.sortedWith(OrderComparator(response, 0))
            }
            14 -> {
                val response = input as GetTelteRaListResponse
                // The pair holds the title magazine list first and the title list second, each as
                // a new list.
                return Pair(response.titleMagazineList.toList(), response.titleList.toList())
            }
            15 -> {
                return input as ReceiptPointAndroidSaveResponse
            }
            16 -> {
                return input as ReceiptSubscriptionAndroidSaveResponse
            }
            17 -> {
                input as RecommendClickResponse
                return Unit
            }
            18 -> {
                return input as CheckShopItemResponse
            }
            19 -> {
                return input as GetShopListResponse
            }
            20 -> {
                return input as GetShopListResponse
            }
            21 -> {
                return input as GetShopPointShortageResponse
            }
            22 -> {
                input as GetShopPointShortageResponse
                return Unit
            }
            23 -> {
                return input as AppSplashResponse
            }
            24 -> {
                val database = input as ParametersDatabase
                val dao = database.getParameterLinkDao()
                // The query has zero bind arguments; an acquired RoomSQLiteQuery comes from Room's
                // pool and has to be released, which the finally block does.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM Splash", 0)
                val roomDatabase = dao.host as RoomDatabase
                // Room throws here if the current thread is inside a suspending transaction,
                // because the read below blocks the calling thread.
                roomDatabase.assertNotSuspendingTransaction()
                val cursor = query(roomDatabase, query, false)
                // reads every stored splash row before converting it to the API model
                val entities = try {
                    // Column indexes are looked up by name before any row is read, and each lookup
                    // throws if its column is missing.
                    val idIndex = getColumnIndexOrThrow(cursor, "splash_id")
                    val imageUrlIndex = getColumnIndexOrThrow(cursor, "splash_image_url")
                    val weightIndex = getColumnIndexOrThrow(cursor, "splash_weight")
                    // The list is sized from cursor.count, and an empty table yields an empty
                    // list.
                    val rows = ArrayList<SplashEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idIndex)
                        // A NULL image URL stays null instead of being read as a string, and then
                        // fails the entity's non-null check (the column is NOT NULL).
                        val imageUrl = if (cursor.isNull(imageUrlIndex)) null else cursor.getString(imageUrlIndex)
                        val weight = cursor.getInt(weightIndex)
                        rows.add(SplashEntity(id, imageUrl!!, weight))
                    }
                    rows
                } finally {
                    // The finally block runs on success and on exception alike, so the cursor is
                    // always closed and the query returned to the pool.
                    cursor.close()
                    query.release()
                }
                // Copies id, image URL and weight into the API Splash model, keeping the cursor's
                // row order, since the query has no ORDER BY.
                return entities.map { Splash(it.splashId, it.splashImageUrl, it.splashWeight) }
            }
            25 -> {
                return input as CheckSubscriptionItemResponse
            }
            26 -> {
                return input as GetSubscriptionInfoResponse
            }
            27 -> {
                return input as ExecFreeSupportResponse
            }
            28 -> {
                val response = input as GetTitleTicketListResponse
                return if (response.titleTicketList.isNotEmpty()) {
                    // Only the first ticket's ticketInfo is used, and an empty list gives null.
                    response.titleTicketList[0].ticketInfo
                } else {
                    null
                }
            }
            else -> {
                // Handles variant 29 and any number without its own branch; a null comicList gives
                // null instead of throwing.
                val comicList = (input as ComicListResponse).comicList
                return comicList?.toList()
            }
        }
    }
}
