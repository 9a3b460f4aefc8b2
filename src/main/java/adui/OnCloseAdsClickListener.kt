/*
 * A one-method listener for a template's close-ads click; as a fun interface it can be given as a
 * lambda.
 */
package adui

fun interface OnCloseAdsClickListener {
    fun onCloseAdsClick()
}
