/*
 * Fetches details for three fixed in-app product IDs in a single query and returns them ordered by
 * one-time price, cheapest first. The private builders turn the ID list into product entries and
 * the query goes through BillingService. PriceComparator then sorts whatever comes back, so the
 * order in which the service returns products does not matter.
 */
package app.billing

import app.billing2.BillingService
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.fenlano.makebillingeasy.exception.BillingException

class ProductPriceLoader(private val rxBilling: BillingService) {

    companion object {
        private const val TYPE_CONSUMABLE = "inapp"
        private const val PRO_1 = "pro_version_one"
        private const val PRO_2 = "pro_version_two"
        private const val PRO_3 = "pro_version_three"
    }

    private fun buildProductParams(productId: String): QueryProductDetailsParams.Product {
        return QueryProductDetailsParams.Product.newBuilder()
                .setProductType(TYPE_CONSUMABLE)
                .setProductId(productId)
                .build()
    }

    /**
     * Keeps the order of productIds and presizes the list to their count.
     */
    private fun buildProductList(productIds: List<String>): List<QueryProductDetailsParams.Product> {
        val productList = ArrayList<QueryProductDetailsParams.Product>(productIds.size)
        for (productId in productIds) {
            productList.add(buildProductParams(productId))
        }
        return productList
    }

    private fun buildProductQuery(): QueryProductDetailsParams {
        val productIds = listOf(PRO_1, PRO_2, PRO_3)

        return QueryProductDetailsParams.newBuilder()
                .setProductList(buildProductList(productIds))
                .build()
    }

    @Throws(BillingException::class)
    suspend fun loadSortedProducts(): List<ProductDetails> {
        val products = rxBilling.queryProductDetails(buildProductQuery())
        // sortedWith returns a new list and is stable, so products with equal prices keep the
        // order the service gave them.
        return products.sortedWith(PriceComparator())
    }

    class PriceComparator : Comparator<ProductDetails> {

        override fun compare(left: ProductDetails, right: ProductDetails): Int {
            // Prices are in micros, so 1.99 is 1990000 and 0.99 is 990000, and the latter sorts
            // first.
            val firstPrice = left.oneTimePurchaseOfferDetails?.priceAmountMicros
            val secondPrice = right.oneTimePurchaseOfferDetails?.priceAmountMicros

            // compareValues puts a null value before any non-null one, so products without a
            // one-time offer sort first.
            return compareValues(firstPrice, secondPrice)
        }
    }
}
