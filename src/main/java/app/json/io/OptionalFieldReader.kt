/*
 * Pairs a descriptor with a kind 0 readIfAbsent adapter handed to E9.s_2; each call of that
 * adapter records its answer in isOptionalField.
 */
package app.json.io

import kotlinx.serialization.descriptors.SerialDescriptor

internal class OptionalFieldReader(descriptor: SerialDescriptor) {
    @JvmField
    val lazyReader = E9.s_2(
        descriptor,
        ReadIfAbsentAdapter(
            2, this, OptionalFieldReader::class.java, "readIfAbsent",
            "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 0,
        ),
    )

    @JvmField
    var isOptionalField: Boolean = false
}
