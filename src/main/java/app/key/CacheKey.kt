package app.key

// Identifies a cached resource.
interface CacheKey
