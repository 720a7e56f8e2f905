/*
 * Supplies one shared lambda that does nothing, used as TermsCard's default callback.
 */
package app.termsofservice

internal val NoOpCallback = {
}
