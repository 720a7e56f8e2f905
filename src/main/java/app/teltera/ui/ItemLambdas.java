/*
 * Holds one shared composable lambda around TabRowContent.CONTENT, created once when the class
 * loads, so every user gets the same instance.
 */
package app.teltera.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ItemLambdas {
    public static final ComposableLambdaImpl INSTANCE = new ComposableLambdaImpl(1421247889, TabRowContent.CONTENT, false);
}
