/*
 * Common base for screens. onCreate refreshes the locale, stamps startTime, checks the permissions
 * list and sets the system-bar behaviour. onResume posts ActionRunnable(this, 7) when the locale
 * changed or a stored LANGUAGE_CHANGES time is newer than that stamp. The process id written in
 * onSaveInstanceState lets a later onCreate tell a restore in the same process from one in a new
 * process, which relaunches SplashActivity in a cleared task. onDestroy detaches
 * InputMethodManager view fields that still point into this window.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ads2.AdsHelper
import app.ads2.BaseAdActivity
import app.reports.AnrReportBuilder
import app.rules.ActionRunnable
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.SplashActivity
import java.util.Locale

abstract class BaseActivity : BaseAdActivity() {
    /**
     * True when every entry of permissions is granted; recomputed in onCreate and again in each
     * onResume.
     */
    @JvmField
    var ready: Boolean = false
    /**
     * lateinit: reading it before onCreate assigns it throws, and onCreate assigns it before
     * calling permitted().
     */
    lateinit var permissions: Array<String>
    /**
     * Wall-clock millis of onCreate, -1 until then; onResume compares the clock and
     * LANGUAGE_CHANGES against it.
     */
    @JvmField
    var startTime: Long = -1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnrReportBuilder.updateLocale(this)
        this.startTime = System.currentTimeMillis()
        this.permissions = arrayOf<String>()
        this.ready = permitted()
        if (!this.ready) {
            // ready is not updated from the request result here; the next onResume recomputes it.
            ActivityCompat.requestPermissions(this, this.permissions, 111)
        }
        val window = getWindow()
        val decorView = getWindow().getDecorView()
        // The compat controller picks its implementation by API level.
        val controller = WindowInsetsControllerCompat(window, decorView)
        controller.hide(2)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // savedInstanceState is non-null only when the activity is recreated; a different pid
        // means it is being rebuilt in a new process.
        if (savedInstanceState != null) {
            val savedPid = savedInstanceState.getInt("my_pid", -1)
            if (savedPid == Process.myPid()) {
                Log.d("8888888888888", "app was not killed")
            } else {
                Log.d("8888888888888", "app was killed")
                val intent = Intent(this, SplashActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        val inputMethodManager = AppUtils.appContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val fieldNames = arrayOf(
            "mLastSrvView",
            "mCurRootView",
            "mServedView",
            "mNextServedView"
        )
        // Each name is tried on its own: getDeclaredField throws for a field missing on this
        // platform, and the catch skips to the next name.
        for (fieldName in fieldNames) {
            try {
                val declaredField = InputMethodManager::class.java.getDeclaredField(fieldName)
                if (declaredField != null) {
                    if (!declaredField.isAccessible()) {
                        declaredField.setAccessible(true)
                    }
                    val fieldValue = declaredField.get(inputMethodManager)
                    // Only views whose root is this window's root are cleared; views of other
                    // windows stay referenced.
                    if (fieldValue is View && fieldValue.getRootView() == getWindow().getDecorView()
                            .getRootView()
                    ) {
                        declaredField.set(inputMethodManager, null)
                    }
                }
            } catch (th: Throwable) {
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        val localeChanged = AnrReportBuilder.updateLocale(this)
        // Any of three triggers: updateLocale reports a change, the clock reads earlier than
        // startTime, or LANGUAGE_CHANGES is newer (e.g. 5000 against a startTime of 4000). A
        // missing key reads -1, which never exceeds a set startTime.
        if (localeChanged || System.currentTimeMillis() < this.startTime || getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE
            ).getLong("LANGUAGE_CHANGES", -1) > this.startTime
        ) {
            Handler(Looper.getMainLooper()).post(ActionRunnable(this, 7))
        }
        val isReady = permitted()
        if (isReady != this.ready) {
            this.ready = isReady
        }
    }

    /**
     * final, so no subclass can drop the my_pid entry that onCreate reads on recreation.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("my_pid", Process.myPid())
    }

    /**
     * Returns false at the first permission not granted; an empty array yields true.
     */
    fun permitted(): Boolean {
        for (permission in this.permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    open fun forceUpdateLayoutDirection(view: View?) {
        val currentLocale: Locale = Locale.getDefault()
        if (view != null) {
            // Direction follows Locale.getDefault() at call time; any non-RTL result maps to LTR.
            view.setLayoutDirection(if (TextUtils.getLayoutDirectionFromLocale(currentLocale) == View.LAYOUT_DIRECTION_RTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)
        }
    }

    public override fun setContentView(view: View?) {
        AdsHelper.prepare(this, true)
        forceUpdateLayoutDirection(view)
        super.setContentView(view)
    }

}
