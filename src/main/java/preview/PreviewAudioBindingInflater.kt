/*
 * Inflates the preview-audio screen and checks, in a fixed order, that each required child view
 * exists before building the screen binding. The first lookup that finds nothing ends the checks
 * with an exception naming that view's resource. Some views are only checked for presence and are
 * not passed on. The others are handed, in order, to the binding constructor.
 */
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
import app.views.ViewLookup
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom
import app.ui.binding2.ActivityPreviewAudioBinding

/**
 * A singleton function object, so it can be passed wherever a (LayoutInflater) ->
 * ActivityPreviewAudioBinding is expected.
 */
object PreviewAudioBindingInflater : (LayoutInflater) -> ActivityPreviewAudioBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPreviewAudioBinding {
        // The layout is inflated with no parent, so the root gets no layout params from a
        // container. Whoever uses the binding must attach the root view.
        var view = inflater.inflate(R.layout.activity_preview_audio, null, false);
        // id is reassigned just before each lookup. The final throw reads it to report exactly
        // which view was missing. For example, if ivPlayPause is absent, the message carries the
        // ivPlayPause resource name.
        var id = R.id.audioInfo
        // audioInfo must exist but is not kept. The same holds for bannerAd, constraintControl,
        // controlPlayer, ivBack, ivCover and llTime.
        if ((ViewLookup.findChildViewById(id, view) as TableLayout?) != null) {
            id = R.id.audioPager
            // A cast with `as Type?` gives null only when no view is found. A view with that id
            // but of another class throws ClassCastException instead of reaching the final
            // message.
            var pager = (ViewLookup.findChildViewById(id, view) as ViewPager2?)
            if (pager != null) {
                id = R.id.bannerAd
                if ((ViewLookup.findChildViewById(id, view) as CardView?) != null) {
                    id = R.id.constraintControl
                    if ((ViewLookup.findChildViewById(id, view) as ConstraintLayout?) != null) {
                        id = R.id.controlPlayer
                        if ((ViewLookup.findChildViewById(id, view) as ConstraintLayout?) != null) {
                            id = R.id.frAdContainer
                            // The view under frAdContainer is kept as layout and passed to the
                            // binding third.
                            var layout = (ViewLookup.findChildViewById(id, view) as FrameLayout?)
                            if (layout != null) {
                                id = R.id.ivAudioRename
                                var ivAudioRename = (ViewLookup.findChildViewById(id, view) as AppCompatImageView?)
                                if (ivAudioRename != null) {
                                    id = R.id.ivAudioThumb
                                    var ivAudioThumb = (ViewLookup.findChildViewById(id, view) as AppCompatImageView?)
                                    if (ivAudioThumb != null) {
                                        id = R.id.ivBack
                                        if ((ViewLookup.findChildViewById(id, view) as AppCompatImageButton?) != null) {
                                            id = R.id.ivCover
                                            if ((ViewLookup.findChildViewById(id, view) as AppCompatImageView?) != null) {
                                                id = R.id.ivNextAudio
                                                var ivNext = (ViewLookup.findChildViewById(id, view) as AppCompatImageView?)
                                                if (ivNext != null) {
                                                    id = R.id.ivPlayPause
                                                    var ivPlay = (ViewLookup.findChildViewById(id, view) as AppCompatImageView?)
                                                    if (ivPlay != null) {
                                                        id = R.id.ivPreviousAudio
                                                        var ivPrevious = (ViewLookup.findChildViewById(id, view) as AppCompatImageView?)
                                                        if (ivPrevious != null) {
                                                            id = R.id.llTime
                                                            if ((ViewLookup.findChildViewById(id, view) as LinearLayout?) != null) {
                                                                id = R.id.seekBar
                                                                var audioSeek = (ViewLookup.findChildViewById(id, view) as AppCompatSeekBar?)
                                                                if (audioSeek != null) {
                                                                    id = R.id.toolbar
                                                                    var toolbar = (ViewLookup.findChildViewById(id, view) as ToolbarCustom?)
                                                                    if (toolbar != null) {
                                                                        id = R.id.tvAudioName
                                                                        var tvAudioName = (ViewLookup.findChildViewById(id, view) as TextView?)
                                                                        if (tvAudioName != null) {
                                                                            id = R.id.tvDuration
                                                                            var tvAudioDuration = (ViewLookup.findChildViewById(id, view) as TextView?)
                                                                            if (tvAudioDuration != null) {
                                                                                id = R.id.tvTime
                                                                                // The TextView under tvTime is held as tvAudioDate.
                                                                                // The one under tvTimeCurrent is held as
                                                                                // tvAudioDetail.
                                                                                var tvAudioDate = (ViewLookup.findChildViewById(id, view) as TextView?)
                                                                                if (tvAudioDate != null) {
                                                                                    id = R.id.tvTimeCurrent
                                                                                    var tvAudioDetail = (ViewLookup.findChildViewById(id, view) as TextView?)
                                                                                    if (tvAudioDetail != null) {
                                                                                        // Arguments are positional and must stay in the
                                                                                        // constructor's order. The root is cast to
                                                                                        // ConstraintLayout, which fails if the layout's root
                                                                                        // is another class.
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
        // Reached only when some lookup returned null. The resource name comes from the id of the
        // last lookup tried.
        throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(id)}");
    }
}
