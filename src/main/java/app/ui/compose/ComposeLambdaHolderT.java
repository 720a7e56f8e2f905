/*
 * Caches one static ComposableLambdaImpl wrapping TitleRowContent.instance under fixed key
 * 2109820430.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdaHolderT {
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(2109820430, TitleRowContent.instance, false);
}
