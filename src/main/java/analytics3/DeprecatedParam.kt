package analytics3

/**
 * One event name with the parameter names marked deprecated for it, as filled by
 * DeprecatedEventFilter.
 */
class DeprecatedParam {

    /** Name of event  */
    var eventName: String? = null

    /** Deprecated parameters of event  */
    var deprecatedParams: List<String> = ArrayList<String>()
}
