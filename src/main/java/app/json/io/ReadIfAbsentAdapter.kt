/*
 * Function-reference object whose two-argument invoke picks its job from kind and acts on the
 * bound receiver.
 */
package app.json.io

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.serialization.descriptors.SerialDescriptor

internal class ReadIfAbsentAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kind 0 treats an element as absent when it is not optional yet its descriptor's b() is
        // true, and stores that answer on the reader before returning it.
        0 -> {
            val descriptor = p1 as SerialDescriptor
            val index = (p2 as Number).toInt()
            val reader = this.receiver as OptionalFieldReader
            val absent = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).b()
            reader.isOptionalField = absent
            absent
        }
        else -> {
            (this.receiver as com.amazon.aps.ads.util.adview.d_2)
                .notifyViewabilityAndSetIsVisible(p1 as Boolean, p2 as Boolean)
            // Other kinds forward both Booleans to the receiver's viewability method and return
            // Unit.
            Unit
        }
    }
}
