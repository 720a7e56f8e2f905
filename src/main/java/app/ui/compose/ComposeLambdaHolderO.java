/*
 * Caches one static ComposableLambdaImpl wrapping IconLabelRow.instance under fixed key
 * -1660136904.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdaHolderO {
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(-1660136904, IconLabelRow.instance, false);
}
