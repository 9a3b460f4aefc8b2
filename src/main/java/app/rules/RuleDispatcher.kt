/*
 * Routes callbacks from many unrelated listener interfaces through one class: each instance holds
 * a target object and an integer kind, and each overridden method casts the target to the type
 * that callback needs and acts on it. Methods serving more than one behaviour branch on kind, with
 * an else branch taking every value not listed. A kind that doesn't match the target's real type
 * therefore fails with a ClassCastException only when the callback fires, not at construction.
 * Instances share nothing; the only state is the two constructor values.
 */
package app.rules

import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreProvider
import source.LoadData
import source.LoadEvent
import viewcompat.ContentBuilder
import viewcompat.ContentBuilderImpl
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.fragment.app.EffectCanceller
import messaging.IntentHandler
import messaging.PendingCall
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.seltavia.voicerecorder.ui.features.effect.result.ResultAudioEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.result.ResultVideoEffectActivity
import com.cyrivia.ads.billing.model.ErrorType
import com.unity3d.ads.IUnityAdsTokenListener
import com.vungle.ads.K_2
import com.vungle.ads.v0_2
import com.vungle.ads.internal.I_2
import com.google.common.collect.ImmutableList
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference
import media.FormatInfo
import media.MediaInfo
import media.TrackSet
import mediautil.Listener
import mediautil.MathUtil
import activityresult.ActivityOutcome
import activityresult.ResultCallback
import analytics.ReportStore
import billing.BillingOutcome
import callbacks.EventCallback
import cancellation.CancelListener
import com.google.android.ump.FormError as ConsentError
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener as ConsentFailureListener
import contentinfo.ContentRequest
import decoder.FrameCounters
import deferred.ResultHandler
import deferred.ResultProvider
import events.BillingEvents
import functions.Action
import functions.ValueHandler
import inputmethod.InputContent
import inputmethod.InputContentImpl
import instrument.ReportData
import loader.PendingLoad
import purchases.BillingManager
import seek.StreamInfo
import seek.TimeScaler
import tracks.SegmentFactory
import tracks.TrackParams
import tracks.TrackSegment

/**
 * One callback object for many listener interfaces: `kind` selects which behaviour
 * runs and `target` is the object that behaviour works on.
 */
