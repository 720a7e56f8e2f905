package app.download

/** The model of the third kind of download task; pendingIds holds its item's id. */
class DownloadFailureEvent(val pendingIds: Int) : DownloadEvent()
