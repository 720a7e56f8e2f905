/*
 * Serializes a JsonObject through a new A_2 built from d0.a and i_2.a on each call. Decoding wraps
 * the resulting Map<String, JsonElement>, and encoding passes the object directly, since
 * JsonObject implements that Map.
 */
package json.serializers

import E9.A_2
import E9.d0
import F9.i_2
import F9.p_2
import V9.f
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = p_2.b

    override fun deserialize(decoder: Decoder): JsonObject {
        f.h(decoder)
        return JsonObject(A_2(d0.a, i_2.a, 1).deserialize(decoder) as Map<String, JsonElement>)
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        f.f(encoder)
        A_2(d0.a, i_2.a, 1).serialize(encoder, value)
    }
}
