package l4

// Marks a callback of the analytics SDK.
interface AnalyticsCallback
