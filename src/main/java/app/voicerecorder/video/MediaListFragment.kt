/*
 * Shows a video list in one of two modes taken from the fragment arguments: picking a video to
 * open in the effects screen, or browsing saved recordings with rename, delete and share actions.
 * onCreate fixes the mode. onViewCreated builds the adapter for that mode, asks for video-reading
 * permission in pick mode, and starts the loader. The view model's refresh switch is flipped on
 * every start, and again on resume after the custom permission dialog was shown. Tapping an item
 * shows an ad and then opens either the effects screen or the preview screen.
 */
package app.voicerecorder.video

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads2.BaseAdActivity
import app.voicerecorder.mode.ListMode
import app.audio.effects.ReceiverCallbackAdapter
import app.base.BaseActivity
import app.base.BindingFragment
import app.language.VideoItem
import app.recordings.ui.MenuActionHandler
import app.prefs.AppPrefs
import app.recordings.ui.RecordingAdapter
import app.recordings.ui.VideoAdapter
import com.seltavia.voicerecorder.databinding.FragmentVideoBinding
import app.ui.dialogs.PermissionDialogFragment
import app.utils.PermissionUtils
import app.utils.RecyclerViewSetup
import app.utils.SpacingItemDecoration
import app.utils.VersionHelper
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.preview.PreviewVideoActivity
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import kotlinx.coroutines.launch
import preview.VideoViewModel

class MediaListFragment : BindingFragment<FragmentVideoBinding>(VideoBindingInflater) {

    /**
     * Built through the custom factory, which reads the mode from saved state, so its mode matches
     * this fragment's arguments.
     */
    val viewModel: MediaListViewModel by viewModels { MediaListViewModel.factory }
    val videoViewModel: VideoViewModel by viewModels { VideoViewModel.Factory }
    /**
     * Only one of the two adapters is set, depending on mode. Reading the other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoAdapter: VideoAdapter
    lateinit var mediaAdapter: RecordingAdapter
    /**
     * Set when the custom permission dialog is shown, so the next onResume, after the user returns
     * from it, forces one reload.
     */
    private var permissionRequested = false
    /**
     * Assigned in onCreate, which runs before onViewCreated and any click, so later reads find it
     * set.
     */
    lateinit var mode: ListMode

