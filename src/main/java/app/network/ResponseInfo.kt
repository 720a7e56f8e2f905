/*
 * Holds one response's message, title, code and status. Equality and hashing both cover all four
 * fields, so instances with equal values match in sets and maps.
 */
package app.network

import app.util3.ParamChecks

/**
 * Holds the status and related information of a response.
 */
class ResponseInfo(message: String, title: String, responseCode: Int, status: Int) {
    val status: Int
    val message: String
    val title: String
    val responseCode: Int

    init {
        ParamChecks.checkParam(status, "status")
        this.status = status
        this.message = message
        this.title = title
        this.responseCode = responseCode
    }

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else if (other !is ResponseInfo) {
        false
    } else if (message != other.message) {
        false
    } else if (title != other.title) {
        false
    } else if (responseCode != other.responseCode) {
        false
    } else {
        status == other.status
    }

    /**
     * Uses the usual 31 multiplier over the same fields equals compares, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int = ((message.hashCode() * 31 + title.hashCode()) * 31 + responseCode.hashCode()) * 31 + status.hashCode()

    override fun toString(): String {
        // Only status 1 and 2 have names; any other value, such as 0, prints the text null.
        val statusStr = if (status == 1) {
            "SUCCESS"
        } else if (status == 2) {
            "ERROR"
        } else {
            "null"
        }

        return "ResponseInfo(message=${message}, title=${title}, responseCode=${responseCode}, status=${statusStr})"
    }
}
