/*
 * Exposes the shared marker value that signals a coroutine has suspended.
 */
package app.core;

import app.intrinsics.CoroutineSingletons;

public abstract class CoroutineSuspended {
    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
