package app.download

/** The model of an episode download task; comicId holds the downloaded item's id. */
class DownloadSuccessEvent(val comicId: Int) : DownloadEvent()
