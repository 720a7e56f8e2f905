package app.viewer

/** Holds the application's repository container, resolved on first use. */
object SharedRepositories {
    val repositoryContainer = lazy(ValueSupplier.ROOT_REPOSITORY_CONTAINER)
}
