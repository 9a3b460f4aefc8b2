/*
 * Implements several unrelated roles on one class through four untyped fields, first to fourth,
 * which each method casts to the type its role needs. getInstance fills them with trackers, and
 * the mode constructor fills them for a weak-reference resource registry (mode 3), a list-based
 * setup (mode 10) or a map/list/set setup (other modes). Other methods expect setters to have put
 * callbacks, contexts, providers, a queue, a coroutine context or a ViewPager2 there first. Which
 * methods are usable therefore depends entirely on what the fields currently hold.
 */
package app.session

import android.content.Context
import android.os.Message
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.accessibility.PageAction
import app.actionmode.ActionModeCallback
import app.actionmode.ActionModeWrapper
import app.actionmode.CompatActionMode
import androidx.collection.SimpleArrayMap
import app.coroutines.CoroutineSupport
import kotlin.coroutines.CoroutineContext
import app.engine.ActiveResource
import app.engine.CachedResource
import app.engine.EngineThreadFactory
import app.engine.ResourceEngine
import app.engine.ResourceReleaseListener
import app.engine.WeakResourceRef
import app.inject.ValueProvider
import app.key.CacheKey
import androidx.core.internal.view.SupportMenu
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.core.internal.view.SupportMenuItem
import app.pager.PagerCallback
import app.pager.PagerRecyclerView
import app.pager.next.NextPageCommand
import app.pager.previous.PreviousPageCommand
import androidx.core.util.Pools
import app.session2.SendMessagesTask
import app.tasks.SelectorRunnable
import app.upload.UploadInitializer
import app.upload.UploadScheduler
import app.upload.storage.EventStorage
import app.upload.sync.SyncGuard
import app.work.BackgroundTaskExecutor
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque

/**
 * Acts as both an action-mode callback and a value provider. Each interface method works only when
 * the fields hold the types it casts them to.
 */
