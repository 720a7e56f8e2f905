/*
 * Converts a stored Magazine2 into the generated Magazine model by parsing its two id-list fields
 * from JSON text and copying the other fields across.
 */
package app.mapper

import app.comic.Magazine2
import com.calvotor.mage2.generated.model.Magazine
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun toMagazine(origin: Magazine2): Magazine {
    val builder = Moshi.Builder()
    builder.add(KotlinJsonAdapterFactory())
    // A new Moshi instance and adapter are built on every call, and the adapter reads JSON arrays
    // of integers.
    val adapter = builder.build().adapter<Array<Int>>(Array<Int>::class.java, emptySet())
    // A null read yields an empty array rather than null.
    val episodeIdList = adapter.fromJson(origin.episodeIdList!!) as Array<Int>? ?: emptyArray<Int>()
    val hiatusTitleIdList = adapter.fromJson(origin.hiatusTitleIdList!!) as Array<Int>? ?: emptyArray<Int>()
    // Any required field that is null makes the !! throw NullPointerException, and malformed JSON
    // makes fromJson throw.
    return Magazine(
        origin.badge,
        origin.coverImageUrl!!,
        origin.description!!,
        episodeIdList,
        hiatusTitleIdList,
        origin.issueText!!,
        origin.isSubscription,
        origin.magazineCategoryId,
        origin.magazineCategoryName!!,
        origin.magazineId,
        origin.paidPoint,
        origin.releaseDate!!
    )
}
