/*
 * Caches one static ComposableLambdaImpl wrapping IconPainterContent.instance under fixed key
 * -1076879321.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdaHolderQ {
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(-1076879321, IconPainterContent.instance, false);
}
