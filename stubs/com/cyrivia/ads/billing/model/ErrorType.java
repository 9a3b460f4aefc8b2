// Stand-in for the model of the vendor's billing wrapper (com.cyrivia.ads.billing, not served by any registry):
// the kinds of billing error the app reports.
package com.cyrivia.ads.billing.model;

public enum ErrorType {
    SERVICE_DISCONNECTED,
    PRODUCT_NOT_EXIST,
    OFFER_NOT_EXIST,
    CONSUME_ERROR
}
