/*
 * Keeps the app's premium state and store prices in memory on top of Google Play Billing. init
 * builds the client and connects. On a successful setup it queries the owned subscriptions and the
 * details of productIds. Both answers arrive asynchronously: purchases through onPurchases,
 * details into productDetails. isPremium, productPrices and findProductDetails read only this
 * in-memory state, so they give false or empty until the answers arrive. productIds must be filled
 * before setup finishes, or no prices load.
 */
package premium

import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.cyrivia.ads.billing.model.ProductPriceInfo
import intro.IntroCompanion
import remote.ConfigSource

/**
 * The billing helper. Premium comes only from the store's purchases of [productIds]; until the
 * store answers, or where no store answers, the user is not premium.
 */
object AdUtils {
    @JvmField
    val configSource = ConfigSource()

    /**
     * Created empty on first access and filled by callers. onPurchases reads it at every answer,
     * while the details query reads it once, at setup.
     */
    @JvmField
    val productIds: Lazy<MutableList<String>> = lazy { mutableListOf() }

    @JvmField
    var introCompanion: IntroCompanion? = null

    /**
     * Billing errors go to the app's reporter, when one is set.
     */
    val errorListener: IntroCompanion? get() = introCompanion

    /**
     * Null until init runs.
     */
    var billingClient: BillingClient? = null

    private var premium = false

    private var productDetails: List<ProductDetails> = emptyList()

    @JvmStatic
    fun init(context: Context) {
        // Purchase updates go to onPurchases, the same path as the owned-subscription query, so
        // new purchases update premium too.
        val client = BillingClient.newBuilder(context)
            .setListener(::onPurchases)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only subscriptions are queried here, so owned one-time products do not set
                    // premium through this query.
                    client.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                        ::onPurchases
                    )
                    if (productIds.value.isNotEmpty()) {
                        val products = productIds.value.map {
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
                        }
                        client.queryProductDetailsAsync(
                            QueryProductDetailsParams.newBuilder().setProductList(products).build()
                        ) { detailsResult, details ->
                            if (detailsResult.responseCode == BillingClient.BillingResponseCode.OK) productDetails = details
                        }
                    }
                }
            }

            // A disconnect leaves premium and the details as they were.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * The store's answer, from a purchase or a query of the owned subscriptions.
     */
    fun onPurchases(result: BillingResult, purchases: List<Purchase>?) {
        // A failed answer or a null list keeps the previous premium value.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        // Premium is recomputed from this list alone. A pending purchase does not count, and an OK
        // answer with no purchased product of productIds sets premium to false.
        premium = purchases.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in productIds.value }
        }
    }

    @JvmStatic
    fun isPremium(): Boolean = premium

    /**
     * One entry per product of [productIds]: the store's prices, one per base plan of a
     * subscription (offers with no offer id) or one for a one-time product; a product the store
     * has not answered for has none.
     */
    @JvmStatic
    fun productPrices(): List<ProductPriceInfo> = productIds.value.flatMap { id ->
        val details = productDetails.firstOrNull { it.productId == id } ?: return@flatMap emptyList()
        val offers = details.subscriptionOfferDetails
        if (offers == null) {
            // No subscription offers means a one-time product; its single price entry has an empty
            // base plan id.
            listOfNotNull(details.oneTimePurchaseOfferDetails?.let {
                ProductPriceInfo(details.productId, "", details.productType, "", it.formattedPrice)
            })
        } else {
            // Offers without an offer id are the base plans, and the last pricing phase holds the
            // recurring price. A trial offer on the weekly plan therefore adds no entry.
            offers.filter { it.offerId == null }.map {
                ProductPriceInfo(details.productId, "", details.productType, it.basePlanId,
                    it.pricingPhases.pricingPhaseList.last().formattedPrice)
            }
        }
    }

    /**
     * The store's details of product [id] of [type], or of the product holding the base plan [id]
     * with the offer [offer] ("" for the base plan itself).
     */
    @JvmStatic
    fun findProductDetails(id: String, offer: String, type: String): ProductDetails? =
        productDetails.firstOrNull { details ->
            details.productType == type && (details.productId == id ||
                details.subscriptionOfferDetails.orEmpty().any { it.basePlanId == id && (it.offerId ?: "") == offer })
        }

    @JvmStatic
    fun logMessage(message: String) {
        Log.d("Billing", message)
    }
}
