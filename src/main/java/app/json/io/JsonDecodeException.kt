/*
 * Exception built from a message, which is passed unchanged to the A9.g supertype.
 */
package app.json.io

internal class JsonDecodeException : A9.g {

    internal constructor(message: String, kind: Int) : super(message)

    internal constructor(message: String) : super(message)
}
