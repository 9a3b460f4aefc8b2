/*
 * Returns the simple runtime class name of a fixed receiver.
 */
package util.linkedlist

class SimpleClassNameReference(private val receiver: Any) {

    operator fun invoke(): String {
        return get()
    }

    fun get(): String {
        return receiver.javaClass.simpleName
    }
}
