/*
 * Runs one of three feedback-screen actions through a single callback, chosen by the kind fixed at
 * construction. Kind 0 hands off to FeedbackActivity.launchImagePicker. Kind 1 builds and sends
 * the feedback email and then closes the activity. Any other kind reads the callback value as a
 * count and switches between the image list and the upload prompt. Kinds 1 and above read the
 * activity's binding and image adapter directly, so both must exist before the callback fires.
 */
package app.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.ToastUtils
import android.view.View
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.settings.FeedbackActivity

class FeedbackClickHandler(
    private val activity: FeedbackActivity,
    private val kind: Int
) : (Any?) -> Unit
 {

    override fun invoke(value: Any?) {

        when (kind) {
            0 -> {
                FeedbackActivity.launchImagePicker(activity)
            }
            1 -> {

                with(activity) {
                    val message = binding.edtFeedback.text.toString()
                    val images = imageAdapter.images

                    // A null versionName is reported as "Unknown" in the body, so the body always
                    // has a version line.
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    val version = packageInfo.versionName ?: "Unknown"

                    val sdkVersion = Build.VERSION.SDK_INT.toString()
                    val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL} ${Build.DEVICE}"

                    val body = """
                        $message
                        
                        
                        Version: $version
                        OS: $sdkVersion
                        Device: $deviceModel
                        
                    """.trimIndent()

                    // This mailto intent is used only as the selector, so the chooser offers only
                    // apps that handle mailto links while the outer intent carries the message.
                    val dataIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            String.format(getString(R.string.subject_format), getString(R.string.app_name))
                        )
                        // The image list is copied into a new ArrayList, so the intent is not tied
                        // to the adapter's live list.
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images))
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }

                    val subject = String.format(getString(R.string.subject_format), getString(R.string.app_name))
                    val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {

                        putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.developer_email)))
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(Intent.EXTRA_TEXT, body)
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images))

                        // With the selector set, the attachments, recipient and text on the
                        // SEND_MULTIPLE intent reach an email app instead of any share target.
                        setSelector(dataIntent)
                    }

                    try {
                        startActivity(Intent.createChooser(intent, "Send Feedback"))
                    } catch (e: ActivityNotFoundException) {
                        // If no app resolves, only a toast is shown, and any other failure is
                        // printed and ignored.
                        ToastUtils.showToast(activity, 0, "No email app found!")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // This runs after every outcome, so the screen closes even when no email app
                    // was found.
                    finish()
                }
            }
            else -> {

                // The value must be a Number, otherwise the cast throws. For example, 2 shows the
                // list and hides the upload prompt, and 0 does the reverse.
                val show = (value as Number).toInt() > 0
                with(activity) {
                    binding.listView.visibility = if (show) View.VISIBLE else View.GONE
                    binding.txtUpload.visibility = if (!show) View.VISIBLE else View.GONE
                    updateSubmitState()
                }
            }
        }

    }
}
