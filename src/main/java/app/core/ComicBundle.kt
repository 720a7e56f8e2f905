package app.core

import com.calvotor.mage2.generated.model.ComicDetail

/**
 * One row of the purchased title page's volume tab: up to three volumes side by side (ComicRowMapper
 * fills the slots in order; a short last row leaves the later slots null).
 */
data class ComicBundle(val first: ComicDetail?, val second: ComicDetail?, val third: ComicDetail?)
