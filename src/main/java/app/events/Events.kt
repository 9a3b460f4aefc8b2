/*
 * A listener gets stage callbacks; a ListenerEvent picks which one to call and passes the info on.
 */
package app.events

// What an event is about.
class EventInfo

/** Told about the stages of an operation. */
interface EventListener {
    fun onStarted(info: EventInfo?)
    fun onUpdated(info: EventInfo?)
    fun onFinished(info: EventInfo?)
    fun onCleared()
    fun onReset()
}

/** One event, delivered to a listener. */
interface ListenerEvent {
    fun dispatch(listener: EventListener, info: EventInfo?)
}
