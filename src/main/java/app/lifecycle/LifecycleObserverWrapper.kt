/*
 * Wraps several lifecycle reactions in one LifecycleEventObserver, chosen by the kind set at
 * construction: placing a pager fragment, clearing a Handler callback, forwarding to
 * DefaultLifecycleObserver, running a StartTask, or invoking cached handlers. Kinds 0, 1 and 3
 * unregister themselves, so their work runs once.
 */
package app.lifecycle

import android.os.Handler
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentViewHolder
import app.pager.Tab
import app.startup.StartTask

// Lifecycle observer whose reaction to events is selected by [kind].
class LifecycleObserverWrapper : LifecycleEventObserver {

    /**
     * Kinds 1 and 3 are built only here; target and delegate must have the types that kind's
     * branch casts them to, or onStateChanged throws ClassCastException.
     */
    constructor(kind: Int, target: Any?, delegate: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    constructor(callbacks: DefaultLifecycleObserver, delegate: LifecycleEventObserver?) {
        kind = 2
        target = callbacks
        this.delegate = delegate
    }

    constructor(target: Any) {
        kind = 4
        this.target = target
        delegate = Companion.delegateFor(target.javaClass)
    }

    /**
     * Stores the tab as delegate and the holder as target, the reverse of the other constructors.
     */
    constructor(tab: Tab, holder: FragmentViewHolder) {
        kind = 0
        delegate = tab
        target = holder
    }

    private val target: Any?
    private val kind: Int
    private val delegate: Any?

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val t = delegate as Tab

                // While the fragment manager's state is saved, the observer stays registered and
                // tries again on the next event.
                if (!t.fragmentManager.isStateSaved()) {
                    source.lifecycle.removeObserver(this)

                    val holder = target as FragmentViewHolder

                    // The observer is already removed here, so if the item view is not attached,
                    // nothing is placed.
                    if (ViewCompat.isAttachedToWindow((holder.itemView as FrameLayout))) {
                        t.placeFragment(holder)
                    }
                }
            }

            1 -> {
                // Removes the pending runnable once the owner is destroyed, so it cannot run
                // afterwards.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (target as Handler).removeCallbacks(delegate as Runnable)

                    source.lifecycle.removeObserver(this)
                }
            }

            2 -> {
                val callbacks = target as DefaultLifecycleObserver

                // Ordinals follow Lifecycle.Event order, ON_CREATE at 0 to ON_ANY at 6; only
                // ON_RESUME and ON_DESTROY reach the callbacks.
                when (event.ordinal) {
                    0 -> callbacks.javaClass
                    1 -> callbacks.javaClass
                    2 -> callbacks.onResume(source)
                    3 -> callbacks.javaClass
                    4 -> callbacks.javaClass
                    5 -> callbacks.onDestroy(source)
                    6 -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    else -> {}
                }

                (delegate as LifecycleEventObserver?)?.onStateChanged(source, event)
            }

            3 -> {
                // Unregisters from the stored lifecycle, not from source, then runs the task on
                // the first ON_START.
                if (event == Lifecycle.Event.ON_START) {
                    (target as Lifecycle).removeObserver(this)

                    (delegate as StartTask).execute()
                }
            }

            else -> {
                // Handlers for the specific event run first, then those registered for ON_ANY.
                val handlersByEvent = (delegate as androidx.lifecycle.LifecycleCallbackInfo).handlersByEvent

                androidx.lifecycle.LifecycleCallbackInfo.invokeCallbacks(handlersByEvent.get(event) as List<*>?, source, event, target)
                androidx.lifecycle.LifecycleCallbackInfo.invokeCallbacks(handlersByEvent.get(Lifecycle.Event.ON_ANY) as List<*>?, source, event, target)
            }
        }
    }

    private companion object {
        /**
         * Returns the cached callback info for the class, building it with createInfo when the
         * cache has none.
         */
        private fun delegateFor(clazz: Class<*>): Any? {
            var info = androidx.lifecycle.LifecycleCallbacksCache.instance.callbackMap[clazz] as androidx.lifecycle.LifecycleCallbackInfo?

            if (info == null) {
                info = androidx.lifecycle.LifecycleCallbacksCache.instance.createInfo(clazz, null)
            }

            return info
        }
    }
}
