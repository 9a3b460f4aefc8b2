/*
 * A single-method callback that receives one possibly null item.
 */
package app.consumers

// Takes one item.
interface ItemConsumer {
    fun accept(o1: Any?)
}
