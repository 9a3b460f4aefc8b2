package app.pool

import androidx.core.util.Pools

// A pool keeping up to maxSize released objects for reuse.
class ObjectPool(maxSize: Int) : Pools.SimplePool<Any>(maxSize)
