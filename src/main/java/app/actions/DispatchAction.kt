package app.actions

import app.audio.effects.EffectAdapter
import app.ads2.AdsHelper
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.core.net.toUri
import androidx.lifecycle.V_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.lifecycleScope
import builders.DescriptorBuilders
import com.bumptech.glide.Glide
import com.facebook.appevents.j_2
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
import descriptors.PolymorphicHolder
import descriptors.PolymorphicKind
import descriptors.SerialDescriptor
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
     * Each case casts the captured object to its own type, so a wrong pairing of object and index
     * throws ClassCastException here.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val p0 = this.captured as RoomSQLiteQuery
                val sql = p0.sql
                val db = p0.db
                // Both assertions run before the database is touched, so a misuse fails fast
                // rather than blocking the main thread or deadlocking against a suspending
                // transaction that holds the connection.
                db.assertNotMainThread()
                db.assertNotSuspendingTransaction()
                // The writable database opens the file on first use. The cursor is returned
                // unconsumed, and closing it belongs to the caller.
                val queryResult = db.openHelper.writableDatabase.query(sql)
                return queryResult
            }
            1 -> {
                val p0 = this.captured as DatabaseConfiguration

                val name = p0.name
                val callback0 = p0.callback
                // The no-backup directory only applies to a named database. A null name goes down
                // the other branch unchanged and yields an in-memory database.
                val helper: SQLiteOpenHelper = if (name != null && p0.useNoBackupDirectory) {
                    val file = File(p0.context.noBackupFilesDir, name)
                    FrameworkSQLiteOpenHelper(
                        context = p0.context,
                        name = file.absolutePath,
                        callback = DefaultDatabaseErrorHandler(),
                        openHelper = callback0
                    )
                } else {
                    FrameworkSQLiteOpenHelper(
                        p0.context,
                        name,
                        DefaultDatabaseErrorHandler(),
                        callback0
                    )
                }
                // This is applied right after construction and before anything opens the database,
                // so the first open already uses the requested journal mode.
                helper.setWriteAheadLoggingEnabled(p0.writeAheadLoggingEnabled)
                return helper
            }
            2 -> {
                val p0 = this.captured as AudioPlayer
                // The captured player receives buffering, error, prepared and completion events.
                // It stays reachable from this MediaPlayer until that is released.
                val mp = MediaPlayer().apply {
                    setOnBufferingUpdateListener(p0)
                    setOnErrorListener(p0)
                    setOnPreparedListener(p0)
                    setOnCompletionListener(p0)
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                }
                return mp
            }
            3 -> {
                val p0 = this.captured as EffectAdapter
                return LoadingDialog(p0.activity)
            }
            4 -> {
                val p0 = this.captured as h0_2
                return V_2.g(p0)
            }
            5 -> {
                val p0 = this.captured as ResultAudioEffectActivity

                p0.binding.apply {
                    this.name.text = p0.audio.name
                    this.timeDuration.apply {
                        this.text = TimeFormatter.formatTime(p0.audio.duration, false)
                    }
                    this.timeCreate.apply {
                        this.text =
                            TimeFormatter.formatDuration(p0.audio.dateModified.times(1000))
                    }
                    // The effect is asserted non-null here and in the feedback action, so a record
                    // without one throws on this screen.
                    Glide.with(p0).load(UriFactory.getUri(p0.audio.effect!!)).placeholder(R.drawable.img_shimmer)
                        .into(this.imageStop)

                    j_2.I({
                        p0.shareAudio(p0.audio)
                    }, this.btnShare)

                    j_2.I({
                        val uri = UriFactory.getUri(p0.audio.path)

                        p0.currentUri?.let { current ->
                            val isPlaying =
                                p0.mediaController?.isPlaying ?: false

                            // The same URI toggles pause and resume on the existing controller. A
                            // different URI starts a fresh load instead.
                            if (current == uri) {
                                if (isPlaying) {
                                    p0.mediaController?.pause()
                                    p0.imageStop.setImageResource(R.drawable.img_play)
                                    p0.animation.stop()
                                } else {
                                    p0.mediaController?.start()
                                    p0.imageStop.setImageResource(R.drawable.img_pause)
                                    p0.animation.start()
                                }
                            } else {
                                p0.imageStop.setImageResource(R.drawable.img_pause)
                                p0.animation.start()
                                // The old playback is paused before the source is replaced, so two
                                // clips never play over each other.
                                p0.mediaController?.pause()
                                p0.currentUri = uri
                                p0.audioPlayer.apply {
                                    setDataSource(p0, uri)
                                    prepareAsync()
                                }
                            }
                        } ?: run {
                            p0.currentUri = uri
                            p0.imageStop.setImageResource(R.drawable.img_pause)
                            p0.audioPlayer.apply {
                                setDataSource(p0, uri)
                                prepareAsync()
                            }
                        }
                    }, p0.binding.clAudioItem)
                    buttonFeedback.setOnBtnAction1Click {
                        (p0).gotoFeedBack(UriFactory.getUri(p0.audio.effect!!))
                    }

                    j_2.I({
                        p0.launchMainHOME()
                    }, this.btnMyRecordings)

                    j_2.I({
                        p0.gotoCreateFile()
                    }, this.btnCreateNew)
                }
                AdsHelper.loadInto(
                    activity = p0,
                    ad = p0.binding.myTemplate,
                    id = R.string.ads_unit_native
                )

            }
            6 -> {
                val p0 = this.captured as ResultVideoEffectActivity

                p0.binding.apply {
                    this.name.text = p0.video.name
                    this.timeDuration.apply {
                        this.text = TimeFormatter.formatTime(p0.video.duration, false)
                    }
                    this.timeCreate.apply {
                        this.text = TimeFormatter.formatDuration(p0.video.date.times(1000))
                    }
                    Glide.with(p0).load(UriFactory.getUri(p0.video.video)).placeholder(R.drawable.img_shimmer)
                        .into(this.imageStop)

                    j_2.I({
                        p0.shareVideo(p0.video)
                    }, this.btnShare)

                    j_2.I({
                        // The URI is parsed from the path string, so the toggle compares URIs
                        // built the same way on every tap.
                        val uri = p0.video.video.toUri()

                        p0.currentUri?.let { current ->
                            val isPlaying = p0.videoPlayer?.isPlaying ?: false

                            if (current == uri) {
                                if (isPlaying) {
                                    p0.videoPlayer?.pause()
                                    p0.imageStop.setImageResource(R.drawable.img_play)
                                    p0.animation.stop()
                                } else {
                                    p0.videoPlayer?.start()
                                    p0.imageStop.setImageResource(R.drawable.img_pause)
                                    p0.animation.start()
                                }
                            } else {
                                p0.imageStop.setImageResource(R.drawable.img_pause)
                                p0.currentUri = uri
                                p0.videoPlayer?.apply { setDataSource(p0, uri); prepareAsync() }
                            }
                        } ?: run {
                            p0.currentUri = uri
                            p0.imageStop.setImageResource(R.drawable.img_pause)
                            p0.videoPlayer?.apply { setDataSource(p0, uri); prepareAsync() }
                        }
                    }, p0.binding.clAudioItem)
                    p0.binding.buttonFeedback.setOnBtnAction1Click {
                        val i = Intent(
                            p0,
                            FeedbackActivity::class.java
                        )
                        i.putExtra("src_path", p0.video.video)
                        p0.startActivity(i)
                    }

                    j_2.I({
                        p0.launchMainHOME()
                    }, this.btnMyRecordings)

                    j_2.I({
                        p0.gotoCreateFile()
                    }, this.btnCreateNew)
                }
                AdsHelper.loadInto(
                    activity = p0,
                    ad = p0.binding.myTemplate,
                    id = R.string.ads_unit_native
                )

            }
            7 -> {
                val p0 = this.captured as FileDataStore
                val file = p0.produceFile.invoke()
                // The check and the add share one lock, so two stores opening the same path at
                // once cannot both pass. A second store on a path already listed throws
                // IllegalStateException, and the path stays listed after it. The file is produced
                // before the lock is taken, so only the bookkeeping is serialized.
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
                return file
            }
            8 -> {
                val p0 = this.captured as LanguageActivity
                // The loading runs on the main dispatcher and is tied to the activity lifecycle,
                // so it is cancelled when the activity is destroyed.
                p0.lifecycleScope.launch(Dispatchers.Main) {
                    p0.loadLanguages()
                }
            }
            9 -> {
                val p0 = this.captured as PolymorphicSerializer<*>
                // An open polymorphic kind with no elements. The concrete subtypes are resolved at
                // runtime through the captured serializers.
                return PolymorphicHolder(
                    DescriptorBuilders.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKind.OPEN,
                        emptyArray<SerialDescriptor>(),
                        SwitchLambda(p0, 13)
                    ), p0.context
                )
            }
            10 -> {
                val p0 = this.captured as PreviewAudioActivity
                p0.finish()
            }

            11 -> {
                val p0 = this.captured as SerializerHolder
                return DescriptorUtils.hashCodeOf(p0, p0.typeParameters)
            }

            12 -> {
                val p0 = this.captured as SaveResultActivity

                p0.binding.apply {
                    this.name.text = p0.audio.name
                    this.timeDuration.apply {
                        this.text = TimeFormatter.formatTime(p0.audio.duration, false)
                    }
                    this.timeCreate.apply {
                        this.text =
                            TimeFormatter.formatDuration(p0.audio.dateModified.times(1000))
                    }
                    Glide.with(p0).load(p0.audio.effect?.let { UriFactory.getUri(it) }).placeholder(R.drawable.img_content)
                        .into(p0.binding.imageStop)
                    j_2.I({
                        p0.shareAudio(p0.audio)
                    }, this.btnShare)

                    j_2.I({
                        // With no effect path, the tap does nothing and the play state is left
                        // alone.
                        p0.audio.effect?.let { effect ->
                            val uri = UriFactory.getUri(effect)

                            p0.currentUri?.let { current ->
                                val isPlaying =
                                    p0.mediaController?.isPlaying ?: false

                                if (current == uri) {
                                    if (isPlaying) {
                                        p0.mediaController?.pause()
                                        p0.imageStop.setImageResource(R.drawable.img_play)
                                        p0.animation.stop()
                                    } else {
                                        p0.mediaController?.start()
                                        p0.imageStop.setImageResource(R.drawable.img_pause)
                                        p0.animation.start()
                                    }
                                } else {
                                    p0.imageStop.setImageResource(R.drawable.img_pause)
                                    p0.animation.start()
                                    p0.mediaController?.pause()
                                    p0.currentUri = uri
                                    p0.audioPlayer.apply {
                                        setDataSource(p0, uri)
                                    }
                                }
                            } ?: run {
                                p0.currentUri = uri
                                p0.imageStop.setImageResource(R.drawable.img_pause)
                                p0.audioPlayer.apply {
                                    setDataSource(p0, uri)
                                }
                            }
                        }
                    }, p0.binding.clAudioItem)

                    p0.binding.buttonFeedback.setOnBtnAction1Click {
                        val i = Intent(
                            p0,
                            FeedbackActivity::class.java
                        )
                        // The extra is still put when the effect is null. The receiver then reads
                        // a missing string.
                        i.putExtra("src_path", p0.audio.effect)
                        p0.startActivity(i)
                    }

                    j_2.I({
                        p0.launchMainHOME()
                    }, this.btnMyRecordings)

                    j_2.I({
                        p0.gotoCreateFile()
                    }, this.btnCreateNew)
                }
                AdsHelper.loadInto(
                    activity = p0,
                    ad = p0.binding.myTemplate,
                    id = R.string.ads_unit_native
                )

            }

            13 -> {
                val p0 = this.captured as SettingsHolder
                return PreferenceStore(p0)
            }

            14 -> {
                val p0 = this.captured as CertHolder
                // A connection without a completed handshake throws on the assertion. Each peer
                // certificate is cast, so a non-X.509 entry throws ClassCastException.
                val certificates = p0.handshake!!.peerCertificates
                return certificates.map { it as X509Certificate }
            }
            else -> {
                // Any index not listed above treats the captured value as an array and hands back
                // a fresh iterator over it.
                val p0 = this.captured as Array<Any?>

                return p0.iterator()
            }
        }
        // The cases that only set up views or start work reach this point and yield Unit.
        return Unit
    }
}
