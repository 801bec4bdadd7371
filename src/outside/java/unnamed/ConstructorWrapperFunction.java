/*
 * Acts as a function object that wraps a reflective Constructor in a new ConstructorCaller; the
 * shared INSTANCE is built with the metadata of a one-argument reference to ConstructorCaller's
 * constructor.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorWrapperFunction extends FunctionReferenceBase implements Function1 {
    public static final ConstructorWrapperFunction INSTANCE = new ConstructorWrapperFunction(1, ConstructorCaller.class, "<init>", "<init>(Ljava/lang/reflect/Constructor;)V", 0);

    public ConstructorWrapperFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        Constructor constructor = (Constructor) obj;
        // Throws when given null rather than building a wrapper around it.
        Intrinsics.checkNotNullParameter(constructor, "p0");
        return new ConstructorCaller(constructor);
    }
}
