/*
 * Opens the Play Store subscriptions page for this app through a chooser.
 */
package android.support.v4.media.session

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the store's subscription page for this app, where the user manages or cancels the
 * subscription; [title] heads the chooser. [type] names the kind of screen; the settings screen
 * asks for 0, the only kind there is.
 */
fun Activity.showSubSuccessScreen(type: Int, title: String) {
    // The package query parameter is the activity's own packageName.
    val page = Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
    // createChooser shows the picker even when only one app can handle the link.
    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, page), title))
}
