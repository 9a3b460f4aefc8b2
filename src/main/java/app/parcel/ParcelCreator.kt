/*
 * Rebuilds parcelled objects for Android's Parcelable machinery, picking the target type by the
 * creatorType fixed at construction. createFromParcel and newArray switch on that same integer:
 * ids 0 to 28 each select one type, and every other value, negatives included, falls to
 * SavedFragmentManagerState. Some branches read fields by hand in a fixed order, while others pass
 * the whole parcel to the type's own constructor. AudioItem and VideoItem reuse the id 4 branch
 * through a second ParcelCreator that reads a nested AudioEffect from the current parcel position.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.media.MediaDescription
import android.net.Uri
import android.support.v4.media.RatingCompat
import androidx.versionedparcelable.ParcelImpl
import app.language.AudioEffect
import app.language.AudioItem
import app.language.SpeechToTextItem
import app.language.VideoItem
import holder.ValueHolder
import view.IntHolder
import label.LabelEntry
import progress.ProgressState
import color.ColorSpec
import color.ColorRange
import buffer.BufferSlice
import buffer.BufferPool
import frame.FrameHeader
import frame.FrameData
import frame.FrameIndex
import frame.FrameSlot
import frame.CueGroup
import frame.CueBox
import frame.TextTrack
import frame.StreamInfo
import frame.SegmentIndex
import frame.TagEntry
import frame.MarkerEntry
import com.google.common.collect.ImmutableList
import java.util.LinkedHashMap
import java.util.Locale

class ParcelCreator(
    val creatorType: Int
) : Parcelable.Creator<Any> {

    /**
     * Each branch consumes the parcel in sequence, so its reads must match the writer field for
     * field. Only the id 26 branch can return null.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (creatorType) {
        0    -> BadgeState(0).apply {
                alpha = 255
                number = -2
                maxCharacterCount = -2
                maxNumber = -2
                isVisible = true
                // Reads begin with resId as a plain int. The nullable Int fields use
                // readSerializable, so a written null comes back as null, and a non-Int value
                // throws ClassCastException at the cast.
                resId = parcel.readInt()
                backgroundColor = parcel.readSerializable() as Int?
                textColor = parcel.readSerializable() as Int?
                textAppearanceResId = parcel.readSerializable() as Int?
                shapeAppearanceResId = parcel.readSerializable() as Int?
                shapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                textShapeAppearanceResId = parcel.readSerializable() as Int?
                textShapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                alpha = parcel.readInt()
                text = parcel.readString()
                number = parcel.readInt()
                maxCharacterCount = parcel.readInt()
                maxNumber = parcel.readInt()
                contentDescription = parcel.readString()
                contentDescriptionNumberless = parcel.readString()
                contentDescriptionQuantityRes = parcel.readInt()
                // Offsets, visibility, locale and autoAdjustToBounds are boxed values, so each may
                // be null. isVisible here replaces the true assigned above with whatever was
                // written, null included.
                gravity = parcel.readSerializable() as Int?
                horizontalPadding = parcel.readSerializable() as Int?
                verticalPadding = parcel.readSerializable() as Int?
                horizontalOffsetWithoutText = parcel.readSerializable() as Int?
                verticalOffsetWithoutText = parcel.readSerializable() as Int?
                horizontalOffsetWithText = parcel.readSerializable() as Int?
                verticalOffsetWithText = parcel.readSerializable() as Int?
                largeFontVerticalOffset = parcel.readSerializable() as Int?
                additionalHorizontalOffset = parcel.readSerializable() as Int?
                additionalVerticalOffset = parcel.readSerializable() as Int?
                isVisible = parcel.readSerializable() as Boolean?
                numberLocale = parcel.readSerializable() as Locale?
                autoAdjustToBounds = parcel.readSerializable() as Boolean?
            }
        1    -> ValueHolder(parcel).apply {
                // value is read after whatever ValueHolder(parcel) consumes. readValue uses
                // ValueHolder's class loader, and the Int? cast keeps a written null.
                value = parcel.readValue(ValueHolder::class.java.classLoader) as Int?
            }
        2    -> ParcelImpl(parcel)
        // thumbnail and effect are each preceded by an int marker: nonzero means a value
        // follows, 0 means null. Named arguments are still evaluated in source order, so
        // reordering them changes the read order.
        3    -> AudioItem(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                path = parcel.readString()!!,
                thumbnail = if (parcel.readInt() != 0) parcel.readInt() else null,
                state = parcel.readInt(),
                dateAdded = parcel.readLong(),
                duration = parcel.readLong(),
                dateModified = parcel.readLong(),
                isSample = parcel.readInt() != 0,
                effect = if (parcel.readInt() != 0) ParcelCreator(4).createFromParcel(parcel) as AudioEffect else null,
                isDeleted = parcel.readInt() != 0
            )
        // Read order is id, icon, isLocked as an int flag, speed, then the title map. This branch
        // also runs nested inside ids 3 and 6.
        4    -> AudioEffect(
                id = parcel.readInt(),
                icon = parcel.readString()!!,
                isLocked = parcel.readInt() != 0,
                speed = parcel.readFloat(),
                title = parcel.readInt().let { count ->
                    LinkedHashMap<String, String>(count).apply {
                        // A count precedes the key/value string pairs, and each key is read before
                        // its value, so a count of 2 consumes four strings. A repeated key
                        // overwrites the earlier value, leaving fewer than count entries. A null
                        // string throws from !!, and a negative count makes the LinkedHashMap
                        // constructor throw IllegalArgumentException.
                        repeat(count) { put(parcel.readString()!!, parcel.readString()!!) }
                    }
                }
            )
        // text and uriPath must both be non-null, or !! throws NullPointerException.
        5    -> SpeechToTextItem(
                text = parcel.readString()!!,
                endTimestamp = parcel.readLong(),
                uriPath = parcel.readString()!!
            )
        // Has the same fields as AudioItem minus thumbnail and isDeleted, in a different order:
        // duration comes before dateAdded, and effect with its int marker comes before isSample.
        6    -> VideoItem(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                path = parcel.readString()!!,
                duration = parcel.readLong(),
                dateAdded = parcel.readLong(),
                dateModified = parcel.readLong(),
                state = parcel.readInt(),
                effect = if (parcel.readInt() != 0) ParcelCreator(4).createFromParcel(parcel) as AudioEffect else null,
                isSample = parcel.readInt() != 0
            )
        7    -> LabelEntry(
                id = parcel.readString()!!,
                label = parcel.readInt()
            )
        // Ids 8 and 10 through 22 hand the parcel to the type's own constructor, which decides
        // what is read.
        8    -> ProgressState(parcel)
        // As with id 1, value is read after whatever the IntHolder constructor reads, here as a
        // plain int.
        9    -> IntHolder(parcel).apply {
                value = parcel.readInt()
            }
        10   -> ColorSpec(parcel)
        11   -> ColorRange(parcel)
        12   -> BufferSlice(parcel)
        13   -> BufferPool(parcel)
        14   -> FrameHeader(parcel)
        15   -> FrameData(parcel)
        16   -> FrameIndex(parcel)
        17   -> FrameSlot(parcel)
        18   -> CueGroup(parcel)
        19   -> CueBox(parcel)
        20   -> TextTrack(parcel)
        21   -> StreamInfo(parcel)
        22   -> SegmentIndex(parcel)
        // Reads id, an optional description, then a string array. !! throws if the array was
        // written as null, and ImmutableList.copyOf throws NullPointerException on a null element.
        23   -> {
                val id = parcel.readString()!!
                val description = parcel.readString()
                val values = parcel.createStringArray()!!
                TagEntry(id, description, ImmutableList.copyOf(values))
            }
        // Ids 24, 25 and 27 also delegate to constructors that take the parcel.
        24   -> MarkerEntry(parcel)
        25   -> MediaBrowserCompat.MediaItem(parcel)
        // The framework MediaDescription is decoded first and then converted to the compat form.
        // If it decodes to null, the let block is skipped and the branch returns null.
        26   -> MediaDescription.CREATOR.createFromParcel(parcel)?.let { desc ->
                val mediaId   = desc.mediaId
                val title     = desc.title
                val subtitle  = desc.subtitle
                val description = desc.description
                val icon      = desc.iconBitmap
                val iconUri   = desc.iconUri
                var extras    = desc.extras
                if (extras != null) {
                    extras = android.support.v4.media.session.ToastUtils.ensureClassLoader(extras)
                }
                // A media URI carried in extras under the MEDIA_URI key takes precedence over
                // desc.mediaUri in the constructor call below.
                val mediaUri = extras?.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                if (mediaUri != null) {
                    // extras is non-null here because mediaUri was read from it. {MEDIA_URI,
                    // NULL_BUNDLE_FLAG} becomes null, while {MEDIA_URI, NULL_BUNDLE_FLAG, k} is
                    // reduced to {k}.
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }
                // frameworkDescription keeps the decoded framework object alongside the compat
                // copy.
                MediaDescriptionCompat(
                    mediaId, title, subtitle, description, icon, iconUri, extras,
                    mediaUri ?: desc.mediaUri,
                ).apply { frameworkDescription = desc }
            }
        27   -> MediaMetadataCompat(parcel)
        // The style int is read before the float value, and the two must stay in that order.
        28   -> RatingCompat(parcel.readInt(), parcel.readFloat())
        else -> androidx.fragment.app.SavedFragmentManagerState(parcel)
    }

    /**
     * Ids must stay in step with createFromParcel. Each array is created with its specific element
     * type and only cast to Array<Any?>, so storing any other type in it throws
     * ArrayStoreException at runtime.
     */
    override fun newArray(size: Int): Array<Any?> = when (creatorType) {
        0    -> arrayOfNulls<BadgeState>(size) as Array<Any?>
        1    -> arrayOfNulls<ValueHolder>(size) as Array<Any?>
        2    -> arrayOfNulls<ParcelImpl>(size) as Array<Any?>
        3    -> arrayOfNulls<AudioItem>(size) as Array<Any?>
        4    -> arrayOfNulls<AudioEffect>(size) as Array<Any?>
        5    -> arrayOfNulls<SpeechToTextItem>(size) as Array<Any?>
        6    -> arrayOfNulls<VideoItem>(size) as Array<Any?>
        7    -> arrayOfNulls<LabelEntry>(size) as Array<Any?>
        8    -> arrayOfNulls<ProgressState>(size) as Array<Any?>
        9    -> arrayOfNulls<IntHolder>(size) as Array<Any?>
        10   -> arrayOfNulls<ColorSpec>(size) as Array<Any?>
        11   -> arrayOfNulls<ColorRange>(size) as Array<Any?>
        12   -> arrayOfNulls<BufferSlice>(size) as Array<Any?>
        13   -> arrayOfNulls<BufferPool>(size) as Array<Any?>
        14   -> arrayOfNulls<FrameHeader>(size) as Array<Any?>
        15   -> arrayOfNulls<FrameData>(size) as Array<Any?>
        16   -> arrayOfNulls<FrameIndex>(size) as Array<Any?>
        17   -> arrayOfNulls<FrameSlot>(size) as Array<Any?>
        18   -> arrayOfNulls<CueGroup>(size) as Array<Any?>
        19   -> arrayOfNulls<CueBox>(size) as Array<Any?>
        20   -> arrayOfNulls<TextTrack>(size) as Array<Any?>
        21   -> arrayOfNulls<StreamInfo>(size) as Array<Any?>
        22   -> arrayOfNulls<SegmentIndex>(size) as Array<Any?>
        23   -> arrayOfNulls<TagEntry>(size) as Array<Any?>
        24   -> arrayOfNulls<MarkerEntry>(size) as Array<Any?>
        25   -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size) as Array<Any?>
        26   -> arrayOfNulls<MediaDescriptionCompat>(size) as Array<Any?>
        27   -> arrayOfNulls<MediaMetadataCompat>(size) as Array<Any?>
        28   -> arrayOfNulls<RatingCompat>(size) as Array<Any?>
        else -> arrayOfNulls<androidx.fragment.app.SavedFragmentManagerState>(size) as Array<Any?>
    }
}
