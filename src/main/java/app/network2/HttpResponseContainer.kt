/*
 * Pairs a response object with the type information it is expected to match.
 */
package app.network2

import app.reflect.TypeInfo

data class HttpResponseContainer(val expectedType: TypeInfo, val response: Any) {
}
