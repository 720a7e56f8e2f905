@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package app.ads2

/**
 * A lazy value without synchronization, for values read from one thread only.
 */
fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
