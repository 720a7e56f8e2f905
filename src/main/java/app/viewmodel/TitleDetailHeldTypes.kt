package app.viewmodel

// Types of values that TitleDetailViewModel holds in mediators nothing fills or reads; the tree
// names them there only, with no member.

class SeriesDetailResponse

class TicketRequestBody

class EpisodeDetailPriceData

class TitleBookData

class TicketUseChapter
