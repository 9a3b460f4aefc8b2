/*
 * Runs one of fifteen numbered actions, plus a fallback, against a single captured object, so one
 * class can serve as many lazy initializers and click callbacks. The actions fall into four
 * groups. Database setup runs a raw query or builds an open helper. Media and UI wiring builds a
 * configured MediaPlayer or a loading dialog, or binds a result screen with click handlers and a
 * native ad. Storage and serialization helpers claim a data store file, build or hash a
 * descriptor, wrap settings, or read peer certificates. Each case casts captured to the type it
 * expects, so pairing an object with the wrong index throws ClassCastException. Cases that only
 * cause side effects fall through to return Unit.
 */
package app.actions

import app.audio.effects.EffectAdapter
import app.ads2.AdsHelper
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandlesAccess
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import builders.DescriptorBuilders
import com.bumptech.glide.Glide
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.result.ResultAudioEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.result.ResultVideoEffectActivity
import com.seltavia.voicerecorder.ui.features.settings.FeedbackActivity
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import com.seltavia.voicerecorder.ui.features.record.SaveResultActivity
import connection.CertHolder
import datastore.FileDataStore
import datastore.SettingsHolder
import app.serializers.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import descriptors.SerializerHolder
import app.ui.LoadingDialog
import format.TimeFormatter
import java.io.File
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lambda.SwitchLambda
import media.UriFactory
import app.player.AudioPlayer
import preferences.PreferenceStore
import kotlinx.serialization.PolymorphicSerializer
import sqlite.DatabaseConfiguration
import android.database.DefaultDatabaseErrorHandler
import sqlite.FrameworkSQLiteOpenHelper
import support.DescriptorUtils

/**
 * Shared body for several lazy values and callbacks; [caseIndex] selects which
 * action runs on the [captured] object.
 */
