package app.title

/**
 * Calls into classes still out of the build (other areas' screens and the reservation dialog's
 * entry points) by name, so that the title page, which calls them, builds meanwhile; each caller
 * names the class, and goes back to a plain call once that class builds. Until then the call
 * fails with ClassNotFoundException.
 */
fun createByName(className: String, vararg args: Any?): Any =
    Class.forName(className).constructors.first { it.parameterCount == args.size }.newInstance(*args)

/** Calls a top-level or object function of [className] by name (an object's through its INSTANCE). */
fun callByName(className: String, function: String, vararg args: Any?): Any? {
    val type = Class.forName(className)
    val method = type.methods.first { it.name == function && it.parameterCount == args.size }
    val receiver = if (java.lang.reflect.Modifier.isStatic(method.modifiers)) null else type.getField("INSTANCE").get(null)
    return method.invoke(receiver, *args)
}
