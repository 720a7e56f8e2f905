/*
 * Two fold operations over context elements: one renders them as text, the other merges an element
 * into a context.
 */
package app.context

public object ContextFolder {
    /**
     * Joins elements with a comma and space, with no leading separator; folding A then B from an
     * empty string gives "A, B".
     */
    public val TO_STRING: (String, ContextElement) -> String = { acc, element ->
        if (acc.isEmpty()) {
            element.toString()
        } else {
            "$acc, $element"
        }
    }

    // Adds the element while keeping the interceptor as the outermost element.
    public val COMBINE: (CoroutineContext, ContextElement) -> CoroutineContext = { acc, element ->
        val minusKey = acc.minusKey(element.key)

        if (minusKey === EmptyContext) {
            element
        } else {
            val interceptor = minusKey[InterceptorKey] as ContextInterceptor?
            if (interceptor == null) {
                CombinedContext(element, minusKey)
            } else {
                val left = minusKey.minusKey(InterceptorKey)

                // If only the interceptor remained, the result is just the interceptor paired with
                // the element.
                if (left === EmptyContext) {
                    CombinedContext(interceptor, element)
                } else {
                    CombinedContext(interceptor, CombinedContext(element, left))
                }
            }
        }
    }
}
