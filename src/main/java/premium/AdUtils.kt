package premium

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import intro.IntroCompanion
import remote.ConfigSource

/**
 * The billing helper. Premium comes only from the store's purchases of [productIds]; until the
 * store answers, or where no store answers, the user is not premium.
 */
object AdUtils {
    @JvmField
    val configSource = ConfigSource()

    @JvmField
    val productIds: Lazy<MutableList<String>> = lazy { mutableListOf() }

    @JvmField
    var introCompanion: IntroCompanion? = null

    var billingClient: BillingClient? = null

    private var premium = false

    @JvmStatic
    fun init(context: Context) {
        val client = BillingClient.newBuilder(context)
            .setListener(::onPurchases)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    client.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                        ::onPurchases
                    )
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * The store's answer, from a purchase or a query of the owned subscriptions.
     */
    fun onPurchases(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        premium = purchases.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in productIds.value }
        }
    }

    @JvmStatic
    fun isPremium(): Boolean = premium
}
