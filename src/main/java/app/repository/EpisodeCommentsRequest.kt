package app.repository

/** The comment screen's request for its episode's share texts (/episode/share). */
typealias EpisodeCommentsRequest = EpisodeShareTask