class RuleDispatcher(
    val target: Any?,
    val kind: Int,
) : Listener, Continuation<Any?, Any?>, ScoreProvider, SegmentFactory, ResultHandler, ConsentFailureListener, TimeScaler, CancelListener, OnApplyWindowInsetsListener,
    OnCompleteListener<Any?>, EventCallback, com.facebook.internal.n_2, ResultCallback,
    IUnityAdsTokenListener, I_2 {

    /**
     * Keeps only the load data and fixes kind at 2, so invoke takes its else branch and copies the
     * data type; the event, load event, error and cancel flag are dropped.
     */
    constructor(event: EventInfo, loadEvent: LoadEvent, loadData: LoadData, error: IOException, wasCanceled: Boolean) : this(loadData, 2)

    /**
     * Drops the event and otherwise behaves exactly like the primary constructor.
     */
    constructor(event: EventInfo, target: Any?, kind: Int) : this(target, kind)

    /**
     * Returns 1 only when the codec's MIME type equals the format's own or the alternative one
     * CodecUtil derives for it, and the codec also reports support for the format with false as
     * the second argument; any other case, including a matching MIME type with no support, returns
     * 0.
     */
    override fun matches(o: Any?): Int {
        val codec = o as CodecInfo
        val format = target as FormatInfo
        val mimeType = format.mimeType
        val codecMime = codec.mimeType
        return if ((codecMime.equals(mimeType) || codecMime.equals(CodecUtil.alternativeMimeType(format))) && codec.isSupported(format, false)) 1 else 0
    }

    /**
     * Forwards content committed by an input method to the target view as a receive-content
     * payload, and returns true only when performReceiveContent returns null, meaning no part of
     * the payload was left unconsumed.
     */
    fun onCommitContent(inputContent: InputContent?, flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        return run {
            // On API 25 and up, when the grant-read flag is set, permission is requested before
            // the URI is used; a failure aborts with false before any payload is built.
            if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    (inputContent!!.impl as InputContentImpl).requestPermission()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val contentInfo = (inputContent!!.impl as InputContentImpl).getInfo() as Parcelable
                // Writes into a copy rather than into opts, so the caller's bundle is left
                // unchanged; a null opts becomes a fresh bundle.
                val copied = if (opts == null) Bundle() else Bundle(opts)
                opts = copied
                copied.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
            }
            val content = inputContent!!.impl as InputContentImpl
            val clipData = ClipData(content.getDescription(),
                ClipData.Item(content.getContentUri()))

            // API 31 and up builds through ContentRequest, older levels through
            // ContentBuilderImpl; both receive the same clip and input-method source, so the
            // following setters apply alike.
            val builder: ContentBuilder = if (Build.VERSION.SDK_INT >= 31) {
                ContentRequest(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD)
            } else {
                ContentBuilderImpl().apply {
                    clip = clipData
                    source = ContentInfoCompat.SOURCE_INPUT_METHOD
                }
            }
            builder.setLinkUri(content.getLinkUri())
            builder.setExtras(opts)
            val payload = builder.build()
            ViewCompat.performReceiveContent(target as View, payload) == null
        }
    }

    /**
     * Builds one TrackSegment per track in the group, pairing track i with supports[i], all
     * sharing the same group index and the target as params. supports needs at least group.length
     * entries or indexing throws; an empty group yields an empty list.
     */
    override fun buildSegments(index: Int, group: TrackSet, supports: IntArray): ImmutableList<Any?> {
        val builder = ImmutableList.builder<Any?>()

        var i = 0
        while (i < group.length) {
            val support = supports[i]
            val params = target as TrackParams?
            val segment = TrackSegment(index, group, i, params, support)
            builder.add(segment)
            i++
        }
        return builder.build()
    }

    /**
     * Converts microseconds to a sample index at the stream rate and clamps it between 0 and the
     * last sample. For example, at rate 44100, 2,000,000 us gives 88200, kept if totalSamples
     * exceeds 88200. Multiplying before dividing keeps fractional seconds from being truncated
     * early.
     */
    override fun scaleToRange(timeUs: Long): Long {
        val info = target as StreamInfo
        return MathUtil.clamp(timeUs * (info.rate.toLong()) / 1000000, 0, info.totalSamples - 1)
    }

    /**
     * Passes the outcome, which may be null, straight to the target handler.
     */
    override fun accept(result: Any?) {
        val outcome = result as ActivityOutcome?
        val handler = target as ValueHandler
        handler.invoke(outcome)
    }

    /**
     * Both branches fetch the provider's value, hand it to the same static call and then clear the
     * AtomicReference held by the target. Kind 9 takes that reference from a PendingLoad, any
     * other kind from a ContentRequest. provider must not be null.
     */
    override fun onResultReady(provider: ResultProvider?) {
        when (kind) {
            9 -> {
                val pending = target as PendingLoad

                val value = provider!!.get()
                com.google.android.gms.ads.internal.client.a_2.s(value)
                @Suppress("UNCHECKED_CAST")
                (pending.current as AtomicReference<Any?>).set(null)
            }
            else -> {
                val request = target as ContentRequest

                val value = provider!!.get()
                com.google.android.gms.ads.internal.client.a_2.s(value)
                @Suppress("UNCHECKED_CAST")
                (request.current as AtomicReference<Any?>).set(null)
            }
        }
    }

    /**
     * Code 0 counts as success and is only logged. Any other code logs the message and code, and
     * an error event is reported only while BillingManager has a listener.
     */
    fun onConsumeResponse(result: BillingOutcome, token: String?) {
        if (result.code == 0) {
            BillingManager.log("Purchase consumed")
        } else {
            BillingManager.log("Failed to consume purchase: " + result.message + " (code: " + result.code + ")")

            if (BillingManager.listener != null) {
                BillingEvents.reportError(ErrorType.CONSUME_ERROR)
            }
        }
    }

    /**
     * When enabled, parses the target string as ReportData and writes it to ReportStore under its
     * file name only if both type and payload are present. Any exception from parsing or writing
     * is swallowed, so a bad string leaves no trace.
     */
    override fun h(enabled: Boolean) {
        val raw = target as String?
        if (enabled) {
            try {
                val parsed = ReportData(raw)
                if (parsed.type != null && parsed.payload != null) {
                    ReportStore.write(parsed.fileName, parsed.toString())
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Updates the given PlaybackState by kind. Kind 0 replaces the media info with the target,
     * possibly null. Kind 1 adds the target's dropped and rendered frame counts to the running
     * totals, so 3 dropped plus 2 gives 5. Any other kind copies the data type from the target
     * load data.
     */
    override fun invoke(o: Any?) {
        val state = o as PlaybackState
        when (kind) {
            0 -> {
                state.mediaInfo = target as MediaInfo?
            }

            1 -> {
                val dropped = state.droppedFrames
                val counters = target as FrameCounters
                state.droppedFrames = dropped + counters.droppedFrames
                state.renderedFrames += counters.renderedFrames
            }

            else -> {
                state.dataType = (target as LoadData).dataType
            }
        }
    }

    /**
     * Kind 17 treats the target as the audio result activity and any other kind as the video one;
     * both branches do the same work. The view is padded by the insets of type mask 7 and the
     * insets are returned unconsumed. Once a non-zero top inset arrives, the listener on the
     * activity binding's root is cleared; while top stays 0 it keeps listening.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val owner = target
        when (kind) {
            17 -> {
                val activity = owner as ResultAudioEffectActivity
                val bars = insets.getInsets(7)
                val left = bars.left
                val top = bars.top
                view.setPadding(left, top, bars.right, bars.bottom)
                if (top > 0) {
                    ViewCompat.setOnApplyWindowInsetsListener(activity.binding().root, null)
                }
                return insets
            }

            else -> {
                val activity = owner as ResultVideoEffectActivity
                val bars = insets.getInsets(7)
                val left = bars.left
                val top = bars.top
                view.setPadding(left, top, bars.right, bars.bottom)
                if (top > 0) {
                    ViewCompat.setOnApplyWindowInsetsListener(activity.binding().root, null)
                }
                return insets
            }
        }
    }

    override fun onCancel() {
        val fragmentHelper = target as EffectCanceller
        fragmentHelper.cancel()
    }

    /**
     * Kind 3 returns the Task produced by the target Callable. Kind 4 runs the target Runnable and
     * returns an already completed task with a null result. Any other kind reads the registration
     * result bundle from the finished task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            3 -> {
                ((target as Callable<*>).call() as Task<*>?)
            }
            4 -> {
                (target as Runnable).run()
                Tasks.forResult(null)
            }
            else -> {
                // This cast only checks the target's type; its value is not used further.
                target as RegistrationRpc
                // getResult rethrows an IOException failure of the task; a null bundle is reported
                // as the service being unavailable.
                val bundle = task.getResult<IOException>(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Returns the registration id first, else the unregistered value, and reads the
                // error key only when both are absent. "RST" maps to an instance-reset error and
                // any other error text is thrown as is. A bundle with none of the three keys is
                // logged with a stack trace and thrown as service unavailable.
                bundle.getString("registration_id") ?: bundle.getString("unregistered") ?: run {
                    val string = bundle.getString("error")
                    if ("RST" == string) {
                        throw IOException("INSTANCE_ID_RESET")
                    }
                    if (string != null) {
                        throw IOException(string)
                    } else {
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
            }
        }
    }

    /**
     * Kind 20 hands the target intent to IntentHandler, and kind 21 sets a null result on the
     * pending call's completion. Any other kind cancels the target scheduled future without
     * interrupting it if running. The task's own result is ignored in every branch.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            20 -> {
                IntentHandler.process(target as Intent)
            }
            21 -> {
                val call = target as PendingCall
                call.completion.trySetResult(null)
            }
            else -> {
                val future = target as ScheduledFuture<*>
                future.cancel(false)
            }
        }
    }

    /**
     * Logs the error code and message, then runs the target action anyway, so the flow it drives
     * continues despite the failure; error must not be null.
     */
    override fun onConsentInfoUpdateFailure(error: ConsentError?) {
        val onConsentLoaded = target as Action
        Log.w("11111111", java.lang.String.format("%s : %s: %s", "requestConsentError",
            error!!.errorCode,
            error.message))
        onConsentLoaded.invoke()
    }

    /**
     * Kind 28 passes the target and view to the static method on K_2; any other kind passes them
     * to the one on v0_2.
     */
    override fun onImpression(view: View?) {
        when (kind) {
            28 -> {
                K_2.a(target as K_2, view)
            }

            else -> {
                v0_2.d(target as v0_2, view)
            }
        }
    }

    /**
     * A null token is passed on as an empty string, so onSuccess never receives null.
     */
    override fun onUnityAdsTokenReady(s: String?) {
        val callbacks = target as SignalCallbacks

        callbacks.onSuccess(s ?: "")
    }
}
