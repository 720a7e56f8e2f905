/*
 * Helpers that turn collections into query or form values and merge default parameters into a
 * query. A collection format name picks the separator. With "multi", toMultiValue keeps one entry
 * per item, and any other format joins all items into a single string.
 */
package com.calvotor.mage2.generated.infrastructure

typealias MultiValueMap = Map<String, List<String>>

/**
 * Unknown names, including "multi", map to an empty separator, so the items are joined with
 * nothing between them.
 */
fun collectionDelimiter(collectionFormat: String) = when (collectionFormat) {
    "csv" -> ","
    "tsv" -> "\t"
    "pipe" -> "|"
    "space" -> " "
    else -> ""
}

val defaultMultiValueConverter: (item: Any?) -> String = { item -> "$item" }

fun <T : Any?> toMultiValue(items: Array<T>, collectionFormat: String, map: (item: T) -> String = defaultMultiValueConverter)
        = toMultiValue(items.asIterable(), collectionFormat, map)

/**
 * For items 1 and 2 with the format "csv", the result is the one-element list ["1,2"]; with
 * "multi", it is ["1", "2"].
 */
fun <T : Any?> toMultiValue(items: Iterable<T>, collectionFormat: String, map: (item: T) -> String = defaultMultiValueConverter): List<String> {
    return when (collectionFormat) {
        "multi" -> items.map(map)
        else -> listOf(items.joinToString(separator = collectionDelimiter(collectionFormat), transform = map))
    }
}

@JvmName("toMultiValueExt")
fun <T : Any?> Iterable<T>.toMultiValue(collectionFormat: String): List<String> = toMultiValue(this, collectionFormat)

/** The form-field counterpart of [toMultiValue]: the items joined into one value. */
fun <T : Any?> toMultiValueString(items: Iterable<T>, collectionFormat: String): String =
    items.joinToString(separator = collectionDelimiter(collectionFormat))

/** Each single default value becomes a one-element list; on a shared key the right-hand values win. */
fun Map<String, String>.mergeMultiValueWith(other: Map<String, List<String>>): Map<String, List<String>> =
    mapValues { listOf(it.value) } + other
