/*
 * Serves two roles, selected by which constructor sets kind. The activity constructor gives a
 * property delegate that registers itself as a lifecycle observer, inflates the binding on first
 * read, installs its root as the content view and caches it. For kinds 0 and 1, onDestroy drops
 * that cache. The AdView constructor stores the ad view and its container with kind 2, and
 * onDestroy then detaches its listeners, destroys it and empties the container. That constructor
 * does not register the observer, so something else must add it for the teardown to run.
 */
package app.ui.binding

import kotlin.properties.ReadOnlyProperty
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ads2.EmptyAdListener
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AppCompatActivity

class LifecycleBinding<T : ViewBinding> : ReadOnlyProperty<AppCompatActivity, T>, DefaultLifecycleObserver {
    @JvmField
    val kind: Int
    @JvmField
    val source: Any
    @JvmField
    var cached: Any? = null

    constructor(activity: AppCompatActivity, bindingInflater: (LayoutInflater) -> T, variant: Int = 0) {
        kind = variant
        source = bindingInflater
        activity.lifecycle.addObserver(this)
    }

    constructor(adView: AdView, container: FrameLayout) {
        kind = 2
        source = adView
        cached = container
    }

    fun getBinding(thisRef: AppCompatActivity, property: KProperty<*>): T {
        cached ?: run {
            val activity = thisRef
            // DESTROYED is the only Lifecycle.State below INITIALIZED, so reading the binding
            // after destruction throws IllegalStateException.
            check((activity.lifecycle as LifecycleRegistry).currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                "Should not attempt to get bindings when Activity views are destroyed."
            }
            @Suppress("UNCHECKED_CAST") val bindingInflater = source as (LayoutInflater) -> ViewBinding
            val layoutInflater = activity.layoutInflater
            val binding = bindingInflater(layoutInflater)
            // The binding is cached before setContentView, so later reads return the same instance
            // without inflating again.
            cached = binding
            activity.setContentView(binding.root)
        }
        @Suppress("UNCHECKED_CAST") return cached as T
    }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T = getBinding(thisRef, property)

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            // Clearing the cache lets the delegate drop its reference to the destroyed activity's
            // views.
            0 -> cached = null
            1 -> cached = null
            else -> {
                // Replacing adListener with an empty listener and clearing onPaidEventListener
                // before destroy means later ad callbacks no longer reach the previous listeners.
                val listener = EmptyAdListener()
                val adView = source as AdView
                adView.adListener = listener
                adView.onPaidEventListener = null
                adView.destroy()
                (cached as FrameLayout).removeAllViews()
            }
        }
    }
}
