/*
 * Holds a description, its DialogType and an optional extra; instances compare by reference.
 */
package app.data.history

class TypedDescriptionEntity(
    val description: String,
    val type: DialogType,
    val extra: String?,
)
