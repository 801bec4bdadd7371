/*
 * Returns the shared SerializerImpl.INSTANCE on every call to serializer.
 */
package unnamed;

public final class SerializerHolder2 {
    public final KSerializer2 serializer() {
        return SerializerImpl.INSTANCE;
    }
}
