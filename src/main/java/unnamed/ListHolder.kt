package unnamed

/** A list of items (`SwitchLambda#19` reads it back). */
class ListHolder(@JvmField val items: List<Any?>)
