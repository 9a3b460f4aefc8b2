// Stand-in for the model of the vendor's billing wrapper (com.cyrivia.ads.billing, not served by any registry):
// one price the store gave for a product (type "subs" or "inapp"), per subscription base plan.
package com.cyrivia.ads.billing.model;

public final class ProductPriceInfo {
    public final String subsKey;
    public final String productOfferKey;
    public final String type;
    public final String productBasePlanKey;
    public final String price;

    public ProductPriceInfo(String subsKey, String productOfferKey, String type, String productBasePlanKey, String price) {
        this.subsKey = subsKey;
        this.productOfferKey = productOfferKey;
        this.type = type;
        this.productBasePlanKey = productBasePlanKey;
        this.price = price;
    }
}
