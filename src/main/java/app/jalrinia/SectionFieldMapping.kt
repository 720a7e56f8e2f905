/*
 * Pairs an optional section type with an event field and compares them by value.
 */
package app.jalrinia

data class SectionFieldMapping(
    val section: SectionType?,
    val field: EventField,
) {
    override fun toString(): String = "SectionCustomEventFieldMapping(section=$section, field=$field)"
}
