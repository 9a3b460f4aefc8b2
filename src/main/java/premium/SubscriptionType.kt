/*
 * Lists the plans in the order week, year, month; entries and ordinals follow that order, not plan
 * length.
 */
package premium

/**
 * The plans offered on the premium screen; key is the store's product id.
 */
enum class SubscriptionType(val key: String) {
    IS_SUB_WEEK("voice_recorder_sub_week"),
    IS_SUB_YEAR("voice_recorder_sub_year"),
    IS_SUB_MONTH("voice_recorder_sub_month")
}
