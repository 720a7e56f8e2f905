package app.store

/** The points each event asks for, as its row in the event list was last tapped (EventUpdateHandler). */
object EventPointStore {
    val paidPoints = HashMap<Int, Int>()

    fun setPaidPoint(eventId: Int, paidPoint: Int) {
        paidPoints[eventId] = paidPoint
    }
}
