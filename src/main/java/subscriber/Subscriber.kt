package subscriber

// A party told about session changes; nothing in the app subscribes.
interface Subscriber
