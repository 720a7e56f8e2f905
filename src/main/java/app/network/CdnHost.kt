package app.network

/**
 * Host of the static files (maintenance notice, title lists, start-up images). The system property
 * mage.cdn.baseUrl points the app at another server.
 */
object CdnHost {
    const val baseUrlKey = "mage.cdn.baseUrl"

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty(baseUrlKey, "https://cdn.example")
}
