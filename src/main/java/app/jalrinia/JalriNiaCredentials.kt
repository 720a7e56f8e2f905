package app.jalrinia

/**
 * Built by JalriNiaManager.initialize from the dataset ID, endpoint and access key.
 */
data class JalriNiaCredentials(
    val datasetID: String,
    val jalriNiaURL: String,
    val accessKey: String
)