class DispatchAction(
    val captured: Any?,
    val caseIndex: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Producing cases return their value directly. Cases 5, 6, 8, 10 and 12 only cause side
     * effects and fall through to Unit. Any index outside 0 to 14, including a negative one,
     * reaches the else branch.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val query = this.captured as RoomSQLiteQuery
                val sql = query.sql
                val db = query.db
                // Both assertions run before the query, so a call from the main thread or inside a
                // suspending transaction throws before the SQL is executed.
                db.assertNotMainThread()
                db.assertNotSuspendingTransaction()
                // The query result is handed straight back to the caller, who then owns it and
                // must close it.
                return db.openHelper.writableDatabase.query(sql)
            }
            1 -> {
                val config = this.captured as DatabaseConfiguration

                val name = config.name
                val configCallback = config.callback
                // The no-backup path is used only when a name exists and the flag is set. A null
                // name always takes the else branch. For example, name "app.db" with the flag on
                // becomes an absolute path under noBackupFilesDir; with the flag off, "app.db" is
                // passed on as given.
                val helper: SQLiteOpenHelper = if (name != null && config.useNoBackupDirectory) {
                    val file = File(config.context.noBackupFilesDir, name)
                    FrameworkSQLiteOpenHelper(
                        context = config.context,
                        name = file.absolutePath,
                        callback = DefaultDatabaseErrorHandler(),
                        openHelper = configCallback
                    )
                } else {
                    FrameworkSQLiteOpenHelper(
                        config.context,
                        name,
                        DefaultDatabaseErrorHandler(),
                        configCallback
                    )
                }
                // Write-ahead logging is applied after construction, so both branches get the
                // configured setting.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            2 -> {
                val player = this.captured as AudioPlayer
                // The player registers itself for buffering, error, prepared and completion
                // events, so all four reach the same AudioPlayer. Audio attributes are set here,
                // before any data source or prepare call, because MediaPlayer applies them only
                // when they are set before preparing.
                return MediaPlayer().apply {
                    setOnBufferingUpdateListener(player)
                    setOnErrorListener(player)
                    setOnPreparedListener(player)
                    setOnCompletionListener(player)
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                }
            }
            3 -> {
                val adapter = this.captured as EffectAdapter
                // The dialog is built on the adapter's activity, so it belongs to that activity's
                // window.
                return LoadingDialog(adapter.activity)
            }
            4 -> {
                val owner = this.captured as ViewModelStoreOwner
                // Returns the saved-state-handles view model kept in this owner's view model
                // store.
                return SavedStateHandlesAccess.savedStateHandlesVM(owner)
            }
            5 -> {
                // Binds the audio-effect result screen in one pass: labels, thumbnail, click
                // handlers, then the native ad. Nothing is returned.
                val activity = this.captured as ResultAudioEffectActivity

                activity.binding.apply {
                    this.name.text = activity.audio.name
                    this.timeDuration.apply {
                        this.text = TimeFormatter.formatTime(activity.audio.duration, false)
                    }
                    this.timeCreate.apply {
                        // The stored value is multiplied by 1000 before formatting; for example,
                        // 1_700_000_000 becomes 1_700_000_000_000.
                        this.text =
                            TimeFormatter.formatDateTime(activity.audio.dateModified.times(1000))
                    }
                    // The effect is asserted non-null here and in the feedback action, so a record
                    // without one throws on this screen.
                    Glide.with(activity).load(UriFactory.getUri(activity.audio.effect!!)).placeholder(R.drawable.img_shimmer)
                        .into(this.imageStop)

                    AppUtils.setOnSingleClickListener({
                        activity.shareAudio(activity.audio)
                    }, this.btnShare)

                    // The play toggle has three paths: no current URI starts loading this file;
                    // the same URI toggles pause and resume; a different URI switches sources.
                    // Playback uses the audio path, while the thumbnail above uses the effect.
                    AppUtils.setOnSingleClickListener({
                        val uri = UriFactory.getUri(activity.audio.path)

                        activity.currentUri?.let { current ->
                            val isPlaying =
                                activity.mediaController?.isPlaying ?: false

                            // Same source: only the play state flips, and the icon and animation
                            // follow it. The source is not reloaded.
                            if (current == uri) {
                                if (isPlaying) {
                                    activity.mediaController?.pause()
                                    activity.imageStop.setImageResource(R.drawable.img_play)
                                    activity.animation.stop()
                                } else {
                                    activity.mediaController?.start()
                                    activity.imageStop.setImageResource(R.drawable.img_pause)
                                    activity.animation.start()
                                }
                            } else {
                                // Different source: the UI shows the playing state before the new
                                // source finishes loading asynchronously.
                                activity.imageStop.setImageResource(R.drawable.img_pause)
                                activity.animation.start()
                                activity.mediaController?.pause()
                                activity.currentUri = uri
                                activity.audioPlayer.apply {
                                    setDataSource(activity, uri)
                                    prepareAsync()
                                }
                            }
                        } ?: run {
                            // currentUri is recorded before loading, so the next tap compares
                            // against this file and takes the toggle path.
                            activity.currentUri = uri
                            activity.imageStop.setImageResource(R.drawable.img_pause)
                            activity.audioPlayer.apply {
                                setDataSource(activity, uri)
                                prepareAsync()
                            }
                        }
                    }, activity.binding.clAudioItem)
                    // Feedback is sent the effect's URI rather than the recording path.
                    buttonFeedback.setOnBtnAction1Click {
                        activity.gotoFeedBack(UriFactory.getUri(activity.audio.effect!!))
                    }

                    AppUtils.setOnSingleClickListener({
                        activity.launchMainHOME()
                    }, this.btnMyRecordings)

                    AppUtils.setOnSingleClickListener({
                        activity.gotoCreateFile()
                    }, this.btnCreateNew)
                }
                // The ad loads after all bindings are set, into the template view from the layout.
                AdsHelper.loadInto(
                    activity = activity,
                    ad = activity.binding.myTemplate,
                    id = R.string.ads_unit_native
                )

            }
            6 -> {
                // Mirrors case 5 for video. It differs in four ways: the thumbnail comes from the
                // video path, the date is dateAdded, the playback URI comes from toUri, and
                // videoPlayer is nullable, so each call on it is skipped when it is null.
                val activity = this.captured as ResultVideoEffectActivity

                activity.binding.apply {
                    this.name.text = activity.video.name
                    this.timeDuration.apply {
                        this.text = TimeFormatter.formatTime(activity.video.duration, false)
                    }
                    this.timeCreate.apply {
                        this.text = TimeFormatter.formatDateTime(activity.video.dateAdded.times(1000))
                    }
                    Glide.with(activity).load(UriFactory.getUri(activity.video.path)).placeholder(R.drawable.img_shimmer)
                        .into(this.imageStop)

                    AppUtils.setOnSingleClickListener({
                        activity.shareVideo(activity.video)
                    }, this.btnShare)

                    AppUtils.setOnSingleClickListener({
                        // The path string is parsed directly with toUri here, not passed through
                        // UriFactory as in the audio cases.
                        val uri = activity.video.path.toUri()

                        activity.currentUri?.let { current ->
                            val isPlaying = activity.videoPlayer?.isPlaying ?: false

                            if (current == uri) {
                                if (isPlaying) {
                                    activity.videoPlayer?.pause()
                                    activity.imageStop.setImageResource(R.drawable.img_play)
                                    activity.animation.stop()
                                } else {
                                    activity.videoPlayer?.start()
                                    activity.imageStop.setImageResource(R.drawable.img_pause)
                                    activity.animation.start()
                                }
                            } else {
                                activity.imageStop.setImageResource(R.drawable.img_pause)
                                activity.currentUri = uri
                                activity.videoPlayer?.apply { setDataSource(activity, uri); prepareAsync() }
                            }
                        } ?: run {
                            activity.currentUri = uri
                            activity.imageStop.setImageResource(R.drawable.img_pause)
                            activity.videoPlayer?.apply { setDataSource(activity, uri); prepareAsync() }
                        }
                    }, activity.binding.clAudioItem)
                    activity.binding.buttonFeedback.setOnBtnAction1Click {
                        val i = Intent(
                            activity,
                            FeedbackActivity::class.java
                        )
                        // The raw path string goes under "src_path"; case 12 uses the same key
                        // with the effect value.
                        i.putExtra("src_path", activity.video.path)
                        activity.startActivity(i)
                    }

                    AppUtils.setOnSingleClickListener({
                        activity.launchMainHOME()
                    }, this.btnMyRecordings)

                    AppUtils.setOnSingleClickListener({
                        activity.gotoCreateFile()
                    }, this.btnCreateNew)
                }
                AdsHelper.loadInto(
                    activity = activity,
                    ad = activity.binding.myTemplate,
                    id = R.string.ads_unit_native
                )

            }
            7 -> {
                val store = this.captured as FileDataStore
                // The file is produced outside the lock; only the duplicate check and the
                // registration run under it.
                val file = store.produceFile.invoke()
                // Checking and adding under one lock means two stores racing for the same absolute
                // path cannot both pass. The second one throws IllegalStateException with the
                // message below.
                synchronized(FileDataStore.activeFilesLock) {
                    val filePath = file.absolutePath
                    var activeFiles = FileDataStore.activeFiles
                    check(!activeFiles.contains(filePath)) {
                        "There are multiple DataStores active for the same file: $file. You should " +
                                "either maintain your DataStore as a singleton or confirm that there is " +
                                "no two DataStore's active on the same file (by confirming that the scope " +
                                "is cancelled)."
                    }
                    activeFiles.add(filePath)
                }
                // Returns the same file whose path was just registered.
                return file
            }
            8 -> {
                val activity = this.captured as LanguageActivity
                // The load runs in the activity's lifecycleScope on the main dispatcher, so it is
                // cancelled when the activity is destroyed. This case returns Unit right away,
                // before loading finishes.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.loadLanguages()
                }
            }
            9 -> {
                val serializers = this.captured as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor under a fixed serial name with no type
                // parameters. Its builder block is a SwitchLambda over the same serializer with
                // index 13. ContextDescriptor then pairs it with the serializer's base class.
                return ContextDescriptor(
                    DescriptorBuilders.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKind.OPEN,
                        emptyArray<SerialDescriptor>(),
                        SwitchLambda(serializers, 13)
                    ), serializers.baseClass
                )
            }
            10 -> {
                val activity = this.captured as PreviewAudioActivity
                // Closes the preview screen and returns Unit.
                activity.finish()
            }

            11 -> {
                val holder = this.captured as SerializerHolder
                // The hash combines the holder with its type parameters, so holders that differ
                // only in type parameters can hash differently.
                return DescriptorUtils.hashCodeOf(holder, holder.typeParameters)
            }

            12 -> {
                // Like case 5, but the effect is optional. With no effect, Glide receives a null
                // model, taps on the audio item do nothing, and feedback gets a null extra.
                // Playback here uses the effect URI, not the recording path.
                val activity = this.captured as SaveResultActivity

                activity.binding.apply {
                    this.name.text = activity.audio.name
                    this.timeDuration.apply {
                        this.text = TimeFormatter.formatTime(activity.audio.duration, false)
                    }
                    this.timeCreate.apply {
                        this.text =
                            TimeFormatter.formatDateTime(activity.audio.dateModified.times(1000))
                    }
                    Glide.with(activity).load(activity.audio.effect?.let { UriFactory.getUri(it) }).placeholder(R.drawable.img_content)
                        .into(activity.binding.imageStop)
                    AppUtils.setOnSingleClickListener({
                        activity.shareAudio(activity.audio)
                    }, this.btnShare)

                    AppUtils.setOnSingleClickListener({
                        // The whole toggle is skipped when the effect is null, so currentUri and
                        // the icon stay unchanged.
                        activity.audio.effect?.let { effect ->
                            val uri = UriFactory.getUri(effect)

                            activity.currentUri?.let { current ->
                                val isPlaying =
                                    activity.mediaController?.isPlaying ?: false

                                // Same source toggles pause and resume. A different source updates
                                // the icon, pauses the controller and sets the new data source.
                                if (current == uri) {
                                    if (isPlaying) {
                                        activity.mediaController?.pause()
                                        activity.imageStop.setImageResource(R.drawable.img_play)
                                        activity.animation.stop()
                                    } else {
                                        activity.mediaController?.start()
                                        activity.imageStop.setImageResource(R.drawable.img_pause)
                                        activity.animation.start()
                                    }
                                } else {
                                    activity.imageStop.setImageResource(R.drawable.img_pause)
                                    activity.animation.start()
                                    activity.mediaController?.pause()
                                    activity.currentUri = uri
                                    activity.audioPlayer.apply {
                                        setDataSource(activity, uri)
                                    }
                                }
                            } ?: run {
                                activity.currentUri = uri
                                activity.imageStop.setImageResource(R.drawable.img_pause)
                                activity.audioPlayer.apply {
                                    setDataSource(activity, uri)
                                }
                            }
                        }
                    }, activity.binding.clAudioItem)

                    activity.binding.buttonFeedback.setOnBtnAction1Click {
                        val i = Intent(
                            activity,
                            FeedbackActivity::class.java
                        )
                        // The effect string is passed as is, and it may be null.
                        i.putExtra("src_path", activity.audio.effect)
                        activity.startActivity(i)
                    }

                    AppUtils.setOnSingleClickListener({
                        activity.launchMainHOME()
                    }, this.btnMyRecordings)

                    AppUtils.setOnSingleClickListener({
                        activity.gotoCreateFile()
                    }, this.btnCreateNew)
                }
                AdsHelper.loadInto(
                    activity = activity,
                    ad = activity.binding.myTemplate,
                    id = R.string.ads_unit_native
                )

            }

            13 -> {
                val holder = this.captured as SettingsHolder
                // Wraps the settings holder in a new PreferenceStore on each call.
                return PreferenceStore(holder)
            }

            14 -> {
                val holder = this.captured as CertHolder
                // The handshake is asserted non-null, so a holder without one throws
                // NullPointerException. Every certificate is cast to X509Certificate, so a
                // certificate of any other type throws ClassCastException. The list keeps the
                // handshake's order.
                val certificates = holder.handshake!!.peerCertificates
                return certificates.map { it as X509Certificate }
            }
            else -> {
                // The cast to Array<Any?> succeeds for any object array on the JVM, because
                // reference arrays are Object[] subtypes; primitive arrays fail it. The iterator
                // walks the captured array itself.
                val array = this.captured as Array<Any?>

                return array.iterator()
            }
        }
        // Reached only by the side-effect cases, which produce no value.
        return Unit
    }
}
