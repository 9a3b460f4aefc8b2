package channels

/**
 * Holds the channel a cancel handler drains.
 */
class ChannelHolder(@JvmField val channel: Any)
