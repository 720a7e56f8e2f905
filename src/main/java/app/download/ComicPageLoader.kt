package app.download

/** The model of a comic download task. */
class ComicPageLoader(val comicId: Int) : DownloadEvent()
