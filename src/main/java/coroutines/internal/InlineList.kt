package coroutines.internal

/**
 * Adds [element] to the inline list held by the receiver and returns the resulting inline list:
 * the element itself when the list was empty, otherwise an [ArrayList].
 */
@Suppress("UNCHECKED_CAST")
internal fun Any?.addToInlineList(element: Any?): Any? {
    // Null is the empty list, so the first element is stored as is.
    if (this == null) return element
    if (this is ArrayList<*>) {
        (this as ArrayList<Any?>).add(element)
        return this
    }
    // The second element turns the single element into a list with room for two more.
    val list = ArrayList<Any?>(4)
    list.add(this)
    list.add(element)
    return list
}
