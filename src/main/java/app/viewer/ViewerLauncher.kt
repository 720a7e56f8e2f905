package app.viewer

/**
 * Viewer launch state shared between screens.
 */
object ViewerLauncher {
    /** Title id a title was moved to while its detail screen was open; consumed by that screen. */
    @JvmStatic
    var movedTitleId: Int? = null

    /** The application's repository container, resolved on first use. */
    val repositoryContainer = lazy(ValueSupplier.REPOSITORY_CONTAINER)
}
