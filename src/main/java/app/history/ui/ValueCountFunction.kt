/*
 * Counts the PurchaseType entries, which Content uses as its pager's page count.
 */
package app.history.ui

import app.viewmodel.PurchaseType

internal fun valueCount() = PurchaseType.values().size
