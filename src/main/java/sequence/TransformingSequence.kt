/*
 * Pairs a source sequence with a transformer function, and each iterator() call builds a new
 * TransformingIterator from this object.
 */
package sequence

import iterators.TransformingIterator

class TransformingSequence<T, R> constructor(val sequence: Sequence<T>, val transformer: Function1<T, R>) : Sequence<R> {

    override fun iterator(): Iterator<R> {
        return TransformingIterator(this)
    }
}
