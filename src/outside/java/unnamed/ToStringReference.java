/*
 * A single shared callable reference to String.toString. invoke fails on a null argument through
 * the parameter check; otherwise it returns the same string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ToStringReference extends FunctionReferenceBase implements SuspendFunction1 {
    public static final ToStringReference INSTANCE = new ToStringReference(1, String.class, "toString", "toString()Ljava/lang/String;", 0);

    public ToStringReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        return str.toString();
    }
}
