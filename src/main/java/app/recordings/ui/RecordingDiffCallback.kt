/*
 * Compares list entries for AsyncListDiffer by kind: 0 for AudioItem, 1 for FileItem, and any
 * other for VideoItem. Identity is the path, or the id for videos, and content sameness uses
 * equals. An entry of another type makes the casts throw ClassCastException.
 */
package app.recordings.ui

import androidx.recyclerview.widget.DiffUtil
import app.language.AudioItem
import app.language.FileItem
import app.language.VideoItem

class RecordingDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                oldItem as AudioItem
                oldItem.equals(newItem as AudioItem)
            }

            1 -> {
                oldItem as FileItem
                oldItem.equals(newItem as FileItem)
            }

            else -> {
                oldItem as VideoItem
                oldItem.equals(newItem as VideoItem)
            }
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                (oldItem as AudioItem).path == (newItem as AudioItem).path
            }

            1 ->  (oldItem as FileItem).path == (newItem as FileItem).path

            else -> (oldItem as VideoItem).id == (newItem as VideoItem).id
        }
    }
}
