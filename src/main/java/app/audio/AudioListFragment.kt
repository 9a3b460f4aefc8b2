/*
 * Shows audio recordings in a list whose behavior depends on the ListMode read from the fragment
 * arguments. onCreate fixes the mode, onStart asks the view model to refresh, and onViewCreated
 * builds the adapter, sets up the RecyclerView and collects the view model's state for as long as
 * the view exists. Each state switches the progress bar, list and empty view on or off, and row
 * clicks reach this class through rowAction adapters.
 */
package app.audio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import modes.ListMode
import app.audio.effects.ReceiverCallbackAdapter
import app.lambda.SwitchLambda
import app.base.BindingFragment
import app.language.AudioItem
import app.recordings.ui.MenuActionHandler
import app.recordings.ui.RecordingAdapter
import com.seltavia.voicerecorder.databinding.FragmentAudioBinding
import app.utils.RecyclerViewSetup
import app.utils.SpacingItemDecoration
import com.facebook.appevents.AppUtils
import com.facebook.appevents.ViewVisibility
import com.seltavia.voicerecorder.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AudioListFragment : BindingFragment<FragmentAudioBinding> (AudioBindingInflater){
    /**
     * Set once in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mode: ListMode

    /**
     * The viewModels delegate creates this lazily, scoped to the fragment, and keeps it across
     * configuration changes.
     */
    val viewModel : AudioViewModel by viewModels { AudioViewModel.defaultFactory }

    /**
     * Rebuilt in each onViewCreated, so it is only usable once a view exists.
     */
    lateinit var audioAdapter: RecordingAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modeName: String by lazy {
            // Throws IllegalArgumentException with the message ARG_MODE when the arguments are
            // missing or the value is not a String; the lazy value is read on the next line.
            requireNotNull(arguments?.get("ARG_MODE") as? String) { "ARG_MODE" }
        }
        mode = ListMode.fromValue(modeName)
    }
    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the fragment reloads the list.
        viewModel.triggerRefresh()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isSelectMode is fixed here from the fragment's mode, which does not change.
        audioAdapter = RecordingAdapter(requireContext()
            , rowAction("onAudioClick", 11),
            isSelectMode = mode == ListMode.ModeSelectFile,
            rowAction("onRename", 12),
            rowAction("onDelete", 13),
            rowAction("onShare", 14)
        )
        binding.rcvAudio.apply {
            RecyclerViewSetup.setup(this, requireContext(), audioAdapter, 12)
            // Clears any layout animation, so items appear without one.
            layoutAnimation = null
            addItemDecoration(SpacingItemDecoration(this@AudioListFragment.resources.getDimensionPixelOffset(R.dimen.dp12), 0).apply {
                includeEdge = true

            })
        }

        binding.tvEmpty.setText(R.string.no_recordings)
        binding.ivEmpty.setImageResource(R.drawable.ic_no_item)

        // The empty list's button opens the recorder.
        AppUtils.setOnSingleClickListener(SwitchLambda(this, 18), binding.btnStartRecord)
        // Tied to the view, so a state arriving while the view is gone reaches no binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                when (state) {
                    is LoadingState -> {
                        ViewVisibility.makeVisible(binding.progressBar)
                        // While loading, the list keeps its last content and visibility.
                        ViewVisibility.makeGone(binding.llNoRecording)
                    }

                    is ErrorState -> {
                        ViewVisibility.makeGone(binding.rcvAudio)
                        ViewVisibility.makeGone(binding.progressBar)
                        ViewVisibility.makeVisible(binding.llNoRecording)
                    }

                    is SuccessState -> {
                        // Hands the new list to the adapter's differ, then forces a full rebind.
                        // With an empty audios list, the empty view shows and the list itself also
                        // stays visible.
                        audioAdapter.differ.submitList(state.audios)
                        audioAdapter.notifyDataSetChanged()
                        binding.llNoRecording.visibility =
                            if (state.audios.isEmpty()) View.VISIBLE else View.GONE
                        ViewVisibility.makeGone(binding.progressBar)
                        ViewVisibility.makeVisible(binding.rcvAudio)
                    }
                }
            }
        }



    }

    /**
     * Renames to newName with the old extension.
     */
    fun renameAudio(item: AudioItem, newName: String, extension: String) {
        MenuActionHandler(this, item, extension)(newName)
    }

    /**
     * A row action of the list, by its kind in ReceiverCallbackAdapter.
     */
    private fun rowAction(name: String, kind: Int) =
        ReceiverCallbackAdapter(1, this, AudioListFragment::class.java, name, "$name(Lapp/language/AudioItem;)V", 0, kind)
}
