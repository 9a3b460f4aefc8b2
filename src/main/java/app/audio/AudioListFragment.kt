package app.audio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.audio.mode.ListMode
import app.base.BindingFragment
import app.recordings.ui.RecordingAdapter
import app.ui.binding2.FragmentAudioBinding
import app.ui.decoration.SpaceItemDecoration
import app.ui.util.setup
import com.facebook.appevents.j_2
import com.facebook.appevents.m
import com.seltavia.voicerecorder.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AudioListFragment : BindingFragment<FragmentAudioBinding> (AudioBindingInflater){
    private lateinit var mode: ListMode

    private val viewModel : AudioViewModel by viewModels { AudioViewModel.defaultFactory }

    lateinit var audioAdapter: RecordingAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ARG_MODE must be a String argument; if it is missing or not a String,
        // IllegalArgumentException is thrown.
        val modeName: String by lazy {
            requireNotNull(arguments?.get("ARG_MODE") as? String) { "ARG_MODE" }
        }
        mode = ListMode.fromValue(modeName)
    }
    override fun onStart() {
        super.onStart()
        // Refresh is requested on every start, including each return to this screen.
        viewModel.triggerRefresh()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isSelectMode is fixed here; later mode toggles from the record button do not reach the
        // adapter.
        audioAdapter = RecordingAdapter(requireContext()
            , this::onAudioClick,
            isSelectMode = mode == ListMode.ModeSelectFile,
            this::onRename,
            this::onDelete,
            this::onShare
        )
        binding.rcvAudio.apply {
            setup(requireContext(), audioAdapter, spacingDp = 12)
            // No layout animation, so refreshed lists appear without an entry animation.
            layoutAnimation = null
            // includeEdge adds the 12dp spacing at the outer edges as well as between items.
            addItemDecoration(SpaceItemDecoration(this@AudioListFragment.resources.getDimensionPixelOffset(R.dimen.dp12), 0).apply {
                includeEdge = true

            })
        }

        binding.tvEmpty.setText(R.string.no_recordings)
        binding.ivEmpty.setImageResource(R.drawable.ic_no_item)

        // Each tap switches between ModeList and ModeRecord. The button shows Stop2 after
        // switching to record mode and Record2 after switching back.
        j_2.I({
            mode = when (mode) {
                ListMode.ModeRecord -> {
                    binding.btnStartRecord.render2(Record2)
                    ListMode.ModeList
                }

                ListMode.ModePlay -> TODO()
                ListMode.ModeList -> {
                    binding.btnStartRecord.render2(Stop2)
                    ListMode.ModeRecord
                }

                ListMode.ModeSelectFile -> TODO()
            }


        }, binding.btnStartRecord)
        lifecycleScope.launch {
            // collectLatest cancels handling of a state as soon as a newer one arrives.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is LoadingState -> {
                        // The list keeps its last content while loading.
                        m.v(binding.progressBar)
                        m.m(binding.llNoRecording)
                    }

                    is ErrorState -> {
                        // On error the empty view is shown, the same as when there are no
                        // recordings.
                        m.m(binding.rcvAudio)
                        m.m(binding.progressBar)
                        m.v(binding.llNoRecording)
                    }

                    is SuccessState -> {
                        audioAdapter.differ.submitList(state.audios)
                        // Rebinds every row, even when the differ finds no changes.
                        audioAdapter.notifyDataSetChanged()
                        binding.llNoRecording.visibility =
                            if (state.audios.isEmpty()) View.VISIBLE else View.GONE
                        m.m(binding.progressBar)
                        m.v(binding.rcvAudio)
                    }
                }
            }
        }



    }



}
