package app.billing

import app.billing2.BillingService
import com.android.billingclient.api.f_2
import com.android.billingclient.api.g_2
import com.fenlano.makebillingeasy.exception.BillingException

class ProductPriceLoader(private val rxBilling: BillingService) {

    companion object {
        private const val TYPE_CONSUMABLE = "inapp"
        private const val PRO_1 = "pro_version_one"
        private const val PRO_2 = "pro_version_two"
        private const val PRO_3 = "pro_version_three"
    }

    private fun buildProductParams(productId: String): g_2.b_2 {
        return g_2.b_2.a()
                .c(TYPE_CONSUMABLE)
                .b(productId)
                .a()
    }

    private fun buildProductList(productIds: List<String>): List<g_2.b_2> {
        val productList = ArrayList<g_2.b_2>(productIds.size)
        for (productId in productIds) {
            productList.add(buildProductParams(productId))
        }
        return productList
    }

    private fun buildProductQuery(): g_2 {
        // All three ids go into one query, and each is built with the same "inapp" type.
        val productIds = listOf(PRO_1, PRO_2, PRO_3)

        return g_2.a()
                .b(buildProductList(productIds))
                .a()
    }

    @Throws(BillingException::class)
    suspend fun loadSortedProducts(): List<f_2> {
        val products = rxBilling.acknowledgePurchase(buildProductQuery())
        // sortedWith returns a new list and is stable, so products with equal values keep the
        // order they were returned in.
        return products.sortedWith(PriceComparator())
    }

    class PriceComparator : Comparator<f_2> {

        override fun compare(left: f_2, right: f_2): Int {
            val firstPrice = left.a()?.b()
            val secondPrice = right.a()?.b()

            // compareValues puts a null value before any non-null one, so products where a() or
            // b() yields null sort first.
            return compareValues(firstPrice, secondPrice)
        }
    }
}
