package app.viewer

/** Holds the application's repository container, resolved on first use. */
object RepositoryHolder {
    val repositoryContainer = lazy(ValueSupplier.APP_REPOSITORY_CONTAINER)
}
