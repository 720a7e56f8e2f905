/*
 * Builds two shared composable lambdas once, at class initialization, each wrapping the singleton
 * instance of a text button lambda under its own fixed integer key.
 */
package app.comment;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambdaImpl headerLambda;
    public static final ComposableLambdaImpl footerLambda;

    static {
        TextButtonFirstLambda emptyState = TextButtonFirstLambda.INSTANCE;
        headerLambda = new ComposableLambdaImpl(-955747770, emptyState, false);
        TextButtonSecondLambda resetButton = TextButtonSecondLambda.INSTANCE;
        footerLambda = new ComposableLambdaImpl(1064430909, resetButton, false);
    }
}
