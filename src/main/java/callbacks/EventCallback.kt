package callbacks

// Receives the callbacks of an ad or media event source.
interface EventCallback
