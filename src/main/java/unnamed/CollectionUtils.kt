/*
 * Static, Java-callable wrappers over Kotlin's collection functions. Each makes one call into the
 * standard library and behaves the same way on empty input. Only joinToString adds logic of its
 * own: it applies defaults for null arguments and for the bit mask.
 */
package unnamed

/**
 * Kotlin collection functions under the name the decompiled Java calls them (`CollectionsKt`);
 * each hands on to the standard library.
 */
object CollectionUtils {
    /**
     * Throws NoSuchElementException on an empty list, unlike the OrNull variants below.
     */
    @JvmStatic
    fun <T> first(items: List<T>): T = items.first()

    @JvmStatic
    fun <T> firstOrNull(items: List<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> lastOrNull(items: List<T>): T? = items.lastOrNull()

    /**
     * Returns null for an empty iterable and also when it has more than one element.
     */
    @JvmStatic
    fun <T> singleOrNull(items: Iterable<T>): T? = items.singleOrNull()

    /** The first element, or null for an empty list. */
    @JvmStatic
    fun <T> elementOrNull(items: List<T>): T? = items.firstOrNull()

    /**
     * Returns a new list and leaves both arguments unchanged.
     */
    @JvmStatic
    fun <T> plus(first: Collection<T>, second: Iterable<T>): List<T> = first + second

    /** Adds [elements] to [target]; true when it changed. */
    @JvmStatic
    fun <T> addAll(elements: Iterable<T>, target: MutableCollection<in T>): Boolean = target.addAll(elements)

    /**
     * Returns a new list. The sort is stable, so equal elements keep their order.
     */
    @JvmStatic
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> asSequence(items: Iterable<T>): Sequence<T> = items.asSequence()

    /**
     * The result is as long as the shorter input; the extra elements of the longer one are
     * dropped.
     */
    @JvmStatic
    fun <T, R> zip(first: Iterable<T>, second: Iterable<R>): List<Pair<T, R>> = first.zip(second)

    /** `joinToString`; a null prefix, postfix or transform takes the default ([mask] marks them). */
    @JvmStatic
    fun <T> joinToString(
        items: Iterable<T>,
        separator: CharSequence?,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((T) -> CharSequence)?,
        mask: Int,
    ): String = items.joinToString(
        separator = if (mask and 1 != 0 || separator == null) ", " else separator,
        prefix = prefix ?: "",
        postfix = postfix ?: "",
        transform = transform,
    )
}
