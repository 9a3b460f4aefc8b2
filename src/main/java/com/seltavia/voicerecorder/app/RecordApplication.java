/*
 * Runs app-wide startup in onCreate: it publishes the static instance, builds the AppComponent,
 * launches the language and effects tasks on a lazily created coroutine scope and records the
 * first-open time. It then clears the Glide cache after a version change and configures the crash
 * screen, Adjust tracking and the ad and subscription setup. onTerminate cancels that scope and
 * every notification id listed in NotificationIds.
 */
package com.seltavia.voicerecorder.app;

import startup.AppScopeDefaults;
import startup.ApplyLanguageTask;
import startup.LoadEffectsTask;

import premium.AdUtils;

import callbacks.CacheClearer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import di.AppComponent;

import android.app.Application;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.seltavia.voicerecorder.SplashActivity;

import app.ads2.AdjustActivityCallbacks;
import notify.NotificationIds;
import app.prefs.AppPrefs;

import remote.ConfigSource;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import cache.GlideCacheClearTask;

import intro.IntroCompanion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

public final class RecordApplication extends Application {
    /**
     * NONE means the scope is created without locking, so it must first be touched from one
     * thread; here that is onCreate on the main thread.
     */
    public final Lazy appScope = LazyKt.lazy(LazyThreadSafetyMode.NONE, AppScopeDefaults.factory);
    public AppComponent appComponent;
    /**
     * Set at the start of onCreate and null before it.
     */
    public static RecordApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        this.appComponent = new AppComponent(this);
        // The language task runs on the main dispatcher; the effects task adds no context of its
        // own and runs on whatever the scope provides.
        BuildersKt.launch((CoroutineScope) this.appScope.getValue(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ApplyLanguageTask(this, null));
        BuildersKt.launch((CoroutineScope) this.appScope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadEffectsTask(this, null));
        if (AppPrefs.isFirstOpen()) {
            AppPrefs.setFirstOpenTime(System.currentTimeMillis());
        }
        CacheClearer manager = new CacheClearer(this, 6);
        // Stays -1 when the lookup fails. The stored default is also -1, so a failed lookup with
        // nothing stored skips the clear, while a failed lookup after a stored version clears the
        // cache and stores -1.
        int currentVersion = -1;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The int cast keeps the low 32 bits of the long version code, which are the plain
                // versionCode, so both branches yield the same number.
                currentVersion = (int) packageInfo.getLongVersionCode();
            } else {
                currentVersion = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("GlideCacheManager", "Failed to get version code", e);
        }
        SharedPreferences prefs = getSharedPreferences("glide_app_prefs", 0);
        int lastVersion = prefs.getInt("version_code", -1);
        if (currentVersion != lastVersion) {
            Log.d("GlideCacheManager", "Version code changed. Clearing Glide cache.");
            // Runs on GlobalScope, so onTerminate cancelling appScope does not stop it.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GlideCacheClearTask(manager, null));
            SharedPreferences.Editor editor = prefs.edit();
            // The new version is saved right after the clear is launched, not after it finishes,
            // so an interrupted clear is not retried on the next start.
            editor.putInt("version_code", currentVersion).apply();
        }
        // Built fresh, so fields not copied from the current settings keep whatever the
        // CaocConfig constructor sets.
        CaocConfig settings = new CaocConfig();
        CaocConfig current = CustomActivityOnCrash.getConfig();
        // Only the error drawable and the error activity are carried over from the config in
        // force.
        settings.setErrorDrawable(current.getErrorDrawable());
        settings.setErrorActivityClass(current.getErrorActivityClass());
        settings.setBackgroundMode(CaocConfig.BACKGROUND_MODE_SILENT);
        settings.setEnabled(true);
        settings.setShowErrorDetails(true);
        settings.setShowRestartButton(true);
        settings.setLogErrorOnRestart(true);
        settings.setTrackActivities(true);
        settings.setMinTimeBetweenCrashesMs(2000);
        settings.setRestartActivityClass(SplashActivity.class);
        CustomActivityOnCrash.setConfig(settings);
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        config.setLogLevel(LogLevel.VERBOSE);
        config.setPreinstallTrackingEnabled(true);
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new AdjustActivityCallbacks(0));
        ConfigSource configSource = AdUtils.configSource;
        ArrayList productIds = CollectionsKt.arrayListOf(new String[]{"voice_recorder_sub_week", "voice_recorder_sub_month",
                "voice_recorder_sub_year"});
        ((List) AdUtils.productIds.getValue()).addAll(productIds);
        AdUtils.introCompanion = new IntroCompanion();
        AdUtils.init(this);
    }

    @Override
    public final void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on production devices, so
        // this cleanup does not run there.
        CoroutineScopeKt.cancel((CoroutineScope) this.appScope.getValue(), null);
        // Each id is cancelled separately; a null notification manager skips that id.
        Iterator iterator = NotificationIds.ids.iterator();
        while (iterator.hasNext()) {
            int id = ((Number) iterator.next()).intValue();
            NotificationManager manager = (NotificationManager) NotificationIds.manager.getValue();
            if (manager != null) {
                manager.cancel(id);
            }
        }
        super.onTerminate();
    }
}
