/*
 * Acts as one callback whose behaviour is chosen by type. Type 0 steps the view model's state
 * position forward and type 1 steps it back. Type 2 toggles the player, type 3 opens the rename
 * dialog, and any other type treats its argument as a PreviewState and redraws the screen from it.
 * The stepping types only write state, and the rendering type reads it back. A new selection
 * therefore reaches the screen when the rendering callback receives the updated state.
 */
package preview

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import app.prefs.AppPrefs
import data.UriFactory
import timeformat.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PreviewClickHandler(private val activity: PreviewAudioActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                var viewModel = activity.viewModel;
                // The read-modify-compareAndSet loop retries when another writer changed the state
                // between the read and the write. At the last item, the unchanged value is written
                // back and the loop ends. For example, with 3 items, position 1 becomes 2, but
                // position 2 stays 2.
                do {
                    var value2 = viewModel.state.value
                    var previewState = value2;
                    if (previewState.position < previewState.audioList.size - 1) {
                        previewState = previewState.copy(position = previewState.position + 1);
                    }
                } while (!viewModel.state.compareAndSet(value2, previewState));
            }
            1 -> {
                var viewModel = activity.viewModel;
                do {
                    var value2 = viewModel.state.value
                    var previewState = value2;
                    var position = previewState.position
                    // Position 0 stays 0, so stepping back never goes below the first item.
                    if (position > 0) {
                        previewState = previewState.copy(position = position - 1);
                    }
                } while (!viewModel.state.compareAndSet(value2, previewState));
            }
            2 -> {
                var audioPlayer = activity.audioPlayer;
                // The player's own isPlaying decides the toggle, not the adapter's flag.
                if (audioPlayer.getPlayer().isPlaying) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.play();
                }
            }
            3 -> {
                PreviewAudioActivity.showRenameDialog(activity)
            }
            else -> {
                var previewState = o as PreviewState;
                var adapter = activity.audioAdapter;
                var audioList = previewState.audioList;
                // The adapter's row count is set to the list size before the whole list is
                // refreshed and the pager is moved.
                adapter.audioCount = audioList.size;
                adapter.notifyDataSetChanged();
                var viewPager = activity.binding.viewPager
                var position = previewState.position
                viewPager.setCurrentItem(position);
                // getOrNull gives null for an empty list or an out-of-range position, and the rest
                // of this branch handles that case.
                var audio = audioList.getOrNull(position);
                // The player is reopened and started only when the item's id differs from
                // selectedAudioId. With no item, an empty path is opened and the selected id
                // becomes -1.
                if (audio == null || audio.id != activity.selectedAudioId) {
                    var audioPlayer = activity.audioPlayer;
                    audioPlayer.open(activity, audio?.path ?: "", audio != null && audio.isSample);
                    activity.audioPlayer.play();
                    activity.selectedAudioId = if (audio != null) audio.id else -1L;
                }
                // With 3 items at position 0, next is enabled at alpha 1 and previous is disabled
                // at 0.5. An empty list disables both.
                var hasNext = position < audioList.size - 1;
                var hasPrevious = position > 0;
                activity.binding.ivNext.setEnabled(hasNext);
                activity.binding.ivNext.setAlpha(if (hasNext) 1.0f else 0.5f)
                activity.binding.ivPrevious.setEnabled(hasPrevious);
                activity.binding.ivPrevious.setAlpha(if (hasPrevious) 1.0f else 0.5f)
                activity.binding.tvAudioName.setText(if (audio == null) null else audio.name)
                var tvAudioDate = activity.binding.tvAudioDate;
                var dateText: String? = null
                if (audio != null) {
                    // dateAdded is multiplied by 1000 to get the milliseconds Calendar expects.
                    var dateAdded = audio.dateAdded * 1000;
                    var calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dateAdded);
                    // The pattern gives the full month name, the day, a comma with no space, the
                    // year, then 24-hour time.
                    var simpleDateFormat = SimpleDateFormat("MMMM d,yyyy - HH:mm", Locale.getDefault());
                    dateText = simpleDateFormat.format(calendar.getTime());
                }
                tvAudioDate.setText(dateText)
                activity.binding.tvAudioDuration.setText(if (audio == null) null else TimeFormatter.formatDuration(audio.duration, true))
                // uri stays null when there is no item or the item has no effect.
                var uri: Uri? = null
                if (audio != null) {
                    var effect = audio.effect
                    if (effect != null) {
                        uri = UriFactory.thumbnailUri(effect)
                    }
                }
                Glide.with(activity).load(uri).placeholder(R.drawable.ic_loading_effect).into(activity.binding.ivAudioThumb);
                // The toolbar's right button shows only for a present, non-sample item.
                activity.binding.toolbar.setBtnRight1Visibility(audio != null && !audio.isSample);
                if (audio != null) {
                    // Rename is hidden for samples and for items whose dateAdded, in milliseconds,
                    // is before AppPrefs.getFirstOpenTime(). With no item, its visibility is left
                    // as it was.
                    var createdBefore = audio.dateAdded * 1000 < AppPrefs.getFirstOpenTime()
                    var ivAudioRename = activity.binding.ivAudioRename;
                    ivAudioRename.setVisibility(if (audio.isSample || createdBefore) View.GONE else View.VISIBLE);
                }
            }
        }
    }
}
