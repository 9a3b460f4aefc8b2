/*
 * One class implements many callback interfaces, and the constructor's kind picks the branch each
 * override takes: extractor constructors and factories, Guava Function mappings, Firebase
 * component creation, event dispatch, and reward, insets and ID3 callbacks. The hook h, by kind,
 * installs crash handling, uploads stored error reports or starts the ANR watcher. Each override
 * switches on kind on its own, so a kind only means something through the interface the caller
 * uses it with, and an unlisted kind takes each else branch. Apart from kind the instances hold no
 * state.
 */
package app.interop

import android.util.JsonReader
import android.util.Log
import android.view.View
import com.google.common.base.Function
import com.google.common.collect.Lists
import com.google.common.collect.ImmutableList
import app.consumers.ItemConsumer
import app.crash.CrashReportModel
import app.crashhandler.UncaughtCrashHandler
import app.decoding.DecoderHook
import app.diagnostics.AnrWatcher
import app.diagnostics.ReportUploader
import app.diagnostics.SortComparator
import app.events.EventInfo
import app.events.EventListener
import app.events.ListenerEvent
import app.extractor.ExtractorSource
import app.extractor.StreamExtractor
import app.flags.ShieldFlags
import guard.CrashGuard
import app.diagnostics.ReportCallback
import app.instrument.ReportFileFilter
import app.intro.CrashReportSender
import app.playback.ReleasableHolder
import app.playback.TrackSource
import app.primaryextractor.PrimaryExtractor
import app.reports.AnrReportBuilder
import ads.RewardAdManager
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.secondaryextractor.SecondaryExtractor
import app.sessions.SessionEvent
import app.share.AudioShareHelper
import util.ReportUtil
import androidx.media3.common.Tracks
import androidx.media3.extractor.metadata.id3.Id3Decoder
import app.transforms.Transform
import app.util.ListSorter
import app.view.InsetsListener
import app.view.InsetsSnapshot
import com.facebook.A_2
import com.facebook.B_2
import com.facebook.C_2
import com.facebook.L_2
import com.facebook.r_2
import com.facebook.internal.F_2
import com.facebook.internal.g_2
import com.facebook.internal.n_2
import com.facebook.internal.o_2
import com.facebook.internal.q_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import java.io.File
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// One shared callback type; `kind` selects which behaviour each instance has.
class CallbackAdapter(@JvmField val kind: Int) :
    ExtractorConstructorSource, n_2, ComponentFactory<Any?>, DecoderHook, Function<Any?, Any?>, Transform, ListenerEvent, ExtractorSource,
    OnUserEarnedRewardListener, Id3Decoder.FramePredicate, ItemConsumer, InsetsListener {

    /**
     * Kind 12 takes FlacExtractor's Int constructor only when FlacLibrary.isAvailable() returns
     * true; any other kind takes MidiExtractor's no-arg constructor. Class.forName throws if a
     * class is absent, and asSubclass throws if it is not a StreamExtractor.
     */
    override fun getExtractorConstructor(): Constructor<out StreamExtractor>? = when (kind) {
        12 -> {
            // Comparing with `true ==` makes a null or non-Boolean result count as unavailable.
            if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable")
                    .invoke(null)
            ) {
                Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(StreamExtractor::class.java)
                    .getConstructor(Int::class.javaPrimitiveType)
            } else {
                // Return null for flac missing
                null
            }
        }
        else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(StreamExtractor::class.java)
            .getConstructor()
    }

    /**
     * Any kind not listed falls through to reading the entry value, so an unlisted kind expects a
     * Map.Entry.
     */
    override fun apply(o1: Any?): Any? = when (kind) {
        // Kind 4 maps an extractor to the simple class name of its implementation.
        4 -> (o1 as StreamExtractor).getImplementation().javaClass.simpleName
        // Kind 5 maps a TrackSource's groups to their types through a kind 7 adapter;
        // Lists.transform is a lazy view, so copyOf evaluates it once into an immutable list.
        5 -> ImmutableList.copyOf(
            Lists.transform(
                (o1 as TrackSource).getTrackGroups().groups,
                CallbackAdapter(7)
            )
        )
        7 -> (o1 as Tracks.Group).type
        // Kind 8 JSON-encodes a crash report and returns its UTF-8 bytes.
        8 -> ReportJsonCodec.jsonEncoder.encode(o1 as CrashReportModel).toByteArray(Charset.forName("UTF-8"))
        9 -> (o1 as Map.Entry<*, *>).key
        else -> (o1 as Map.Entry<*, *>).value
    }

    /**
     * Ignores kind; every instance parses through ReportJsonCodec.parseObject.
     */
    override fun parse(reader: JsonReader): Any? {
        return ReportJsonCodec.parseObject(reader)
    }

    /**
     * Kinds 11, 19, 20 and 21 each pick one registrar factory method; every other kind uses
     * FirebaseInstallationsRegistrar.a.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        11 -> DatabaseRegistrar.a(container)
        19 -> TransportRegistrar.c(container)
        20 -> TransportRegistrar.b(container)
        21 -> TransportRegistrar.a(container)
        else -> FirebaseInstallationsRegistrar.a(container)
    }

    /**
     * For every kind, enabled == false does nothing.
     */
    override fun h(enabled: Boolean) {
        when (kind) {
            1 -> if (enabled) {
                // Holding the lock makes check-then-install atomic, so concurrent calls install at
                // most one UncaughtCrashHandler, which wraps the previous default handler.
                synchronized(UncaughtCrashHandler.lock) {
                    if (L_2.c()) {
                        CrashReportSender.sendStoredReports()
                    }
                    if (UncaughtCrashHandler.instance != null) {
                        Log.w("G3.a", "Already enabled!")
                    } else {
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val exceptionHandler = UncaughtCrashHandler(defaultHandler)
                        UncaughtCrashHandler.instance = exceptionHandler
                        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
                    }
                }
                // Only when q_2.b passes for CrashShield. If L_2.c() is true and F_2.A() false,
                // one POST to <r_2.b()>/instruments is built per valid stored report, each with
                // its own ReportCallback. CrashGuard.enabled is set after that either way.
                if (q_2.b(o_2.CrashShield)) {
                    ShieldFlags.enabled = true
                    if (L_2.c() && !F_2.A()) {
                        val reportDir = ReportUtil.getReportDir()
                        // A missing directory and a null listFiles result both give an empty
                        // array, so the loop runs zero times.
                        val exceptionReports: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ReportFileFilter(2)) ?: arrayOf()
                        }
                        val resultList = ArrayList<A_2>()
                        for (i in exceptionReports.indices) {
                            val report = AnrReportBuilder.readReport(exceptionReports[i])
                            if (report.isValid()) {
                                val requestParameters = JSONObject()
                                // A JSONException drops only that report; the rest are still
                                // queued.
                                try {
                                    requestParameters.put("crash_shield", report.toString())
                                    resultList.add(
                                        AudioShareHelper.createPostRequest(
                                            null,
                                            String.format(
                                                "%s/instruments",
                                                r_2.b()
                                            ),
                                            requestParameters,
                                            ReportCallback(report, 0)
                                        )
                                    )
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // Requests are batched into one C_2 and executed on r_2.c() only when at
                        // least one was built.
                        if (!resultList.isEmpty()) {
                            val data = C_2(resultList)
                            g_2.i(data)
                            B_2(data).executeOnExecutor(r_2.c())
                        }
                    }
                    CrashGuard.enabled = true
                }
                q_2.b(o_2.ThreadCheck)
            }
            // Kind 2 collects reports matching ReportFileFilter(5), keeps those with both
            // timestamp and error message, sorts them with SortComparator(12) and sends at most
            // the first 1000 as error_reports.
            2 -> if (enabled) {
                if (L_2.c() && !F_2.A()) {
                    val reportDir = ReportUtil.getReportDir()
                    val reportFiles: Array<File> = if (reportDir == null) {
                        arrayOf()
                    } else {
                        reportDir.listFiles(ReportFileFilter(5)) ?: arrayOf()
                    }
                    val sessionEvents = ArrayList<SessionEvent>()
                    for (i in reportFiles.indices) {
                        val report = reportFiles[i]
                        val logItem = SessionEvent()
                        val name = report.getName()
                        logItem.filename = name
                        val jsonObject = ReportUtil.readJson(name)
                        if (jsonObject != null) {
                            // optLong defaults to 0 and optString to null, so a report without
                            // error_message is dropped, while one without timestamp is kept with
                            // 0.
                            logItem.timestamp = jsonObject.optLong("timestamp", 0L)
                            logItem.errorMessage = jsonObject.optString("error_message", null)
                        }
                        if (logItem.errorMessage != null && logItem.timestamp != null) {
                            sessionEvents.add(logItem)
                        }
                    }
                    ListSorter.sortWith(sessionEvents, SortComparator(12))
                    val reportArray = JSONArray()
                    var i2 = 0
                    // Caps the upload: 1500 sorted events send only indices 0 to 999, though
                    // ReportCallback still receives the whole list.
                    while (i2 < sessionEvents.size && i2 < 1000) {
                        reportArray.put(sessionEvents[i2])
                        i2++
                    }
                    ReportUtil.sendReports("error_reports", reportArray, ReportCallback(sessionEvents, 1))
                }
            }
            else -> if (enabled) {
                // Every other kind starts the uploader and ANR watcher once per process, under the
                // ReportUploader class lock and only while CrashGuard does not mark that class as
                // crashing; a failure goes to CrashGuard.handle for the class that threw.
                val uploaderClass = ReportUploader::class.java
                synchronized(uploaderClass) {
                    if (!CrashGuard.isCrashing(uploaderClass)) {
                        try {
                            // Starts only once; the watcher then polls every 500 ms.
                            if (!ReportUploader.started.getAndSet(true)) {
                                // schedule() runs only when L_2.c() is true, but the watcher
                                // starts either way.
                                if (L_2.c()) {
                                    ReportUploader.schedule()
                                }
                                val watcherClass = AnrWatcher::class.java
                                if (!CrashGuard.isCrashing(watcherClass)) {
                                    try {
                                        // The initial delay is 0, so the first run of taskQueue
                                        // happens at once.
                                        AnrWatcher.executor.scheduleWithFixedDelay(
                                            AnrWatcher.taskQueue,
                                            0L,
                                            500L,
                                            TimeUnit.MILLISECONDS
                                        )
                                    } catch (e: Throwable) {
                                        CrashGuard.handle(watcherClass, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handle(uploaderClass, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kinds 14 to 17 each select one listener callback; any other kind calls onReset, and info is
     * unused there and for kind 17.
     */
    override fun dispatch(listener: EventListener, info: EventInfo?) {
        when (kind) {
            14 -> listener.onStarted(info)
            15 -> listener.onUpdated(info)
            16 -> listener.onFinished(info)
            17 -> listener.onCleared()
            else -> listener.onReset()
        }
    }

    /**
     * Releases the resource of the given holder; any other argument type throws
     * ClassCastException.
     */
    override fun accept(o1: Any?) {
        (o1 as ReleasableHolder).resource.release()
    }

    /**
     * setPadding replaces the view's existing padding with the getInsets(7) values; the snapshot
     * is returned unchanged.
     */
    override fun onApplyInsets(v: View, insetsCompat: InsetsSnapshot): InsetsSnapshot {
        val systemBars = insetsCompat.impl.getInsets(7)
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insetsCompat
    }

    /**
     * Each call returns a new one-element array: PrimaryExtractor for kind 22, SecondaryExtractor
     * otherwise.
     */
    override fun createExtractors(): Array<StreamExtractor> = when (kind) {
        22 -> arrayOf<StreamExtractor>(PrimaryExtractor())
        else -> arrayOf<StreamExtractor>(SecondaryExtractor())
    }

    /**
     * Forwards to the listener stored on RewardAdManager and then clears it, so one registration
     * receives at most one reward; with no listener it only clears.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val listener = RewardAdManager.earnedRewardListener
        listener?.onUserEarnedReward(rewardItem)
        RewardAdManager.earnedRewardListener = null
    }

    /**
     * Returns false for every input, whatever the kind, so no ID3 frame is accepted.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return false
    }

}
