package app.util5

/**
 * The root of every state tree: it handles no event, so an event no state handles ends here.
 */
internal class BulkPurchaseContent(index: Int) : HierarchicalState(index) {
    override fun handleEvent(eventId: Int, data: Any?): Boolean = false
}
