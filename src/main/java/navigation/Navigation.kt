package navigation

import android.content.Intent
import app.ads2.BaseAdActivity

/** Opens the screen of the intent, after an interstitial ad when one is due. */
fun BaseAdActivity.navigate(intent: Intent) = BaseAdActivity.showAdThenLaunch(this, intent)
