package app.bookcase

import kotlin.jvm.internal.Lambda

class EmptyLambda(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    companion object {
        /**
         * One shared no-op instance is reused by every tab.
         */
        val instance = EmptyLambda(0)
    }

    override fun invoke() {
        // Intentionally empty: used as the click handler of the disabled tabs
    }
}
