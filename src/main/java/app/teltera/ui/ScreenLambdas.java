/*
 * Holds two shared composable lambdas, each built once at class load around a different
 * LazyItemContent constant, so callers reuse them instead of allocating new ones.
 */
package app.teltera.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ScreenLambdas {
    public static final ComposableLambdaImpl INSTANCE = new ComposableLambdaImpl(-1262028066, LazyItemContent.FIRST, false);
    public static final ComposableLambdaImpl INSTANCE2 = new ComposableLambdaImpl(1162493895, LazyItemContent.SECOND, false);

}