class SessionLifecycleClient : ActionModeCallback, ValueProvider {
    companion object {
        private const val TAG = "SessionLifecycleClient"

        /**
         * Holds the singleton built by getInstance. It is a public var, so any code can replace or
         * clear it.
         */
        @JvmField
        var INSTANCE: SessionLifecycleClient? = null

        /**
         * Returns instance of [SessionLifecycleClient] class.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, taskExecutor: BackgroundTaskExecutor): SessionLifecycleClient {
            // Synchronized on the companion, so concurrent first calls build one instance. Later
            // calls return that instance and ignore their context and executor arguments.
            if (INSTANCE == null) {
                // The application context is passed to the trackers rather than the caller's
                // context, so they do not keep a shorter-lived context.
                val applicationContext = context.applicationContext
                INSTANCE = SessionLifecycleClient().also {
                    // The no-argument constructor leaves every field null, so these four
                    // assignments are the only state of the singleton.
                    it.first = ChargingTracker(applicationContext, taskExecutor)
                    it.second = BatteryNotLowTracker(applicationContext, taskExecutor)
                    it.third = NetworkTracker(applicationContext, taskExecutor)
                    it.fourth = StorageTracker(applicationContext, taskExecutor)
                }
            }
            return INSTANCE!!
        }

        // Picks the matching message with the latest timestamp; the first one wins ties.
        @JvmStatic
        fun findLatestMessage(
            client: SessionLifecycleClient,
            messages: ArrayList<Message>,
            messageCode: Int
        ): Message? {
            // Returns null when no message has this what code. Example: matches with when 5, 9, 9
            // return the first message with 9, because only a strictly greater time replaces the
            // current pick.
            val result = messages.filter { it.what == messageCode }

            var latestMessage: Message? = null
            // The starting value never decides the first match, which is always taken while
            // latestMessage is null, even with a when of 0 or below.
            var latestTimestamp: Long = 0

            for (message in result) {
                val timestamp = message.`when`
                if (latestMessage == null || timestamp > latestTimestamp) {
                    latestTimestamp = timestamp
                    latestMessage = message
                }
            }
            return latestMessage
        }
    }

    /**
     * Untyped slots. A call that finds a different type in a slot than it casts to throws
     * ClassCastException.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Leaves all four fields null for getInstance or other code to fill.
     */
    constructor()

    constructor(mode: Int) {
        when (mode) {
            3 -> {
                // Mode 3 sets up the resource registry. second maps keys to weak references, third
                // is their reference queue, and the executor starts a SelectorRunnable on this
                // instance immediately. fourth stays null, so release needs it set to a
                // ResourceEngine first.
                val executor: Executor = Executors.newSingleThreadExecutor(EngineThreadFactory())
                second = HashMap<CacheKey, WeakResourceRef>()
                third = ReferenceQueue<Any>()
                first = executor
                executor.execute(SelectorRunnable(this, 4))
            }
            // Mode 10 leaves first and third null.
            10 -> {
                first = null
                second = ArrayList<Any>()
                third = null
                fourth = ""
            }
            else -> {
                // Any other mode sets up a pool of size 10, an empty map, a list and a set. visit
                // reads second as a map from each node to its dependency list.
                first = Pools.SimplePool<Any>(10)
                second = SimpleArrayMap<Any, Any>(0)
                third = ArrayList<Any>()
                fourth = HashSet<Any>()
            }
        }
    }

    /**
     * Synchronized so it cannot interleave with release's map update. put returns the reference
     * previously stored for the key. That displaced reference has its resource dropped and is
     * cleared, so it no longer keeps the old resource reachable.
     */
    @Synchronized
    fun register(key: CacheKey, resource: ActiveResource) {
        val reference = WeakResourceRef(key, resource, third as ReferenceQueue<Any>)
        val found: WeakResourceRef? = (second as HashMap<CacheKey, WeakResourceRef>).put(key, reference)
        if (found != null) {
            found.resource = null
            found.clear()
        }
    }

    /**
     * The map entry is removed under the lock, and the resource is taken only when the reference
     * is cacheable. The ActiveResource is built and reported outside the lock, so the listener
     * does not run while holding this monitor.
     */
    fun release(reference: WeakResourceRef) {
        var resource: CachedResource? = null
        synchronized(this) {
            (second as HashMap<CacheKey, WeakResourceRef>).remove(reference.key)
            if (reference.cacheable) {
                resource = reference.resource
            }
        }
        // Non-cacheable references, or references whose resource is already null, only lose their
        // map entry.
        if (resource == null) return

        // fourth is cast twice: once as the release listener stored in the new ActiveResource, and
        // once as the ResourceEngine that is told about the release. It must therefore be a
        // ResourceEngine.
        val active = ActiveResource(resource!!, true, false, reference.key, fourth as ResourceReleaseListener)
        val listener = fourth as ResourceReleaseListener
        (listener as ResourceEngine).onResourceReleased(reference.key, active)
    }

    /**
     * Depth-first topological sort that appends each node only after all its dependencies.
     * Example: if A depends on B and B on C, visiting A appends C, then B, then A. A node with no
     * map entry is treated as having no dependencies.
     */
    fun visit(
        current: Any,
        sorted: ArrayList<Any>,
        visited: HashSet<Any>
    ) {
        // if already have sorted this node, don't do anything
        if (sorted.contains(current)) {
            return
        }

        if (visited.contains(current)) {
            // visited holds only the nodes on the current path, so reaching one of them again
            // means a cycle. Example: if C also depended on A, the visit to C would find A in
            // visited and throw.
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        // The node is removed from visited before it is appended. In a diamond, a node reached by
        // a second route is therefore caught by the sorted check and not reported as a cycle.
        visited.add(current)

        // visit dependencies
        val dependencies = (second as SimpleArrayMap<Any, Any>).get(current) as ArrayList<Any>?
        if (dependencies != null) {
            val size = dependencies.size
            for (index in 0 until size) {
                visit(dependencies[index], sorted, visited)
            }
        }

        // add the node to the sorted collection
        visited.remove(current)
        sorted.add(current)
    }

    /**
     * Uses a linear search by identity, so the same mode always gets the same wrapper. A new
     * wrapper is built with second as the Context. Nothing in this class ever removes wrappers
     * from the list in third.
     */
    fun getActionModeWrapper(mode: CompatActionMode): ActionModeWrapper {
        val wrappers = third as ArrayList<ActionModeWrapper?>
        for (wrapper in wrappers) {
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(second as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Caches one MenuWrapperICS per native menu in fourth, keyed by that menu, so repeated
     * prepares reuse it. The menu must be a SupportMenu or the cast throws.
     */
    override fun onPrepareActionMode(mode: CompatActionMode, menu: Menu): Boolean {
        val wrapper: ActionModeWrapper = getActionModeWrapper(mode)

        val menus = fourth as SimpleArrayMap<Any, Any>
        var menuWrapper = menus.get(menu) as Menu?
        if (menuWrapper == null) {
            menuWrapper = MenuWrapperICS(second as Context, menu as SupportMenu)
            menus.put(menu, menuWrapper)
        }
        // first is the platform ActionMode.Callback that receives the wrapped mode and menu.
        return (first as ActionMode.Callback).onPrepareActionMode(wrapper, menuWrapper)
    }

    /**
     * Calls all four providers on every call and returns a new UploadInitializer each time, so
     * nothing is cached here.
     */
    override fun get(): Any {
        val executor = (first as ValueProvider).get() as Executor
        val eventStorage = (second as ValueProvider).get() as EventStorage
        val scheduler = (third as ValueProvider).get() as UploadScheduler
        val syncGuard = (fourth as ValueProvider).get() as SyncGuard
        return UploadInitializer(executor, eventStorage, scheduler, syncGuard)
    }

    /**
     * Menu items are wrapped anew on each click, unlike menus, which are cached in fourth.
     */
    override fun onActionItemClicked(mode: CompatActionMode, item: MenuItem): Boolean {
        val wrapper: ActionModeWrapper = getActionModeWrapper(mode)
        val menuItemWrapper = MenuItemWrapperICS(second as Context, item as SupportMenuItem)
        return (first as ActionMode.Callback).onActionItemClicked(wrapper, menuItemWrapper)
    }

    /**
     * Takes the inner recycler view out of accessibility, so the pager in fourth exposes the page
     * actions instead.
     */
    fun setupAccessibility(recyclerView: PagerRecyclerView) {
        ViewCompat.setImportantForAccessibility(
            recyclerView,
            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
        )
        // Overwrites whatever third held before.
        third = PagerCallback(this, 1)

        val viewPager = fourth as ViewPager2
        // Raises the pager's accessibility importance only from AUTO to YES. An explicit NO or
        // NO_HIDE_DESCENDANTS setting is left as it is.
        if (ViewCompat.getImportantForAccessibility(viewPager) ==
            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        ) {
            ViewCompat.setImportantForAccessibility(
                viewPager,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
            )
        }
    }

    /**
     * offer never blocks. If the deque has a capacity and is full, the message is dropped and only
     * a log line records it.
     */
    fun enqueueMessage(message: Message) {
        val pendingMessages = third as LinkedBlockingDeque<Message>
        // Runs only after the message was stored.
        if (pendingMessages.offer(message)) {
            Log.d(TAG, "Queued message ${message.what}. Queue size ${pendingMessages.size}")
        } else {
            Log.d(TAG, "Failed to enqueue message ${message.what}. Dropping.")
        }
    }

    /**
     * drainTo moves every queued message into the list and empties the queue, so each queued
     * message is sent once.
     */
    fun dispatchMessage(messageCode: Int) {
        val allMessages = ArrayList<Message>()
        // Drain all messages from the queue
        (third as LinkedBlockingDeque<Message>).drainTo(allMessages)

        // Add the requested message to the list as well
        val msg = Message.obtain(null, messageCode, 0, 0)
        // The new message, with no target and both args 0, goes after all drained messages.
        allMessages.add(msg)
        // The send runs in a coroutine on a scope built from first, so first must hold a
        // CoroutineContext when this is called.
        CoroutineSupport.launch(
            CoroutineSupport.scope(first as CoroutineContext),
            null,
            0,
            SendMessagesTask(this, allMessages, null),
            3
        )
    }

    /**
     * Same per-menu caching as onPrepareActionMode, but the menu already arrives typed as a
     * SupportMenu.
     */
    override fun onCreateActionMode(mode: CompatActionMode, menu: SupportMenu): Boolean {
        val wrapper: ActionModeWrapper = getActionModeWrapper(mode)
        val menus = fourth as SimpleArrayMap<Any, Any>
        var menuWrapper = menus.get(menu) as Menu?
        if (menuWrapper == null) {
            menuWrapper = MenuWrapperICS(second as Context, menu)
            menus.put(menu, menuWrapper)
        }
        return (first as ActionMode.Callback).onCreateActionMode(wrapper, menuWrapper)
    }

    /**
     * Clears all four page actions, then adds back only the ones that can move. None are added
     * when there is no adapter, there are no items, or user input is off.
     */
    fun updatePageAccessibilityActions() {
        val viewPager = fourth as ViewPager2
        // Stays page-left unless the pager is horizontal and laid out right-to-left.
        var previousActionId = android.R.id.accessibilityActionPageLeft
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageLeft)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageRight)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageUp)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageDown)
        if (viewPager.adapter == null) {
            return
        }
        val itemCount = viewPager.adapter!!.itemCount
        if (itemCount == 0) {
            return
        }
        if (!viewPager.isUserInputEnabled) {
            return
        }
        val orientation = viewPager.orientation
        // second must hold the previous-page command and first the next-page command.
        val previousCommand = second as PreviousPageCommand
        val nextCommand = first as NextPageCommand
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // Direction is read from the pager's first child, so a child must exist at this point.
            // Example: in RTL, next maps to page-left and previous to page-right.
            val rtl = viewPager.getChildAt(0).layoutDirection == View.LAYOUT_DIRECTION_RTL
            val nextActionId =
                if (rtl) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            if (rtl) {
                previousActionId = android.R.id.accessibilityActionPageRight
            }
            // Next is offered only while the current item is below itemCount - 1, and previous only
            // while it is above 0. With one item, neither is added.
            if (viewPager.currentItem < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager, PageAction(nextActionId), null, nextCommand)
            }
            if (viewPager.currentItem > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, PageAction(previousActionId), null, previousCommand)
            }
        } else {
            // Vertical pagers always use page-down for next and page-up for previous. Example:
            // with itemCount 3, currentItem 1 adds both actions, and currentItem 2 adds only
            // page-up.
            if (viewPager.currentItem < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(
                    viewPager,
                    PageAction(android.R.id.accessibilityActionPageDown),
                    null,
                    nextCommand
                )
            }
            if (viewPager.currentItem > 0) {
                ViewCompat.replaceAccessibilityAction(
                    viewPager,
                    PageAction(android.R.id.accessibilityActionPageUp),
                    null,
                    previousCommand
                )
            }
        }
    }

    /**
     * Looks up or creates the wrapper before forwarding. The wrapper stays in third afterwards.
     */
    override fun onDestroyActionMode(mode: CompatActionMode) {
        val wrapper: ActionModeWrapper = getActionModeWrapper(mode)
        (first as ActionMode.Callback).onDestroyActionMode(wrapper)
    }
}
