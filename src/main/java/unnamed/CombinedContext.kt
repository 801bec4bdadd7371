/*
 * Holds coroutine context elements as an immutable chain in which each node puts one element on
 * top of an older remainder. Lookups walk from the newest node toward the oldest, and fold visits
 * the oldest element first. plus and minusKey build new chains rather than changing nodes, and
 * neither wraps an empty remainder: a lone element is returned by itself.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
  private val element: CoroutineContext.Element,
  private val left: CoroutineContext
) : CoroutineContext, Serializable {
  /**
   * Example: for C over B over A, removing B's key skips C, gets A back from the inner node and
   * returns a new node of C over A; an unmatched key returns this unchanged.
   */
  override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      newLeft === left -> this
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(element, newLeft)
    }
  }

  override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(left.fold(initial, operation), element)

  /**
   * A sum ignores order, which matches equals: equals compares only size and membership.
   */
  override fun hashCode(): Int = left.hashCode() + element.hashCode()

  override fun equals(other: Any?): Boolean =
    this === other || other is CombinedContext && size() == other.size() && other.containsAll(this)

  override fun plus(context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) this
    else context.fold(this as CoroutineContext) {
        // Each incoming element first drops any entry with the same key, then becomes the newest
        // node.
        acc: CoroutineContext, pos: CoroutineContext.Element ->
      val removed = acc.minusKey(pos.key)
      if (removed === EmptyCoroutineContext) pos else CombinedContext(pos, removed)
    }

  private fun containsAll(context: CombinedContext): Boolean {
    var cur = context
    while (true) {
      if (!contains(cur.element)) return false
      val next = cur.left
      if (next is CombinedContext) cur = next
      else return contains(next as CoroutineContext.Element)
    }
  }

  private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

  private fun size(): Int {
    var cur = this
    var size = 2
    while (true) {
      cur = cur.left as? CombinedContext ?: return size
      size++
    }
  }

  override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
    var cur = this
    while (true) {
      cur.element[key]?.let { return it }
      val next = cur.left
      if (next is CombinedContext) cur = next
      else return next[key]
    }
  }

  override fun toString() = buildString {
    append('[')
    append(fold("") { acc: String, element: CoroutineContext.Element ->
      if (acc.isEmpty()) element.toString() else "$acc, $element"
    })
    append(']')
  }
}
