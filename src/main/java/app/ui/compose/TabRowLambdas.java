/*
 * Caches one static ComposableLambdaImpl wrapping ImageContentLambda.instance under fixed key
 * -116560986.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TabRowLambdas {
    public static final ComposableLambdaImpl tabRowLambda = new ComposableLambdaImpl(-116560986, ImageContentLambda.instance, false);
}
