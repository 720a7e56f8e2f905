/*
 * Returns the values() array of one of six enum types as a no-argument function, with selector
 * choosing the type. The companion holds one shared instance for each selector from 0 to 5, all
 * created with arity 0.
 */
package analytics

import kotlin.jvm.internal.Lambda

class EnumValuesSupplier(arity: Int, @JvmField val selector: Int) : Lambda<Any>(arity), () -> Any {
    /**
     * Any selector outside 0 to 4, including negative values, falls through to BackKeyHandler;
     * each call returns the array from a fresh values() call.
     */
    override fun invoke(): Any =
        when (selector) {
            0 -> PointSaleConfig.values()
            1 -> ShopEventType.values()
            2 -> PurchaseDialogType.values()
            3 -> PointSaleType.values()
            4 -> BulkPurchaseContent.values()
            else -> BackKeyHandler.values()
        }

    companion object {
        @JvmField
        val ZERO_SUPPLIER = EnumValuesSupplier(0, 0)
        @JvmField
        val ONE_SUPPLIER = EnumValuesSupplier(0, 1)
        @JvmField
        val TWO_SUPPLIER = EnumValuesSupplier(0, 2)
        @JvmField
        val THREE_SUPPLIER = EnumValuesSupplier(0, 3)
        @JvmField
        val FOUR_SUPPLIER = EnumValuesSupplier(0, 4)
        @JvmField
        val FIVE_SUPPLIER = EnumValuesSupplier(0, 5)
    }
}
