/*
 * Bundles many unrelated callbacks into one class: each constructor stores a kind code and a
 * target object, and each overridden method casts target to the one type it works with and
 * forwards the call to it. The pairing is fixed at construction, so a method must only be called
 * on an instance built for it; any other call fails with ClassCastException on the cast. kind also
 * splits onAdLoaded, getType and getAmount between two target types, and picks what the
 * kind-taking constructors build. target is the only state.
 */
package adapters

import adcache.AdCache
import adcore.AdConfig
import adcore.AdLoadListener
import adformats.LoadedAd
import adformats.RewardSession
import adrequest.PendingAdLoad
import adunits.LoadedUnit
import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import menu.MenuBar
import menu.MenuToolbar
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.facebook.L_2
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.appevents.k_2
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.mbridge.msdk.out.RewardInfo
import compat.CompatContentInfo
import kotlinx.coroutines.CancellableContinuation
import mediation.PangleInterstitial
import menu.CascadingMenu
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import pools.TimedPool
import runners.RunnerRegistry
import sessions.SettingsProvider
import settings.ValueSet
import tasks.DeferredTask
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import threads.WorkerThreadFactory
import widgets.ItemClickListener
import widgets.ItemHoverListener
import java.io.File
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// One class shared by several call sites; kind selects the behaviour and target holds its state.
class TypedAdapter : RewardItem, AdLoadListener, AdViewParentApi, CallbackToFutureAdapter.Resolver<Any?>, OnUserEarnedRewardListener,
    PAGInterstitialAdInteractionListener, OnCompleteListener<Any?>, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, SettingsProvider, ItemHoverListener, org.chromium.net.c_2, MenuCallback, ItemClickListener {
    /**
     * Set once by a constructor. Methods compare it against 4 or 6, and the kind-taking
     * constructors compare it against 11, 23 and 24. The other constructors fix it at 0, 9, 11, 22
     * or 29.
     */
    val kind: Int
    /**
     * Holds whatever the constructor built or was given; every use reads it through an unchecked
     * cast, so its runtime type must match the method being called.
     */
    var target: Any? = null

    /**
     * Only kind is stored; flag is not read and target stays null, so target must be assigned
     * before any method that casts it is called.
     */
    constructor(kind : Int, flag : Boolean) {
        this.kind = kind
    }

    /**
     * Wraps an existing object under any kind. The ad, menu, task-completion and reward methods
     * need their target supplied this way, since no other constructor builds those types.
     */
    constructor(target : Any?, kind : Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The values are copied into a new HashMap before being wrapped read-only, so later changes to
     * the ValueSet are not seen through target, and the map cannot be changed through it.
     */
    constructor(values : ValueSet) {
        kind = 9
        target = Collections.unmodifiableMap(HashMap(values.values))
    }

    /**
     * Builds the same target type as the (context, 11) constructor, but with an explicit blob
     * instead of null.
     */
    constructor(context : Context, blob : String?) {
        kind = 11
        target = k_2(context, blob)
    }

    /**
     * With 24, target is a TimedPool on RunnerRegistry.shared measured in minutes. Any other kind
     * gets a latch of count 1. onSuccess, onFailure or onCanceled releases it, whichever comes
     * first, and later countdowns leave it at zero.
     */
    constructor(kind : Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                val unit = TimeUnit.MINUTES
                target = TimedPool(RunnerRegistry.shared, unit)
            }

            else -> target = CountDownLatch(1)
        }
    }

    /**
     * Core size 0 with a SynchronousQueue means no task waits in a queue. Each submit goes to an
     * idle thread or starts a new one, up to Int.MAX_VALUE threads. Threads idle for 60 seconds
     * exit, so the pool can shrink to none.
     */
    constructor(factory : WorkerThreadFactory) {
        kind = 29
        target =
            ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue(),
                factory
            )
    }

    constructor(view : TextView) {
        kind = 22
        com.bumptech.glide.util.Preconditions.checkNotNull(view, "textView cannot be null")
        target = EmojiTextViewHelper(view)
    }

    /**
     * API 25 and later use PlatformContentInfo; older versions use CompatContentInfo with the same
     * uri, description and possibly null link.
     */
    constructor(uri : Uri, description : ClipDescription, linkUri : Uri?) {
        kind = 0
        target = if (Build.VERSION.SDK_INT >= 25) {
            PlatformContentInfo(uri, description, linkUri)
        } else {
            CompatContentInfo(uri, description, linkUri, 14)
        }
    }

    /**
     * kind 11 builds the same target as the blob constructor with a null blob. 23 reads manifest
     * metadata for the sessions getters. Every other kind opens the app-id preferences and runs
     * the restore check.
     */
    constructor(context : Context, kind : Int) {
        this.kind = kind
        when (kind) {
            11 -> target = k_2(
                context, null
            )

            23 -> {
                val metaData = context
                    .packageManager
                    .getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                    .metaData
                // metaData is null when the manifest declares no meta-data entries. Bundle.EMPTY
                // keeps the casts in the three getters below from failing, and they then return
                // null.
                target = metaData ?: Bundle.EMPTY
            }

            else -> {
                val sharedPreferences = context.getSharedPreferences(
                    "com.google.android.gms.appid", Context.MODE_PRIVATE
                )
                target = sharedPreferences
                val file = File(
                    ContextCompat.getNoBackupFilesDir(
                        context
                    ), "com.google.android.gms.appid-no-backup"
                )
                // The marker file is not backed up, so its absence with stored data means a restored install.
                if (!file.exists()) {
                    try {
                        // createNewFile returns true only for the call that created the marker, so
                        // the restore check runs once until the marker is removed again; a false
                        // return skips it.
                        if (file.createNewFile()) {
                            val empty: Boolean
                            // The emptiness read and the clear each hold this instance's lock, and
                            // commit writes synchronously before the lock is released.
                            synchronized(this) {
                                empty = sharedPreferences.all.isEmpty()
                            }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                synchronized(this) {
                                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                                    editor.clear()
                                    editor.commit()
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // A failed marker creation leaves the preferences as they are. It is only
                        // logged, and only when debug logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the key is absent, so callers can tell an unset rate from an explicit 0.0.
     * target must be the Bundle built for kind 23.
     */
    override val samplingRate : Double?
        get() {
            val bundle = target as Bundle
            return if (bundle.containsKey("firebase_sessions_sampling_rate")) java.lang.Double.valueOf(
                bundle.getDouble("firebase_sessions_sampling_rate")
            ) else null
        }

    override val sessionsEnabled : Boolean?
        get() {
            val bundle = target as Bundle
            return if (bundle.containsKey("firebase_sessions_enabled")) java.lang.Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled")) else null
        }

    override suspend fun handle() {
    }

    /**
     * The int is a number of seconds turned into a Duration, so 1800 yields 30 minutes; a missing
     * key yields null.
     */
    override val sessionsRestartTimeout : Duration?
        get() {
            val bundle = target as Bundle
            return if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
                bundle.getInt(
                    "firebase_sessions_sessions_restart_timeout"
                ).toDuration(DurationUnit.SECONDS)
            } else null
        }

    /**
     * Forwards a selection from the MenuBar target to its click listener. That listener must
     * itself be a TypedAdapter wrapping a MenuToolbar. The toolbar listener's result is returned,
     * or false when no listener is set.
     */
    override fun onMenuItemSelected(menu: MenuModel, menuItem : MenuItem?) : Boolean {
        val actionMenuPresenter: ItemClickListener? = (target as MenuBar).onMenuItemClickListener
        return if (actionMenuPresenter != null) {
            val holder = actionMenuPresenter as TypedAdapter
            val toolbar: MenuToolbar = holder.target as MenuToolbar
            toolbar.onMenuItemClickListener.onMenuItemClick(menuItem)
        } else false
    }

    /**
     * Removes every callback and message posted with key as token, including the delayed dispatch
     * that postDelayedDispatch posts for that menu.
     */
    override fun cancelPendingCallbacks(key : MenuModel, recipient : MenuEntry?) {
        val handler = (target as CascadingMenu).handler
        handler.removeCallbacksAndMessages(key)
    }

    /**
     * statSize is -1 when the descriptor is not a regular file; the descriptor is closed before
     * throwing so it is not left open. Otherwise the channel comes from an auto-closing stream, so
     * closing the channel also closes the descriptor.
     */
    @Throws(IOException::class)
    override fun e() : FileChannel {
        val pfd = target as ParcelFileDescriptor
        if (pfd.statSize == -1L) {
            pfd.close()
            throw IllegalArgumentException("Not a file: $pfd")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
    }

    /**
     * Pangle events are dropped whenever the PangleInterstitial has no callback set.
     */
    override fun onAdClicked() {
        val callback = (target as PangleInterstitial).callback
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback = (target as PangleInterstitial).callback
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    /**
     * Kind 6 stores the pending ad as a LoadedAd and every other kind as a LoadedUnit. Both go
     * into the cache's ads under the config's key, and the cast fails if request.ad has the other
     * type.
     */
    override fun onAdLoaded() {
        when (kind) {
            6 -> {
                val request = target as PendingAdLoad
                (request.cache as AdCache).ads.put((request.config as AdConfig).key, request.ad as LoadedAd)
            }

            else -> {
                val request = target as PendingAdLoad
                (request.cache as AdCache).ads.put((request.config as AdConfig).key, request.ad as LoadedUnit)
            }
        }
    }

    /**
     * Reports opened before impression, both to the same callback read again through the adapter.
     */
    override fun onAdShowed() {
        val adapter = target as PangleInterstitial
        val callback = adapter.callback
        if (callback != null) {
            callback.onAdOpened()
            adapter.callback!!.reportAdImpression()
        }
    }

    /**
     * Any of onCanceled, onFailure and onSuccess counts the one-count latch down, so a waiter is
     * released whatever the task's outcome.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * An exception takes priority and resumes the continuation with a failure. Without one, a
     * cancelled task cancels the continuation with no cause, and otherwise the task's result
     * resumes it.
     */
    override fun onComplete(taskImpl: Task<Any?>) {
        val exception: Exception? = taskImpl.exception
        val continuation = target as CancellableContinuation<Any?>
        if (exception == null) {
            if (taskImpl.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(taskImpl.result))
            }
        } else {
            continuation.resumeWith(
                Result.failure(
                    exception
                )
            )
        }
    }

    override fun onConfigurationChanged(newConfig : Configuration) {
        // Hands the change to AdView's own superclass handling.
        AdView.`access$001`(target as AdView, newConfig)
    }

    override fun onFailure(exception : Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(o : Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * The RewardItem passed in is not read; only the session's listener is told that a reward was
     * earned.
     */
    override fun onUserEarnedReward(item : RewardItem) {
        (target as RewardSession).listener.onUserEarnedReward()
    }

    /**
     * Kind 4 reads the name from a RewardInfo, and any other kind reads it from a PAGRewardItem.
     */
    override fun getType() : String {
        when (kind) {
            4 -> return (target as RewardInfo).getRewardName()
            else -> return (target as PAGRewardItem).getRewardName()
        }
    }

    /**
     * RewardInfo gives the amount as a string: "10" parses to 10, while a non-numeric or null
     * value throws, is logged and yields 0. PAGRewardItem's int is returned unchanged.
     */
    override fun getAmount() : Int {
        when (kind) {
            4 -> try {
                return Integer.parseInt((target as RewardInfo).getRewardAmount())
            } catch (e : Exception) {
                Log.w(MintegralMediationAdapter.TAG, "Failed to get reward amount.", e)
                return 0
            }

            else -> return (target as PAGRewardItem).getRewardAmount()
        }
    }

    /**
     * Passes the dismissal to the MenuBar's builder callback, and does nothing when none is set.
     */
    override fun dismissPopup(window : MenuModel) {
        val callback = (target as MenuBar).menuBuilderCallback
        if (callback != null) {
            callback.dismissPopup(window)
        }
    }

    /**
     * The event reaches the k_2 target only when L_2.c() returns true; otherwise it is dropped.
     */
    fun logAppEvent(parameterBundle : Bundle?, eventName : String?) {
        if (L_2.c()) {
            (target as k_2).g(parameterBundle, eventName)
        }
    }

    /**
     * target must be a function taking the completer, and whatever it returns is handed back to
     * CallbackToFutureAdapter as the resolver's result.
     */
    override fun attachCompleter(request : CallbackToFutureAdapter.Completer<Any?>) : Any? {
        return (target as (CallbackToFutureAdapter.Completer<Any?>) -> Any?).invoke(request)
    }

    /**
     * Schedules a DeferredTask 200 ms ahead for the recipient menu and the menu shown after it,
     * replacing anything already pending on the handler.
     */
    override fun postDelayedDispatch(recipient : MenuModel, delivery : MenuEntry?) {
        val holder = target as CascadingMenu
        val handler = holder.handler
        // A null token removes all pending callbacks and messages, so an earlier delayed dispatch
        // is dropped before a new one is posted.
        handler.removeCallbacksAndMessages(null)
        val shownMenus = holder.shownMenus
        val queueSize = shownMenus.size
        // Find the shown menu that belongs to the recipient.
        var queueIndex = 0
        while (true) {
            if (queueIndex >= queueSize) {
                queueIndex = -1
                break
            }
            // Matching is by identity, so an equal but distinct menu is not found.
            if (recipient === (shownMenus[queueIndex] as ShownMenu).menu) {
                break
            }
            queueIndex++
        }
        // A recipient that is not among the shown menus gets nothing posted, though the handler
        // has already been cleared above.
        if (queueIndex == -1) {
            return
        }
        // The menu shown after it, if any, goes with the delayed task.
        queueIndex++
        val nextQueue = if (queueIndex < shownMenus.size) shownMenus[queueIndex] as ShownMenu else null
        // With shown menus A, B, C and recipient B, the task gets C; with recipient C, it gets
        // null.
        val runnable = DeferredTask(this, nextQueue, delivery, recipient, 3, false)
        val queueAtTime = SystemClock.uptimeMillis() + 200L
        // Posting with recipient as token lets cancelPendingCallbacks(recipient) remove this task.
        // The time is based on uptimeMillis because postAtTime measures on that clock.
        holder.handler.postAtTime(runnable, recipient, queueAtTime)
    }
}
