/*
 * Click handler for the premium screen whose kind picks the action: kinds 0 to 2 select tabs 1 to
 * 3, kind 3 goes back, and any other kind starts a Play Billing purchase for the activity's chosen
 * subscriptionType. The purchase path finds the entry in AdUtils.productPrices() whose subsKey
 * matches. It then launches either a one-time ('inapp') flow from that entry's product details, or
 * a subscription flow after finding the offer token of its base plan. Failures are logged through
 * AdUtils.logMessage. When AdUtils.errorListener is set, they are also reported via
 * IntroCompanion.reportError with a matching ErrorType.
 */
package premium

import android.util.Log
import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.seltavia.voicerecorder.ui.features.premium.PremiumActivity
import com.cyrivia.ads.billing.model.ErrorType
import intro.IntroCompanion

internal class PremiumClickHandler(
    private val activity: PremiumActivity,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(p1: View) {
        when (kind) {
            // Tabs are numbered from 1 here, so kind 0 selects tab 1.
            0 -> {
                activity.selectTab(1)
            }
            1 -> {
                activity.selectTab(2)
            }
            2 -> {
                activity.selectTab(3)
            }
            3 -> activity.onBackPressed()
            else -> {
                // The selected subscription type's key is matched against each price entry's
                // subsKey.
                val productId = activity.subscriptionType.key
                // With no price entries there is nothing to match, so the click is dropped without
                // any log or error report.
                if (AdUtils.productPrices().isEmpty()) return
                // Logs every entry's subsKey and offer key before matching.
                for (productPriceInfo in AdUtils.productPrices()) {
                    Log.d(
                        "PremiumActivity",
                        productPriceInfo.subsKey + "   " + productPriceInfo.productOfferKey
                    )
                }
                // Only the first entry whose subsKey equals productId is handled. If none matches,
                // the loop ends with no log or error report.
                for (productPriceInfo2 in AdUtils.productPrices()) {
                    if (productPriceInfo2.subsKey == productId) {
                        // Type 'inapp' marks a one-time product; every other type goes down the
                        // subscription branch.
                        if (productPriceInfo2.type == "inapp") {
                            val subsKey = productPriceInfo2.subsKey
                            val billingClient = AdUtils.billingClient
                            // Without a billing client no flow can launch, so SERVICE_DISCONNECTED
                            // is reported and the method returns.
                            if (billingClient == null) {
                                AdUtils.logMessage("Error: Billing client is null.")
                                if (AdUtils.errorListener != null) {
                                    IntroCompanion.reportError(ErrorType.SERVICE_DISCONNECTED)
                                }
                                return
                            }
                            // One-time products are looked up by subsKey, with an empty second
                            // argument and product type 'inapp'.
                            val inAppProduct: ProductDetails? =
                                AdUtils.findProductDetails(subsKey, "", "inapp")
                            if (inAppProduct != null) {
                                val queryProductDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(inAppProduct)
                                    .build()
                                val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> =
                                    mutableListOf(queryProductDetailsParams)
                                // A single-product flow; setIsOfferPersonalized(false) declares
                                // that the price is not personalized for this user.
                                val billingFlowParams: BillingFlowParams =
                                    BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .setIsOfferPersonalized(false).build()
                                billingClient.launchBillingFlow(
                                    activity,
                                    billingFlowParams
                                )
                                // Written once launchBillingFlow returns; Play Billing delivers
                                // the purchase outcome asynchronously.
                                AdUtils.logMessage("Initiating purchase for IN-APP product: $subsKey")
                            } else {
                                AdUtils.logMessage("Error: IN-APP product details missing for product ID: $subsKey")
                                if (AdUtils.errorListener != null) {
                                    IntroCompanion.reportError(ErrorType.PRODUCT_NOT_EXIST)
                                }
                            }
                        } else {
                            // Subscriptions are looked up by the entry's productBasePlanKey, not
                            // its subsKey. The same key is then matched against each offer's base
                            // plan id.
                            val productBasePlanKey = productPriceInfo2.productBasePlanKey
                            if (AdUtils.billingClient != null) {
                                val currentProduct: ProductDetails? =
                                    AdUtils.findProductDetails(productBasePlanKey, "", "subs")
                                if (currentProduct != null) {
                                    val productDetailsParamsList2: MutableList<BillingFlowParams.ProductDetailsParams> =
                                        mutableListOf()
                                    // Offer details are read only when the product type is 'subs';
                                    // otherwise the list stays null and the flow is built without
                                    // an offer token.
                                    val subscriptionOfferDetails: MutableList<ProductDetails.SubscriptionOfferDetails>? =
                                        if (currentProduct.productType == "subs") currentProduct.getSubscriptionOfferDetails() else null
                                    if (subscriptionOfferDetails != null) {
                                        val iterator = subscriptionOfferDetails.iterator()
                                        var productDetailsParams: String = ""
                                        // Scans for the base plan's own offer, meaning one with a
                                        // null or empty offer id whose base plan id equals
                                        // productBasePlanKey; the first match's token is kept.
                                        // Example: with key 'm' and offers [(plan 'm', offer
                                        // 'trial'), (plan 'm', no offer)], the second offer's
                                        // token is chosen.
                                        while (true) {
                                            // Running out of offers leaves the token empty, which
                                            // the check below turns into OFFER_NOT_EXIST.
                                            if (!iterator.hasNext()) {
                                                AdUtils.logMessage("No Offer find")
                                                break
                                            }
                                            val subscriptionOfferDetails2 = iterator.next()
                                            val offerId: String? = subscriptionOfferDetails2.getOfferId()
                                            val str: String = subscriptionOfferDetails2.getOfferToken()
                                            val basePlanId: String =
                                                subscriptionOfferDetails2.getBasePlanId()
                                            if ((offerId == null || offerId == "") && basePlanId == productBasePlanKey) {
                                                productDetailsParams = str
                                                break
                                            } else if (productDetailsParams.subSequence(0, 0).toString() == "" && basePlanId == productBasePlanKey && subscriptionOfferDetails2.getOfferId() == null) {
                                                productDetailsParams = str
                                                break
                                            }
                                        }
                                        // An empty or whitespace-only token means no base-plan
                                        // offer was found, so the purchase stops here.
                                        if (productDetailsParams.trim { it <= ' ' } == "") {
                                            if (AdUtils.errorListener != null) {
                                                IntroCompanion.reportError(ErrorType.OFFER_NOT_EXIST)
                                            }
                                            AdUtils.logMessage("The offer id: $productBasePlanKey doesn't seem to exist on Play Console")
                                            return
                                        }
                                        val productDetailsParamsList4 =
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(currentProduct)
                                        // A subscription flow needs the chosen base plan's offer
                                        // token along with the product details.
                                        productDetailsParamsList4.setOfferToken(productDetailsParams)
                                        productDetailsParamsList2.add(productDetailsParamsList4.build())
                                    } else {
                                        // Without offer details, the product is added with no
                                        // offer token.
                                        productDetailsParamsList2.add(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(currentProduct).build()
                                        )
                                    }
                                    val build: BillingFlowParams =
                                        BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productDetailsParamsList2)
                                            .build()
                                    // The client is read again here; !! throws
                                    // NullPointerException if it is null at this point.
                                    val billingClient2 = AdUtils.billingClient
                                    billingClient2!!.launchBillingFlow(activity, build)
                                } else {
                                    // Missing subscription details report PRODUCT_NOT_EXIST, as on
                                    // the one-time path.
                                    if (AdUtils.errorListener != null) {
                                        IntroCompanion.reportError(ErrorType.PRODUCT_NOT_EXIST)
                                    }
                                    AdUtils.logMessage("Billing client can not launch billing flow because product details are missing")
                                }
                            } else {
                                // A null client on the subscription path logs and reports
                                // SERVICE_DISCONNECTED, then reaches the return below.
                                AdUtils.logMessage("Billing client null while purchases")
                                if (AdUtils.errorListener != null) {
                                    IntroCompanion.reportError(ErrorType.SERVICE_DISCONNECTED)
                                }
                            }
                        }
                        // Ends the method once the matched entry is handled, whatever the outcome,
                        // so later entries with the same subsKey are never tried.
                        return
                    }
                }
            }
        }
    }

}
