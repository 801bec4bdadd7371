package unnamed;

public abstract class ProtobufRegistryLookup {
    public static final Class extensionRegistryClass;

    static {
        Class cls = null;
        try {
            cls = Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            // stays null when the class is not on the classpath
        }
        // Left null when the shaded ExtensionRegistry class cannot be loaded, so readers must
        // handle null.
        extensionRegistryClass = cls;
    }
}
