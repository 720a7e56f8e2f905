package app.viewer.download

/** What a download task runs once its viewer data is saved (its onFinishedSuccessfully reference). */
typealias OnDownloadComplete = () -> Any?
