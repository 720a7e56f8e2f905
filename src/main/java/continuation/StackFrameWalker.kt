/*
 * A continuation that stands in as the caller frame for coroutine stack walks over owner.frames.
 * callerFrame steps downward from owner.index, one slot per call. frameIndex is the only state
 * kept between those calls. context is taken from the nearest non-null frame other than this
 * walker. A failed result is passed on to owner.resume, and a success ends in
 * owner.complete(false).
 */
package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class StackFrameWalker(val owner: ComposeContentLambda): Continuation<Any?>, CoroutineStackFrame {

    // Int.MIN_VALUE means the walk has not yet started from owner.index
    var frameIndex: Int = Int.MIN_VALUE

    override val callerFrame: CoroutineStackFrame?
        get() {
            // The placeholder is returned when the slot is null or out of range; the as? cast
            // yields null if it is not a CoroutineStackFrame.
            var frame: Continuation<*>? = BackKeyHandler.placeholder
            if (frameIndex == Int.MIN_VALUE) frameIndex = owner.index
            val index = frameIndex
            // Walking past slot 0 returns null and resets the state, so the next walk restarts at
            // owner.index. With owner.index = 2, calls return frames[2], frames[1], frames[0],
            // then null.
            if (index < 0) {
                frameIndex = Int.MIN_VALUE
                frame = null
            } else {
                try {
                    val candidate = owner.frames[index]
                    // A null slot leaves frameIndex unchanged, so the next call reads the same
                    // slot again.
                    if (candidate != null) {
                        frameIndex = index - 1
                        frame = candidate
                    }
                } catch (e: Throwable) {
                    // index out of range: the placeholder is kept
                }
            }
            return frame as? CoroutineStackFrame
        }

    override fun getStackTraceElement(): StackTraceElement? = null

    override val context: CoroutineContext
        get() {
            val caller = owner.frames;
            var index = owner.index

            // This walker is skipped wherever it sits in frames, since reading its own context
            // would recurse.
            val first = caller[index]
            if (first !== this && first != null) return first.context
            index--
            while (index >= 0) {
                val frame = owner.frames[index--]
                if (frame !== this && frame != null) return frame.context
            }
            error("Not started")
        }

    override fun resumeWith(result: Result<Any?>) {
        if (result.isFailure) {
            // exceptionOrNull is non-null here because isFailure was checked just above.
            owner.resume(Result.failure(result.exceptionOrNull()!!))
            return
        }
        // On success the result value is dropped; the owner is only told to complete.
        owner.complete(false)
    }
}
