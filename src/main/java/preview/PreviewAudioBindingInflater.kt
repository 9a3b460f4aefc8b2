package preview

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.views.ViewLookup as ViewBindings
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom
import app.ui.binding2.ActivityPreviewAudioBinding

/**
 * Inflates the preview screen and binds its views. Every id checked below must be present, or
 * inflation fails.
 */
object PreviewAudioBindingInflater : (LayoutInflater) -> ActivityPreviewAudioBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPreviewAudioBinding {
        // The view is inflated without a parent. The root is cast to ConstraintLayout only once
        // every lookup has succeeded.
        var view = inflater.inflate(R.layout.activity_preview_audio, null, false);
        // id always holds the id currently being checked, so the exception at the end names the
        // first view that was not found.
        var id = 2131361899
        // Some views are only checked for presence and are not passed to the binding, but their
        // absence still fails inflation. A view that exists with a different type fails the cast
        // with ClassCastException, not NullPointerException.
        if ((ViewBindings.findChildViewById(id, view) as TableLayout?) != null) {
            id = 2131361900
            // The pager is kept for the binding as well as checked.
            var pager = (ViewBindings.findChildViewById(id, view) as ViewPager2?)
            if (pager != null) {
                id = 2131361930
                if ((ViewBindings.findChildViewById(id, view) as CardView?) != null) {
                    id = 2131361982
                    if ((ViewBindings.findChildViewById(id, view) as ConstraintLayout?) != null) {
                        id = 2131362017
                        if ((ViewBindings.findChildViewById(id, view) as ConstraintLayout?) != null) {
                            id = 2131362152
                            // This FrameLayout is passed to the binding as its third argument.
                            var layout = (ViewBindings.findChildViewById(id, view) as FrameLayout?)
                            if (layout != null) {
                                id = 2131362220
                                var ivAudioRename = (ViewBindings.findChildViewById(id, view) as AppCompatImageView?)
                                if (ivAudioRename != null) {
                                    id = 2131362221
                                    var ivAudioThumb = (ViewBindings.findChildViewById(id, view) as AppCompatImageView?)
                                    if (ivAudioThumb != null) {
                                        id = 2131362224
                                        if ((ViewBindings.findChildViewById(id, view) as AppCompatImageButton?) != null) {
                                            id = 2131362225
                                            if ((ViewBindings.findChildViewById(id, view) as AppCompatImageView?) != null) {
                                                id = 2131362236
                                                var ivNext = (ViewBindings.findChildViewById(id, view) as AppCompatImageView?)
                                                if (ivNext != null) {
                                                    id = 2131362238
                                                    var ivPlay = (ViewBindings.findChildViewById(id, view) as AppCompatImageView?)
                                                    if (ivPlay != null) {
                                                        id = 2131362240
                                                        var ivPrevious = (ViewBindings.findChildViewById(id, view) as AppCompatImageView?)
                                                        if (ivPrevious != null) {
                                                            id = 2131362287
                                                            if ((ViewBindings.findChildViewById(id, view) as LinearLayout?) != null) {
                                                                id = 2131362663
                                                                var audioSeek = (ViewBindings.findChildViewById(id, view) as AppCompatSeekBar?)
                                                                if (audioSeek != null) {
                                                                    id = 2131362779
                                                                    // The toolbar must be a ToolbarCustom, because the
                                                                    // binding exposes its custom visibility methods.
                                                                    var toolbar = (ViewBindings.findChildViewById(id, view) as ToolbarCustom?)
                                                                    if (toolbar != null) {
                                                                        id = 2131362801
                                                                        var tvAudioName = (ViewBindings.findChildViewById(id, view) as TextView?)
                                                                        if (tvAudioName != null) {
                                                                            id = 2131362809
                                                                            var tvAudioDuration = (ViewBindings.findChildViewById(id, view) as TextView?)
                                                                            if (tvAudioDuration != null) {
                                                                                id = 2131362831
                                                                                var tvAudioDate = (ViewBindings.findChildViewById(id, view) as TextView?)
                                                                                if (tvAudioDate != null) {
                                                                                    id = 2131362832
                                                                                    var tvAudioDetail = (ViewBindings.findChildViewById(id, view) as TextView?)
                                                                                    if (tvAudioDetail != null) {
                                                                                        // The argument order must match the binding
                                                                                        // constructor: root, pager, frame, the five image
                                                                                        // views, seek bar, toolbar, then name, duration,
                                                                                        // date and detail text.
                                                                                        return ActivityPreviewAudioBinding(view as ConstraintLayout, pager, layout, ivAudioRename, ivAudioThumb, ivNext, ivPlay, ivPrevious, audioSeek, toolbar, tvAudioName, tvAudioDuration, tvAudioDate, tvAudioDetail);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(id)}");
    }
}
