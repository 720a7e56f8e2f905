/*
 * Both id branches make the same purchasePoint call, so the id does not change behavior. The
 * asset's point count and the product id are fixed when the instance is built.
 */
package profile

import com.calvotor.mage2.generated.model.PointAsset

/** Buys the points of [asset] under [productId] from [fragment]. */
class PointAssetLambda(
    private val fragment: PointShopFragment,
    private val productId: String,
    private val asset: PointAsset,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                fragment.purchasePoint(asset.point, productId)
            }
            else -> {
                fragment.purchasePoint(asset.point, productId)
            }
        }
    }
}
