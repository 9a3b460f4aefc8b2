/*
 * Loads the voice effect list from a JSON asset and turns each effect's icon into a Uri; icons
 * without :// are read as asset paths.
 */
package data

import android.content.Context
import android.net.Uri
import app.language.AudioEffect
import kotlinx.serialization.json.Json
import java.io.IOException

/**
 * The voice effect list, read from an asset.
 */
object UriFactory {
    @JvmField
    var effects: List<AudioEffect>? = null

    /**
     * Null when the asset is missing or unreadable.
     */
    fun loadEffects(context: Context, assetName: String): List<AudioEffect>? = try {
        // Only IOException is caught, so JSON that does not match AudioEffect throws from
        // decoding. use closes the reader either way.
        context.assets.open(assetName).bufferedReader().use { Json.decodeFromString<List<AudioEffect>>(it.readText()) }
    } catch (e: IOException) {
        null
    }

    /**
     * The effect's icon: a full URI as given, otherwise a path in the app's assets.
     */
    fun thumbnailUri(effect: AudioEffect): Uri =
        if (effect.icon.contains("://")) Uri.parse(effect.icon) else Uri.parse("file:///android_asset/" + effect.icon)
}
