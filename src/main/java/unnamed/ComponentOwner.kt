/*
 * Lets code fetch a component from its holder without knowing the holder's type; ComponentManager
 * casts the result to ComponentImpl.
 */
package unnamed

/**
 * Holds a component of the hand-written injection graph (Hilt's GeneratedComponentManager): the
 * application, an activity or a component holder hands it out through [component].
 */
interface ComponentOwner {
    fun component(): Any
}
