package com.calvotor.mage2.ui.top.views.adapter

/**
 * The view types of the top screen's list; each row kind has its own value, and the names match
 * TopViewOrderEntity's.
 */
enum class TopContentViewType(val value: Int) {
    BANNER_LARGE(0),
    BANNER_MEDIUM(1),
    BANNER_MAGAZINE(2),
    TODAY_TITLES(3),
    EVENTS(4),
    BONUS(5),
    RANKING(6),
    RESERVATION_COMICS(7),
    BLOCK_TYPE_A(8),
    BLOCK_TYPE_B(9),
    BLOCK_TYPE_C(10),
    BLOCK_TYPE_D(11),
    BLOCK_TYPE_E(12),
    FOOTER(13),
    NONE(14),
}
