/*
 * Packs many unrelated one-argument callbacks into a single Function1. invoke switches on kind,
 * casts captured and the argument to the types that branch expects, and returns Unit, a computed
 * value or null. Branches collect strings, resume a continuation, settle a future or release a
 * data store file when a job ends, advance intro screens, build or describe serial descriptors,
 * format type projections, write JSON tree elements, save a language choice and URL-encode JSON
 * fields. kind is fixed at construction, so one instance always runs the same branch, and any kind
 * outside 0..25 falls back to a collection-style toString of the argument.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.lambda

import android.app.AlertDialog
import android.view.View
import androidx.core.view.ViewCompat
import datastore.Final
import datastore.SingleProcessDataStore
import androidx.work.JobListenableFuture
import app.ads2.BaseAdActivity
import app.audio.AudioListFragment
import app.base.BaseActivity
import app.defaults.DefaultActions
import kotlinx.coroutines.DisposableHandle
import app.feedback.ImageAdapter
import app.intro.FullAdsIntroFragment
import app.intro.SecondIntroFragment
import app.intro.WelcomeIntroFragment
import app.prefs.LanguagePrefs
import com.seltavia.voicerecorder.ui.features.intro.IntroActivity
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechLanguageActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import j9.GeneratedClassDescriptor
import serializers.TripleSerializer
import kotlinx.serialization.json.JsonElement
import serializers.AbstractJsonTreeEncoder
import cache.DiskLruCache
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * One Function1 whose behaviour is chosen by kind. captured must have the type that branch
 * casts it to, or the call throws ClassCastException.
 */
class SwitchLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The no-argument form wraps DefaultActions.action with kind 1, so invoking it just calls that
     * function and ignores the argument.
     */
    constructor() : this(DefaultActions.action, 1)

    /**
     * Branches 1, 3, 4, 8 to 11, 18 and 22 to 24 ignore the argument and act only on captured,
     * while 12 and 15 use only the argument.
     */
    override operator fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            (captured as ArrayList<String>).add(it as String)
            Unit
        }
        1 -> (captured as () -> Any?).invoke()
        // The IntRange is inclusive at both ends, so captured "recorder" with 2..4 gives "cor".
        2 -> (captured as CharSequence).substring(it as IntRange)
        3 -> {
            (captured as Continuation<Unit>).resumeWith(Result.success(Unit))
            Unit
        }
        4 -> {
            (captured as AlertDialog).dismiss()
            Unit
        }
        // The argument must be a map entry whose value is a View; a null transition name matches
        // only if captured contains null.
        5 -> (captured as Iterable<String?>).contains(ViewCompat.getTransitionName((it as Map.Entry<*, *>).value as View))
        6 -> {
            val error = it as Throwable?
            val future = captured as JobListenableFuture<*>
            if (error == null) {
                // A normal completion is accepted only once the underlying future has already
                // finished; otherwise require throws IllegalArgumentException.
                require(future.underlying.isDone)
            } else if (error is CancellationException) {
                // Cancellation is passed on with interruption rather than recorded as a failure.
                future.underlying.cancel(true)
            } else {
                // One level of cause is unwrapped, so consumers see the inner error; an error with
                // no cause is passed as it is.
                future.underlying.setException(error.cause ?: error)
            }
            Unit
        }
        7 -> {
            val error = it as Throwable?
            val store = captured as SingleProcessDataStore<Any?>
            // A failure is published as a Final state, and a normal completion leaves
            // downstreamFlow unchanged.
            if (error != null) store.downstreamFlow.value = Final(error)
            // In both cases the file path leaves activeFiles, and the shared lock guards that
            // removal against concurrent stores.
            synchronized(SingleProcessDataStore.activeFilesLock) {
                SingleProcessDataStore.activeFiles.remove(store.file.absolutePath)
            }
            Unit
        }
        8 -> {
            (captured as DisposableHandle).dispose()
            Unit
        }
        9 -> {  // WelcomeIntroFragment
            val activity = (captured as WelcomeIntroFragment).activity
            // goNext runs only when the fragment's host is an IntroActivity; a null activity or
            // any other host does nothing.
            if (activity is IntroActivity) activity.goNext()
            Unit
        }
        10 -> {  // FullAdsIntroFragment
            val activity = (captured as FullAdsIntroFragment).activity
            if (activity is IntroActivity) activity.goNext()
            Unit
        }
        11 -> {  // SecondIntroFragment
            val activity = (captured as SecondIntroFragment).activity
            if (activity is IntroActivity) activity.goNext()
            Unit
        }
        12 -> {
            (it as ClassSerialDescriptorBuilder).annotations = emptyList()
            Unit
        }
        13 -> {
            val builder = it as ClassSerialDescriptorBuilder
            // A polymorphic value is described by two elements, a string type tag and then a
            // contextual value, e.g. base class Shape gives the serial name
            // kotlinx.serialization.Polymorphic<Shape>.
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + (captured as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                )
            )
            builder.annotations = emptyList()
            Unit
        }
        14 -> {
            // Produces "name: serialName" for one element, e.g. element 0 named id with an Int
            // descriptor gives "id: kotlin.Int"; an index out of range throws.
            val index = (it as Number).toInt()
            val descriptor = captured as SerialDescriptorImpl
            "${descriptor.elementNames[index]}: ${descriptor.elementDescriptors[index].serialName}"
        }
        15 -> {
            (it as ClassSerialDescriptorBuilder).annotations = emptyList()
            Unit
        }
        16 -> {
            val index = (it as Number).toInt()
            val descriptor = captured as GeneratedClassDescriptor
            "${descriptor.names[index]}: ${descriptor.getElementDescriptor(index).serialName}"
        }
        17 -> {
            val builder = it as ClassSerialDescriptorBuilder
            val serializer = captured as TripleSerializer<*, *, *>
            // The order of these calls fixes the element indices at 0, 1 and 2.
            builder.element("first", serializer.aSerializer.descriptor)
            builder.element("second", serializer.bSerializer.descriptor)
            builder.element("third", serializer.cSerializer.descriptor)
            Unit
        }
        18 -> {
            val fragment = captured as AudioListFragment
            // The nullable cast lets a detached fragment skip the ad and the launch instead of
            // failing.
            val activity = fragment.activity as BaseActivity?
            if (activity != null) {
                val context = fragment.requireContext()
                BaseAdActivity.showAdThenLaunch(activity, RecordAudioActivity.createIntent(context, true))
            }
            Unit
        }
        19 -> {
            val (variance, type) = it as KTypeProjection
            // A null variance is a star projection; otherwise the rendered type gets a prefix,
            // e.g. OUT with a type rendered as String gives "out String".
            if (variance == null) "*" else {
                val typeName = (type as? TypeReference)?.asTypeString(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeName
                    KVariance.IN -> "in $typeName"
                    KVariance.OUT -> "out $typeName"
                }
            }
        }
        20 -> {
            val encoder = captured as AbstractJsonTreeEncoder
            // The value is stored under the tag on top of tagStack, which is read but not popped;
            // an empty stack makes last throw.
            encoder.putElement(encoder.tagStack.last() as String, it as JsonElement)
            Unit
        }
        21 -> {
            (captured as Ref.ObjectRef<JsonElement>).element = it as JsonElement
            Unit
        }
        22 -> {
            (captured as ImageAdapter).onAddMediaClick.invoke()
            Unit
        }
        23 -> {
            val activity = captured as SpeechLanguageActivity
            val language = activity.currentLanguage
            val preferences = LanguagePrefs.preferences
            val code: Any? = language.locale
            // Only string values can be stored here
            if (code !is String) throw UnsupportedOperationException("Not yet implemented")
            preferences.edit().putString("KEY_LANGUAGE", code).apply()
            // finish runs only after apply has queued the write, which happens asynchronously.
            activity.finish()
            Unit
        }
        24 -> {
            (captured as DiskLruCache).hasJournalErrors = true
            Unit
        }
        25 -> {
            // A missing key gives null; otherwise the key and the value's toString are both UTF-8
            // URL-encoded, e.g. key "a b" with value 1 gives "a+b=1".
            val value = (captured as JSONObject).opt(it as String)
            if (value == null) null else try {
                "${java.net.URLEncoder.encode(it, "UTF-8")}=${java.net.URLEncoder.encode(value.toString(), "UTF-8")}"
            } catch (e: Exception) {
                // An encoding failure is reported as null, the same result as a missing key.
                null
            }
        }
        else -> if (it === captured) "(this Collection)" else it.toString()
    }
}
