/*
 * Builds a single Moshi with Kotlin reflection support the first time moshi is read; adapters
 * added to moshiBuilder after that are not seen by it.
 */
package com.calvotor.mage2.generated.infrastructure

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object Serializer {
    @JvmStatic
    val moshiBuilder: Moshi.Builder = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())

    @JvmStatic
    val moshi: Moshi by lazy {
        moshiBuilder.build()
    }
}
