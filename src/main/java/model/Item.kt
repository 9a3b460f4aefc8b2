/*
 * Lets lists and comparators tell entries apart by a numeric id alone.
 */
package model

/** A list entry known by its id. */
interface Item {
    val id: Long
}
