package popup

/**
 * Whether the server's maintenance notice is showing: app.viewer.ResponseErrorHandler reports true
 * when it shows the notice, the notice's dismissal (SortOptionCallback 7) false. MainActivity holds
 * one and hands [shown] to each handler, so one notice shows at a time.
 */
class ResultCallback : (Any?) -> Unit {
    var shown = false

    override fun invoke(value: Any?) {
        shown = value as Boolean
    }
}
