package B7

/** The JSON field name on the generated models: Moshi's own annotation, so its adapters read it. */
typealias k_2 = com.squareup.moshi.Json
