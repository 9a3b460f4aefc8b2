/*
 * Wraps a lazily created MediaPlayer that reports to this class through its buffering, error,
 * prepared and completion callbacks, and forwards state and progress to an optional
 * AudioPlayerListener. The expected order is open, which resets the player and starts asynchronous
 * preparation, then play or pause. play may be called before preparation finishes: playWhenReady
 * stores the request, and onPrepared replays it. While playing, a coroutine on the main dispatcher
 * sends the position about every 10 ms. As a lifecycle observer it pauses on ON_STOP and releases
 * on ON_DESTROY, and the released MediaPlayer is not recreated by the lazy property.
 */
package app.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AudioPlayer : MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, LifecycleEventObserver {

    /**
     * Gives the delegated property's getter its own JVM name so it does not clash with the public
     * getPlayer() method.
     */
    @get:JvmName("lazyPlayer")
    private val player by lazy {
        MediaPlayer().apply {
            setOnBufferingUpdateListener(this@AudioPlayer)
            setOnErrorListener(this@AudioPlayer)
            setOnPreparedListener(this@AudioPlayer)
            setOnCompletionListener(this@AudioPlayer)
        }
    }

    var listener: AudioPlayerListener? = null
    /**
     * Records a play request made while the player is not yet prepared. onPrepared reads it to
     * start playback.
     */
    private var playWhenReady = false
    /**
     * Stays false from open until onPrepared. While false, position and duration read as 0 and
     * play or seekTo do not touch the MediaPlayer.
     */
    var prepared = false
    var progressJob: Job? = null

    fun getPosition(): Long = if (prepared) getPlayer().currentPosition.toLong() else 0L

    fun getDuration(): Long = if (prepared) getPlayer().duration.toLong() else 0L

    fun getPlayer(): MediaPlayer = player

    val currentPosition: Long get() = getPosition()

    fun togglePlayback() {
        // Before preparation this always goes to play(), which only records the request.
        if (prepared && player.isPlaying) pause() else play()
    }

    fun pause() {
        if (player.isPlaying) {
            player.pause()
            notifyState(PlayerState.PAUSED)
            progressJob?.cancel()
            progressJob = null
        }
        // Cleared even when nothing was playing, so a preparation still in progress will not start
        // playback in onPrepared.
        playWhenReady = false
    }

    fun play() {
        if (prepared) {
            player.start()
            notifyState(PlayerState.PLAYING)
        }
        playWhenReady = true
        progressJob?.cancel()
        // If play() runs before preparation, isPlaying is false and this loop ends at once.
        // onPrepared then calls play() again, which starts a fresh loop. A 10 ms delay means up to
        // about 100 onProgress calls per second.
        progressJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive && prepared && player.isPlaying) {
                delay(10)
                listener?.onProgress(getPosition(), getDuration())
            }

        }
    }

    fun release() {
        player.release()
        prepared = false
        playWhenReady = false
        notifyState(PlayerState.RELEASED)
        // The listener is cleared only after the RELEASED notice, so it still receives that state.
        listener = null
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * position is the target: -3000 seeks to 0, and the result never passes the duration.
     */
    fun seekTo(position: Long) {

        if (prepared) {
            // With a 60000 ms duration, a target of 75000 becomes 60000.
            player.seekTo(position
                .coerceIn(0L, getDuration()).toInt()
            )
            // Reported at once, because the progress loop runs only while playing and would not
            // report a seek made while paused.
            listener?.onProgress(getPosition(), getDuration())
        }
    }

    /**
     * Moves by offset from the current position (the speech preview's 5 s skip buttons).
     */
    fun seekBy(offset: Long) = seekTo(getPosition() + offset)

    fun open(context: Context, pathOrResource: String, asset: Boolean) {
        try {
            // reset puts the MediaPlayer back to idle so a new data source can be set. prepared is
            // cleared so the getters return 0 until onPrepared.
            player.reset()
            prepared = false
            setSource(context, pathOrResource, asset)
            // prepareAsync returns at once. READY and any delayed play come later, through
            // onPrepared.
            player.prepareAsync()
            notifyState(PlayerState.PREPARING)
        } catch (e: Exception) {
            Log.w("AudioPlayer", "Unable to open content: $pathOrResource", e)
            notifyState(PlayerState.ERROR)
        }
    }

    private fun setSource(context: Context, pathOrResource: String, asset: Boolean) {
        if (asset) {
            // The descriptor's offset and length pick out the asset inside the package file. It is
            // closed once setDataSource has taken it.
            val descriptor = context.assets.openFd(pathOrResource)
            player.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            descriptor.close()
        } else {
            val input = File(pathOrResource)
            // A non-asset string is treated as a filesystem path and passed as a file URI.
            player.setDataSource(context.applicationContext, Uri.fromFile(input))
        }
    }

    private fun notifyState(state: PlayerState) {
        listener?.onPlayerState(state)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        listener?.onBufferingUpdate(this)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        notifyState(PlayerState.COMPLETED)
        listener?.onCompletion(this)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion, which reports COMPLETED.
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        prepared = true
        notifyState(PlayerState.READY)
        if (playWhenReady) play()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // This works only once the object is added as an observer to a Lifecycle.
        when (event) {
            Lifecycle.Event.ON_STOP -> pause()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }


}
