/*
 * Finds Throwable's public addSuppressed(Throwable) by reflection once, when the class
 * initialises. It stores the method, or null if none matches, so callers must test for null before
 * invoking it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableSuppressionReflection {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        int length = methods.length;
        int i = 0;
        Object obj;
        while (true) {
            if (i < length) {
                Method method = methods[i];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // Only the overload with exactly one parameter of type Throwable matches, and
                    // the first such method in getMethods() order is taken.
                    if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
                        obj = method;
                        break;
                    }
                }
                i++;
            } else {
                // Reached when the scan finds no match, leaving addSuppressedMethod null.
                obj = null;
                break;
            }
        }
        addSuppressedMethod = (Method) obj;
        for (Method method2 : methods) {
            if (Intrinsics.areEqual(method2.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
