/*
 * Exception that carries the list of missing fields with message and cause.
 */
package app.error

class MissingFieldsException(
    missingFields: ArrayList<*>,
    message: String?,
    cause: MissingFieldsException?
) : AppException(message, cause) {
    val missingFields: List<*> = missingFields
}
