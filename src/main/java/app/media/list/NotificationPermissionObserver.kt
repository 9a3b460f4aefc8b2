/*
 * Runs the home screen's permission prompts from the activity lifecycle. It registers launchers on
 * create, re-checks grants on every resume, and dismisses open dialogs on destroy. The check looks
 * at which of the PermissionUtils.permissions array and the single notification permission are
 * missing, and whether a rationale is due. It then either launches the system request or shows a
 * dialog that leads to app settings. When a request result or a settings watcher reports the
 * notification permission, the view model's loading flag is flipped so the media list reloads.
 */
package app.media.list

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.utils.PermissionUtils
import app.ui.dialogs.AlertDialogBuilder
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationPermissionObserver(private val activity: HomeActivity ) : LifecycleEventObserver {
    /**
     * Assigned on ON_CREATE; any launch before that throws UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<Array<String>>
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    /**
     * When true, the next call to the matching dialog method clears the flag and returns without
     * showing anything. Each flag is set alongside a direct system request.
     */
    private var suppressRationaleDialog = false
    private var suppressDeniedDialog = false

    private var rationaleDialog: AlertDialog? = null
    private var deniedDialog: AlertDialog? = null

    /**
     * Watcher started by openAppSettings; it is replaced on each call and cancelled when either
     * dialog is dismissed.
     */
    var collectJob:Job?=null

    init {
        activity.lifecycle.addObserver(this)
    } // Make sure to add the observer

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> setupPermissionLaunchers()
            Lifecycle.Event.ON_RESUME -> checkPermissions()
            Lifecycle.Event.ON_DESTROY -> dismissDialogs()
            else -> { /* ignore */
            }
        }
    }

    /**
     * Register the activity-result launchers.
     */
    private fun setupPermissionLaunchers() {
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            val declined = results.filterValues { !it }.keys
            if (results.keys.none { declined.contains(it) }) {
                // Every requested permission was granted
            } else if (results.keys.contains(PermissionUtils.permission))
            { toggleFlow()
            }
        }

        settingsLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // User came back from settings – re-check status
            checkPermissions()
        }
    }

    private fun openAppSettings(permissions: Array<String>) {

        // Cancelling before reassigning keeps at most one watcher running.
        collectJob?.cancel()
        collectJob=activity.lifecycleScope.launch {
            activity.permissionSettingsFlow(permissions).collect {
                // Each emitted collection that contains the notification permission triggers a
                // reload.
                if (it.contains(PermissionUtils.permission)) {
                    toggleFlow()
                }
            }
        }

        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${activity.packageName}")
        )
        settingsLauncher.launch(intent)
    }


    fun toggleFlow()
    {
        // Inverting always yields a different value, so the StateFlow emits and the view model
        // restarts its load.
        activity.viewModel.loading.update { !it }
    }
    /**
     * Returns `true` if the system wants a rationale shown before asking for POST_NOTIFICATIONS again.
     */
    private fun shouldShowNotificationRationale(): Boolean = ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionUtils.permission)


    private fun showRationaleDialog() {
        if (suppressRationaleDialog) {
            suppressRationaleDialog = false
            return
        }
        // Dismissing the previous dialog also fires its dismiss listener, which cancels
        // collectJob.
        rationaleDialog?.dismiss()
        rationaleDialog = AlertDialogBuilder(activity).apply {
            iconResId = R.drawable.limssss
            messageResId = R.string.permission_request_rationle_popup_message
            negativeResId = R.string.negative_button
            positiveResId = R.string.positive_button
            onPositive = { openAppSettings(PermissionUtils.permissions) }

        }.build().also { alert ->
            alert.setOnDismissListener {
                Log.d("zzzzzzzzzz","rationale closed")
                collectJob?.cancel() }

            alert.show()
        }

    }


    private fun showDeniedDialog() {
        if (suppressDeniedDialog) {
            suppressDeniedDialog = false
            return
        }
        deniedDialog?.dismiss()
        deniedDialog = AlertDialogBuilder(activity).apply {
            iconResId = R.drawable.permissionn
            messageResId = R.string.permission_denied_popup_message
            negativeResId = R.string.negative_button
            positiveResId = R.string.positive_button
            onPositive = { openAppSettings(PermissionUtils.permissions) }
        }.build().also { alert ->

            alert.setOnDismissListener {   Log.d("zzzzzzzzzz","denied closed")
                 collectJob?.cancel() }
            alert.show()
        }
    }

    /**
     * Main permission-flow logic.
     */
    private fun checkPermissions() {
        Log.d("zzzzzzzzzz","ON_RESUME: ")
        Log.d("zzzzzzzzzz","checkPermissions: " )
        val permissions = PermissionUtils.permissions
        val storageGranted = PermissionUtils.isGranted(activity, permissions)
        val notificationsGranted = PermissionUtils.isGranted(activity, PermissionUtils.permission)

        // Both granted does nothing. Otherwise, each missing side gets its dialog when a rationale
        // is due, or a direct request when it is not.
        if (storageGranted && notificationsGranted) {
            // All good, do nothing

        } else if (!storageGranted && notificationsGranted)

            //  Request the other permissions only
        {
            // Only the group is missing here, and the group's rationale decides between the
            // settings dialog and a direct request.
            if (PermissionUtils.shouldShowRationale(activity, permissions)) {
                showRationaleDialog()
            } else
            {
                suppressRationaleDialog = true
                launcher.launch(permissions)
            }
        } else if (storageGranted) {
            // Request notifications only
            if (shouldShowNotificationRationale()) {
                // The notification permission is missing and has a rationale due, so the denied
                // dialog is shown.
                showDeniedDialog()

            } else{
                suppressDeniedDialog = true
                launcher.launch(arrayOf(PermissionUtils.permission))

            }
        } else
        {

            //  Request both together
            if (!PermissionUtils.shouldShowRationale(activity, permissions)&&!shouldShowNotificationRationale()) {
                // Neither side needs a rationale, so everything is requested in one launch and
                // both dialogs are suppressed.
                launcher.launch(permissions +arrayOf( PermissionUtils.permission))
                suppressRationaleDialog=true
                suppressDeniedDialog=true
            } else if (PermissionUtils.shouldShowRationale(activity, permissions)&&shouldShowNotificationRationale())
                {
                // Both sides need a rationale, so both dialogs are opened, the denied dialog
                // first.
                showDeniedDialog()
                showRationaleDialog()
            }
            else if (!shouldShowNotificationRationale())
            {
                // Reached when only the group needs a rationale. Only the notification permission
                // is requested, and the group gets neither a dialog nor a request in this pass.
                suppressDeniedDialog = true
                launcher.launch(arrayOf(PermissionUtils.permission))
            }
            else{
                // Reached when only the notification permission needs a rationale. The group is
                // requested directly, and the denied dialog is not shown.
                suppressRationaleDialog = true
                launcher.launch(permissions)

            }


        }
    }

    /**
     * Dismiss any open dialogs when the activity is destroyed.
     */
    private fun dismissDialogs() {
        // Dismissal also runs each dialog's listener, cancelling collectJob.
        rationaleDialog?.dismiss()
        deniedDialog?.dismiss()
    }
}