    /**
     * Both branches pass the video under the "video" extra. If the fragment is not attached to a
     * BaseActivity, the safe cast gives null and nothing opens.
     */
    fun openVideo(videoItem: VideoItem) {
        when (mode) {
            ListMode.ModeSelectFile -> {
                (activity as BaseActivity?)?.let {
                    val intent = Intent(requireContext(), VideoEffectActivity::class.java)
                    intent.putExtra("video", videoItem)
                    BaseAdActivity.showAdThenLaunch(it, intent)
                }
            }

            ListMode.ModeBrowseFile -> {
                (activity as BaseActivity?)?.let {
                    // Makes the preview screen open without starting playback, since browsing only
                    // previews the file.
                    PreviewVideoActivity.autoPlay = false
                    val intent = Intent(requireContext(), PreviewVideoActivity::class.java)
                    intent.putExtra("video", videoItem)
                    BaseAdActivity.showAdThenLaunch(it, intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or a missing key falls back to pick mode.
        val modeKey: String by lazy {
            arguments?.getString("ARG_VIDEO_MODE") ?: ListMode.ModeSelectFile.value
        }
        mode = ListMode.fromValue(modeKey)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so only the first resume after the dialog triggers a reload.
        if (permissionRequested) {
            permissionRequested = false
            viewModel.toggleRefreshing()
        }
    }

    override fun onStart() {
        super.onStart()
        // Flipping the boolean always yields a new value, so each start re-runs the load in the
        // view model, for example false becomes true.
        viewModel.toggleRefreshing()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when covers both modes, so the adapter is always assigned; a new ListMode value
        // would break compilation here.
        val adapter = when (mode) {
            ListMode.ModeSelectFile -> {
                videoAdapter = VideoAdapter(requireContext(), ::openVideo)
                videoAdapter
            }
            ListMode.ModeBrowseFile -> {
                mediaAdapter = RecordingAdapter(
                    requireContext(),
                    rowAction("onMediaClicked", 16),
                    rowAction("onRename", 17),
                    rowAction("onDelete", 18),
                    rowAction("onShare", 19)
                )
                mediaAdapter
            }
        }
        RecyclerViewSetup.setup(binding.rcvVideos, requireContext(), adapter, 12)
        // Clearing the layout animation stops the list from replaying an entry animation each time
        // it is re-laid out.
        binding.rcvVideos.layoutAnimation = null
        val spacingEdge = SpacingItemDecoration(
            resources.getDimensionPixelOffset(R.dimen.dimen_8dp), 0
        )
        // With includeEdge, the 8dp spacing is also added at the outer edges, not only between
        // items.
        spacingEdge.includeEdge = true
        binding.rcvVideos.addItemDecoration(spacingEdge)
        if (mode == ListMode.ModeSelectFile) {
            val permission = PermissionUtils.videoPermission
            if (!PermissionUtils.isGranted(requireContext(), permission)) {
                // After repeated denials the system no longer shows its prompt, so explain it in our own dialog
                if (AppPrefs.videoPermissionDeniedTimes >= 2) {
                    // Marked before showing the dialog, so onResume refreshes once the user
                    // returns from the dialog or from settings.
                    permissionRequested = true
                    val dialog = PermissionDialogFragment()
                    dialog.iconResId = R.drawable.ic_permission
                    dialog.titleResId = R.string.title_access_video
                    dialog.positiveResId = R.string.allow_acc
                    dialog.negativeResId = R.string.dont_allow
                    dialog.titleResId = R.string.acc_permission
                    // This cast requires the fragment's context to be a FragmentActivity.
                    // Otherwise it throws ClassCastException.
                    dialog.show(
                        (requireContext() as FragmentActivity).supportFragmentManager,
                        "DialogPermission"
                    )
                } else {
                    // With fewer than two recorded denials the system prompt is used. The result
                    // goes to the callback registered in permissionLauncher.
                    permissionLauncher.launch(permissions)
                }
            }
        }
        binding.apply {
            textView.setText(R.string.title_video_empty)
            imageView.setImageResource(R.drawable.ic_video_empty)
            com.facebook.appevents.AppUtils.setOnSingleClickListener(VideoFragmentCallback(this@MediaListFragment, 0), btnStartRecord)
        }
        // Tied to the view lifecycle, so the load is cancelled when the view is destroyed, even if
        // the fragment itself survives.
        viewLifecycleOwner.lifecycleScope.launch {
            VideoListLoader(this@MediaListFragment).load()
        }
    }

    /**
     * A row action of the saved-videos list, by its kind in ReceiverCallbackAdapter.
     */
    private fun rowAction(name: String, kind: Int) =
        ReceiverCallbackAdapter(1, this, MediaListFragment::class.java, name, "$name(Lapp/language/FileItem;)V", 0, kind)

    /**
     * Passes the video twice to the handler and then applies it to the new name.
     */
    fun renameVideo(video: VideoItem, newName: String) {
        MenuActionHandler(video, this, video, 9)(newName)
    }

    fun deleteVideo(video: VideoItem) {
        VideoDeleter(this, video, 1)()
    }

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult<Array<String>, Map<String, Boolean>>(
        ActivityResultContracts.RequestMultiplePermissions(),
        com.vungle.ads.internal.platform.MediaPermissionCallback(this, 12)
    )

    companion object {
        private val permissions: Array<String>
            get() = when {
                VersionHelper.isAtLeastU() -> {
                    arrayOf(
                        "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                    )
                }

                VersionHelper.isAtLeastTiramisu() -> {
                    arrayOf("android.permission.READ_MEDIA_VIDEO")
                }

                else -> {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
    }
}
