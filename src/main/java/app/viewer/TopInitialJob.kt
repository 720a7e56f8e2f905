/*
 * Pairs a job type number with the function to run for it. toString maps the type to a name, and
 * hashCode adds the job's hash to 31 times the type's MovieStateMapper ordinal.
 */
package app.viewer

import mapping.MovieStateMapper

data class TopInitialJob(@JvmField val type: Int, @JvmField val job: () -> Any?) {

    override fun hashCode(): Int {
        val typeHash = MovieStateMapper.ordinal(type) * 31
        return job.hashCode() + typeHash
    }

    override fun toString(): String {
        val typeName = when (type) {
            1 -> "INCOMPATIBLE_OS"
            2 -> "IN_APP_REVIEW"
            3 -> "RESERVATION_TOAST"
            4 -> "PREMIUM_TICKET_TOAST"
            5 -> "LOGIN_BONUS"
            6 -> "BOOKCASE_TUTORIAL"
            7 -> "PUSH_PERMISSION"
            8 -> "BOOKMARK"
            9 -> "MINI_GAME"
            10 -> "FOOTER_BOOKCASE_BADGE"
            else -> "null"
        }
        return "TopInitialJob(type=$typeName, job=$job)"
    }
}
