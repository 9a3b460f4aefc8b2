package click

import com.seltavia.voicerecorder.ui.features.home.HomeActivity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.seltavia.voicerecorder.ui.features.effect.result.ResultAudioEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.result.ResultVideoEffectActivity
import com.seltavia.voicerecorder.ui.features.record.SaveResultActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity
import com.seltavia.voicerecorder.ui.features.settings.FeedbackActivity
import com.seltavia.voicerecorder.ui.features.settings.SettingsActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechLanguageActivity

import app.base.BaseActivity as Tab

// The kind selects which action is run for the wrapped target.
class ClickDispatcher : View.OnClickListener {
    val target: Any
    val kind : Int

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onClick(v: View) {
        // Each kind casts target to one fixed type. If the kind and target do not match, the click
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val context: Context = target as Tab
                val packageName = context.packageName
                // Tries the store app first and falls back to the web listing when no activity
                // handles market: URIs.
                try {
                    val intent = Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + packageName))
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000), so the listing opens in
                    // its own task.
                    intent.addFlags(268435456)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    intent.addFlags(268435456)
                    context.startActivity(intent)
                }
            }
            4 -> (target as ResultAudioEffectActivity).finish()
            5 -> {
                val activity = target as ResultVideoEffectActivity
                activity.startActivity(HomeActivity.newIntent(activity))
                activity.finish()
            }
            9 -> {
                val activity = target as SaveResultActivity
                activity.startActivity(HomeActivity.newIntent(activity))
                activity.finish()
            }
            10 -> (target as SelectFileActivity).finish()
            11 -> (target as FeedbackActivity).finish()
            12 -> (target as SettingsActivity).finish()
            13 -> (target as SpeechLanguageActivity).finish()
        }
    }
}
