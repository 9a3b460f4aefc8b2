package data

import android.content.Context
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
        context.assets.open(assetName).bufferedReader().use { Json.decodeFromString<List<AudioEffect>>(it.readText()) }
    } catch (e: IOException) {
        null
    }
}
