/*
 * Deserializes objects whose classes come from owner's class loader, loading them without running
 * static initializers. Names that loader cannot find, such as primitive types, fall back to the
 * default resolution.
 */
package unnamed

import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

/** Reads serialized objects, resolving their classes through the class loader of [owner]. */
class ClassLoaderObjectInputStream(private val owner: Class<*>, stream: InputStream) : ObjectInputStream(stream) {
    override fun resolveClass(desc: ObjectStreamClass): Class<*> =
        try {
            Class.forName(desc.name, false, owner.classLoader)
        } catch (e: ClassNotFoundException) {
            super.resolveClass(desc)
        }
}
