/*
 * Robolectric tests of the recordings lists on Home and on the select-file screen in both its
 * modes, run against a real media provider registered under the "media" authority. Helpers place
 * files in the media store the way a recorder app does. await drives the main looper until
 * background loads finish, and tap moves the clock past the click guard first. The tests cover
 * list order, permission requests and denials, navigation from taps and buttons, tab contents and
 * refreshing while detached. They also cover rename, delete and share across the media store, the
 * database and the list.
 */
package com.seltavia.voicerecorder

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.audio.AudioListFragment
import app.language.AudioItem
import app.language.FileItem
import app.language.VideoItem
import app.prefs.AppPrefs
import app.recordings.ui.RecordingAdapter
import app.tabs.TabPopulator
import app.voicerecorder.video.MediaListFragment
import com.android.providers.media.MediaProvider
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.app.RecordApplication
import com.seltavia.voicerecorder.data.local.database.RecordDatabase
import com.seltavia.voicerecorder.databinding.ActivitySelectFileBinding
import com.vungle.ads.internal.platform.MediaPermissionCallback
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import com.seltavia.voicerecorder.ui.features.premium.PremiumActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewVideoActivity
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity
import com.seltavia.voicerecorder.ui.features.settings.SettingsActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import modes.ListMode
import modes.ModePagerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Issue 5: the recordings in the media store on Home and in My recordings, and what the lists do
 * with them.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingsLibraryTest {
    /**
     * A getter, read on each use, because Robolectric creates a new application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The media permissions Home asks for; both names exist from API 33 on.
     */
    private val mediaPermissions = arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)

    @Before
    fun setUp() {
        // Registers the media provider under the "media" authority, so every MediaStore URI used
        // below resolves to it within this test.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // The sample recording dates from the first open, which comes before the ones placed here.
        AppPrefs.setFirstOpenTime(1_000)
        // The single-click guard keeps the time of the last tap for the whole process, while the
        // clock starts again with each test.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // Likewise the database of an earlier test's application.
        RecordDatabase.instance = null
    }

    /**
     * Clears the preferences after each test, so values such as videoPermissionDeniedTimes start
     * from their defaults in the next one.
     */
    @After
    fun clearPrefs() {
        // commit() writes synchronously, so the clear is done before the next test begins.
        AppPrefs.preferences.edit().clear().commit()
    }

    /**
     * Grants both media permissions and the notification permission to the application before any
     * screen checks them.
     */
    private fun grantAll() = shadowOf(app).grantPermissions(*mediaPermissions, Manifest.permission.POST_NOTIFICATIONS)

    /** A recording placed in the media store the way a recorder app saves one. */
    private fun place(video: Boolean, name: String, dateAdded: Long, folder: String? = null): Uri {
        // Audio and video go into their own collections, which the screens query separately.
        val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "audio/mpeg")
            // Without a folder the file goes to the app's own recording folder for its type; a
            // test can pass another folder, such as a camera folder.
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder ?: if (video) "Movies/VoiceRecorder/Videos" else "Music/VoiceRecorder/Audios")
            // DATE_ADDED is in seconds, and the lists sort on it, so a larger value means newer.
            put(MediaStore.MediaColumns.DATE_ADDED, dateAdded)
            // IS_PENDING 1 keeps the row out of other queries while its bytes are written.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // A rejected insert gives null, which !! turns into a test failure.
        val uri = app.contentResolver.insert(collection, values)!!
        // 64 zero bytes; no test here plays them.
        app.contentResolver.openOutputStream(uri)!!.use { it.write(ByteArray(64)) }
        // Clearing IS_PENDING publishes the row, and only from then on can the lists see it.
        app.contentResolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        return uri
    }

    /** Runs the main looper until check gives a value; lists load on background threads. */
    private fun <T> await(check: () -> T?): T {
        // Up to 1000 rounds of 50 ms of looper time, 50 s in all, each with a 10 ms real sleep
        // that lets background threads move on.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A null from check means keep waiting; callers use takeIf to turn an unmet condition
            // into null.
            check()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Reads the list the adapter's differ currently holds, which can lag a submitted list until
     * the diff is applied; every item must be a FileItem.
     */
    private fun names(list: RecyclerView): List<String> =
        (list.adapter as RecordingAdapter).differ.currentList.map { (it as FileItem).name }

    /** A tap, half a second after any earlier one: the app ignores a tap sooner than that. */
    private fun tap(view: View) {
        // One second of looper time passes first, and idle() afterwards runs everything the click
        // posted, such as starting an activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * nextStartedActivity pops the oldest started intent not yet read, and await retries until one
     * is there.
     */
    private fun nextStarted(): Intent = await { shadowOf(app).nextStartedActivity }

    /**
     * setup() takes the screen through create, start and resume.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * newIntent puts the mode into the intent, under the "extra_mode" key the tests read back.
     */
    private fun selectFile(mode: ListMode): SelectFileActivity =
        Robolectric.buildActivity(SelectFileActivity::class.java, SelectFileActivity.newIntent(app, mode)).setup().get()

    /**
     * A getter, so it follows the current test's application and its appComponent.
     */
    private val repository get() = (app as RecordApplication).appComponent.mediaRepository

    /** A recording saved through the repository, once My recordings' audio tab lists it. */
    private fun savedTakeInMyRecordings(): Pair<AudioItem, AudioListFragment> {
        // Permissions come first, so the list screen can load as soon as it opens.
        grantAll()
        val source = File(app.cacheDir, "take.mp3").apply { writeBytes(ByteArray(64)) }
        // A null result from insertAudio fails the test here.
        val saved = runBlocking { repository.insertAudio(source, "take.mp3", null) }!!
        // Page 0 of My recordings is the audio list.
        val audios = tab<AudioListFragment>(selectFile(ListMode.ModeMyRecordings), 0)
        // Returns only once the saved recording's name shows in the list.
        await { names(audios.binding.rcvAudio).takeIf { it.contains(saved.name) } }
        return saved to audios
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> tab(activity: FragmentActivity, index: Int): T {
        // Selecting a page makes the pager create its fragment.
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = index
        // The page fragment is found by the tag "f" followed by its index, and counts as ready
        // only once its view exists. The unchecked cast fails only where the caller uses the wrong
        // type.
        return await { activity.supportFragmentManager.findFragmentByTag("f$index")?.takeIf { it.view != null } } as T
    }

    @Test
    fun homeListsRecordingsNewestFirst() {
        grantAll()
        // Three recordings of mixed types with rising dates: 100, 200 and 300.
        place(video = false, name = "old.mp3", dateAdded = 100)
        place(video = true, name = "clip.mp4", dateAdded = 200)
        place(video = false, name = "new.mp3", dateAdded = 300)
        val list = home().findViewById<RecyclerView>(R.id.rcvAudio)
        // Four entries: the three placed here and the app's sample recording.
        val names = await { names(list).takeIf { it.size == 4 } }
        // Audio and video are mixed in one list sorted by date, newest first, with the sample
        // recording last.
        assertEquals(listOf("new.mp3", "clip.mp4", "old.mp3", "Sample_Audio_Recorder.mp3"), names)
    }

    @Test
    fun homeAsksForMediaAndNotificationPermissions() {
        // No grantAll here, so the screen does not yet hold the permissions and asks for them.
        val activity = home()
        // lastRequestedPermission is the latest request, which must cover all three permissions at
        // once.
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        assertTrue(asked.containsAll(mediaPermissions.toList() + Manifest.permission.POST_NOTIFICATIONS))
    }

    @Test
    fun tappingRecordingsOnHomeOpensTheirPreview() {
        grantAll()
        place(video = false, name = "memo.mp3", dateAdded = 300)
        place(video = true, name = "clip.mp4", dateAdded = 200)
        val list = home().findViewById<RecyclerView>(R.id.rcvAudio)
        // Three entries: the two placed plus the sample recording.
        await { names(list).takeIf { it.size == 3 } }
        // Position 0 is memo.mp3, the newest; await waits until the list has laid out that row.
        tap(await { list.findViewHolderForAdapterPosition(0) }.itemView)
        val audio = nextStarted()
        assertEquals(PreviewAudioActivity::class.java.name, audio.component?.className)
        // An audio preview reads "extra_audio", while a video preview reads "video".
        assertEquals("memo.mp3", audio.getParcelableExtra("extra_audio", AudioItem::class.java)?.name)
        // Position 1 is clip.mp4, dated 200.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val video = nextStarted()
        assertEquals(PreviewVideoActivity::class.java.name, video.component?.className)
        assertEquals("clip.mp4", video.getParcelableExtra("video", VideoItem::class.java)?.name)
    }

    @Test
    fun homeButtonsOpenTheirScreens() {
        grantAll()
        val activity = home()
        // Each call taps one view and returns the next intent started.
        fun opened(id: Int): Intent { tap(activity.findViewById(id)); return nextStarted() }
        assertEquals(RecordAudioActivity::class.java.name, opened(R.id.llRecord).component?.className)
        val effect = opened(R.id.itemSoundEffect)
        assertEquals(SelectFileActivity::class.java.name, effect.component?.className)
        // The sound-effect entry opens the select-file screen in select mode.
        assertEquals(ListMode.ModeSelectFile.value, effect.getStringExtra("extra_mode"))
        assertEquals(SpeechToTextActivity::class.java.name, opened(R.id.itemSpeechToText).component?.className)
        // "See all" opens the same screen in My recordings mode; only the mode is checked.
        assertEquals(ListMode.ModeMyRecordings.value, opened(R.id.tvSeeAll).getStringExtra("extra_mode"))
        // The toolbar's views are looked up inside rateLayout, so these ids resolve to that
        // toolbar and not to views with the same ids elsewhere.
        val toolbar = activity.findViewById<View>(R.id.rateLayout)
        tap(toolbar.findViewById(R.id.icBack))
        assertEquals(SettingsActivity::class.java.name, nextStarted().component?.className)
        tap(toolbar.findViewById(R.id.btnRight1))
        assertEquals(PremiumActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun myRecordingsListsAudiosAndVideosInTwoTabs() {
        grantAll()
        place(video = false, name = "memo.mp3", dateAdded = 300)
        place(video = true, name = "clip.mp4", dateAdded = 200)
        val activity = selectFile(ListMode.ModeMyRecordings)
        // Page 0 holds the audio list: memo.mp3 and the sample recording.
        val audios = tab<AudioListFragment>(activity, 0)
        assertEquals(listOf("memo.mp3", "Sample_Audio_Recorder.mp3"), await { names(audios.binding.rcvAudio).takeIf { it.size == 2 } })
        val videos = tab<MediaListFragment>(activity, 1)
        // Page 1 holds only the video; the sample recording is audio.
        assertEquals(listOf("clip.mp4"), await { names(videos.binding.rcvVideos).takeIf { it.isNotEmpty() } })

        // A list whose view is gone, as on the back stack, takes new recordings once it is back.
        val failures = mutableListOf<Throwable>()
        // The previous default handler is kept and restored in finally.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread are collected instead of ending the run, so a
        // failure while a detached list refreshes shows up in the last assert.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        try {
            for (list in listOf(audios, videos)) {
                // detach destroys the fragment's view but keeps the fragment, and commitNow
                // applies that at once.
                activity.supportFragmentManager.beginTransaction().detach(list).commitNow()
                // Each list gets its own late recording, dated 400 so that it is the newest.
                place(video = list is MediaListFragment, name = if (list is MediaListFragment) "late.mp4" else "late.mp3", dateAdded = 400)
                // The audio and video view models each have their own refresh call.
                if (list is AudioListFragment) list.viewModel.triggerRefresh() else (list as MediaListFragment).viewModel.toggleRefreshing()
                // Ten rounds of a 20 ms sleep plus one looper pass, since a check that is at once
                // true returns after a single round, let the refresh finish while the view is
                // gone.
                repeat(10) { Thread.sleep(20); await<Boolean> { true } }
                // attach builds the view again, and the list must then show the recording placed
                // while it was detached.
                activity.supportFragmentManager.beginTransaction().attach(list).commitNow()
            }
            await { names(audios.binding.rcvAudio).takeIf { "late.mp3" in it } }
            await { names(videos.binding.rcvVideos).takeIf { "late.mp4" in it } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing with an empty list prints any collected exceptions if the assert fails.
        assertEquals(emptyList<Throwable>(), failures)

        // Tabs filled from a pager's adapter: one a page.
        val tabs = ActivitySelectFileBinding.inflate(activity.layoutInflater)
        tabs.viewPager.adapter = ModePagerAdapter(activity, ListMode.ModeMyRecordings)
        TabPopulator(tabs.tabLayout, tabs.viewPager, MediaPermissionCallback(tabs, 0)).populateTabs()
        // One tab per page: the My recordings adapter has two.
        assertEquals(2, tabs.tabLayout.tabCount)
    }

    @Test
    fun audioTapOpensTheEffectWhenSelectingAndThePreviewInMyRecordings() {
        grantAll()
        place(video = false, name = "memo.mp3", dateAdded = 300)
        // The same tap leads to a different screen depending on the mode: the effect screen when
        // selecting, the preview in My recordings.
        for ((mode, screen) in listOf(ListMode.ModeSelectFile to AudioEffectActivity::class.java, ListMode.ModeMyRecordings to PreviewAudioActivity::class.java)) {
            // Each round opens a new select-file screen in that mode.
            val audios = tab<AudioListFragment>(selectFile(mode), 0)
            tap(await { audios.binding.rcvAudio.findViewHolderForAdapterPosition(0) }.itemView)
            val started = nextStarted()
            assertEquals(screen.name, started.component?.className)
            // Both screens get the recording under "extra_audio".
            assertEquals("memo.mp3", started.getParcelableExtra("extra_audio", AudioItem::class.java)?.name)
        }
    }

    @Test
    fun pickingADeviceVideoOpensTheVideoEffect() {
        grantAll()
        // A camera folder, outside the app's own recording folders.
        place(video = true, name = "holiday.mp4", dateAdded = 300, folder = "DCIM/Camera")
        val videos = tab<MediaListFragment>(selectFile(ListMode.ModeSelectFile), 1)
        // Waits on the adapter's item count, which must be exactly this one video.
        await { (videos.binding.rcvVideos.adapter as RecyclerView.Adapter<*>).itemCount.takeIf { it == 1 } }
        tap(await { videos.binding.rcvVideos.findViewHolderForAdapterPosition(0) }.itemView)
        val started = nextStarted()
        assertEquals(VideoEffectActivity::class.java.name, started.component?.className)
        // The video effect screen reads the "video" key.
        assertEquals("holiday.mp4", started.getParcelableExtra("video", VideoItem::class.java)?.name)
    }

    @Test
    fun afterTwoDenialsTheVideoListExplainsThePermissionItself() {
        // Each round opens the screen and shows the video tab, then answers its request with every
        // permission denied.
        repeat(2) {
            val activity = selectFile(ListMode.ModeSelectFile)
            tab<MediaListFragment>(activity, 1)
            val request = shadowOf(activity).lastRequestedPermission
            // Fills one PERMISSION_DENIED per requested permission and passes the result straight
            // to the activity.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            // Lets the screen handle the denial, which counts it in the preferences.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two rounds give a count of 2.
        assertEquals(2, AppPrefs.videoPermissionDeniedTimes)
        val activity = selectFile(ListMode.ModeSelectFile)
        tab<MediaListFragment>(activity, 1)
        // On the third opening a fragment tagged "DialogPermission" must be present.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("DialogPermission"))
    }

    @Test
    fun renameChangesTheMediaStoreAndTheDatabaseAndTheList() {
        val (saved, audios) = savedTakeInMyRecordings()
        // renameAudio takes the item, the new base name and the extension.
        audios.renameAudio(saved, "renamed", saved.name.substringAfterLast("."))
        // For a saved name of take.mp3 this is "renamed.mp3".
        val renamed = "renamed." + saved.name.substringAfterLast(".")
        await { names(audios.binding.rcvAudio).takeIf { renamed in it } }
        // The file is renamed in the same folder, and the old path no longer exists.
        assertTrue(File(File(saved.path).parentFile, renamed).exists())
        assertFalse(File(saved.path).exists())
        // single fails unless exactly one row has the saved id, and that row must carry the new
        // name.
        assertEquals(renamed, runBlocking { repository.audioDao.getAll() }.single { it.id == saved.id }.name)
    }

    @Test
    fun deleteAsksFirstThenRemovesTheRecordingEverywhere() {
        val (saved, audios) = savedTakeInMyRecordings()
        // Picks the list item with the saved id, not simply the first row.
        audios.audioAdapter.onDeleteClicked(audios.audioAdapter.differ.currentList.first { (it as AudioItem).id == saved.id })
        shadowOf(Looper.getMainLooper()).idle()
        // After the click only a confirmation dialog is up, and the file is still there.
        assertTrue(File(saved.path).exists())
        // The dialog's positive button confirms the delete.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive))
        await { names(audios.binding.rcvAudio).takeIf { saved.name !in it } }
        assertFalse(File(saved.path).exists())
        // The row is gone from the database too.
        assertTrue(runBlocking { repository.audioDao.getAll() }.none { it.id == saved.id })
    }

    @Test
    fun deletingASavedVideoRemovesItEverywhere() {
        grantAll()
        val source = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        // A null result from insertVideo fails the test here.
        val saved = runBlocking { repository.insertVideo(source, "clip.mp4", null) }!!
        val videos = tab<MediaListFragment>(selectFile(ListMode.ModeMyRecordings), 1)
        await { names(videos.binding.rcvVideos).takeIf { it.contains(saved.name) } }
        // single requires the video list to hold only this video, since no other video is placed
        // in this test.
        videos.mediaAdapter.onDeleteClicked(videos.mediaAdapter.differ.currentList.single())
        shadowOf(Looper.getMainLooper()).idle()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive))
        await { names(videos.binding.rcvVideos).takeIf { it.isEmpty() } }
        assertFalse(File(saved.path).exists())
        // The video table must be empty afterwards.
        assertTrue(runBlocking { repository.videoDao.getAll() }.isEmpty())
    }

    @Test
    fun shareSendsTheRecordingFromTheMediaStore() {
        grantAll()
        // Keeps the media store URI to compare with what is shared.
        val uri = place(video = false, name = "memo.mp3", dateAdded = 300)
        val audios = tab<AudioListFragment>(selectFile(ListMode.ModeMyRecordings), 0)
        // Two entries: memo.mp3 and the sample recording.
        await { names(audios.binding.rcvAudio).takeIf { it.size == 2 } }
        // The first row is memo.mp3, the newer of the two.
        audios.audioAdapter.onShareClicked(audios.audioAdapter.differ.currentList.first())
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The last path segment of a media store URI is its row id, so a match means the share
        // sends the store's own URI rather than a file path.
        assertEquals(uri.lastPathSegment, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)?.lastPathSegment)
    }
}
