/*
 * Holds a click-through string with an optional list; the first constructor accepts a mutable list
 * of nullable strings, the second any ArrayList or null.
 */
package app.data.history

class AdClick {
    val clickThroughUrl: String
    val clickTrackingUrls: List<*>?

    constructor(clickThroughUrl: String, clickTrackingUrls: MutableList<String?>) {
        this.clickThroughUrl = clickThroughUrl
        this.clickTrackingUrls = clickTrackingUrls
    }

    // タイトルと任意のリストを保持する
    constructor(title: String, items: ArrayList<*>?) {
        this.clickThroughUrl = title
        this.clickTrackingUrls = items
    }
}
