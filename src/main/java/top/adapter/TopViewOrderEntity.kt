package top.adapter

/**
 * The rows the top screen's order list can name. An order's key picks a fixed row; the block rows
 * are chosen by the order's type instead (see TopBlockType).
 */
enum class TopViewOrderEntity(val key: String) {
    BANNER_LARGE("banner_large"),
    BANNER_MEDIUM("banner_medium"),
    BANNER_MAGAZINE("banner_magazine"),
    TODAY_TITLES("today_titles"),
    EVENTS("events"),
    BONUS("bonus"),
    RANKING("ranking"),
    RESERVATION_COMICS("reservation_comics"),
    BLOCK_TYPE_A("block_type_a"),
    BLOCK_TYPE_B("block_type_b"),
    BLOCK_TYPE_C("block_type_c"),
    BLOCK_TYPE_D("block_type_d"),
    BLOCK_TYPE_E("block_type_e"),
    NONE("none"),
}
