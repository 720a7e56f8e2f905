/*
 * Data class pairing a Title with the time it was viewed, kept as a string.
 */
package app.data.history

import com.calvotor.mage2.generated.model.Title

data class ViewedTitleEntity(
    val title: Title,
    val viewedTime: String
)
