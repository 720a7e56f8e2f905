package app.comic.testtag

/** Test tags of the volume bulk purchase panel (app.comic.bulkpurchase.TitleInfoPanel). */
const val ownPointValueTag = "bulk_purchase_own_point_value_tag"
const val pointBackTextTag = "bulk_purchase_point_back_text_tag"
const val paidPointButtonTag = "bulk_purchase_paid_point_button_tag"
const val noteTextTag = "bulk_purchase_note_text_tag"
