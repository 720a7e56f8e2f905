/*
 * Indents by level: markPending raises the level, onBlockClose lowers it, clearPending starts a
 * new line with json.a.g repeated once per level, and onBlockOpen writes a space.
 */
package app.json.io

internal class IndentingJsonWriter(writer: D4.c_2, @JvmField val json: F9.b_2) : JsonTokenWriter(writer, 0) {

    @JvmField
    var indent: Int = 0

    override fun markPending() {
        forceWriteOnce = true
        indent++
    }

    override fun clearPending() {
        forceWriteOnce = false
        writeRaw("\n")
        repeat(indent) {
            writeRaw(json.a.g)
        }
    }

    override fun onBlockOpen() {
        writeChar(' ')
    }

    override fun onBlockClose() {
        indent--
    }
}
