/*
 * Calls a reflected Method on one fixed receiver. call rejects a null argument array, validates it
 * with Collections2.checkArguments, then passes the stored target and the arguments to callMethod.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BoundMethodCaller extends MethodCaller implements Invocable {
    public BoundMethodCaller(Method method, Object instance) {
        super(method, false, 4);
        Intrinsics2.checkNotNull(method, "method");
        target = instance;
    }

    @Override
    public final Object call(Object args[]) throws IllegalAccessException, InvocationTargetException {
        Intrinsics2.checkNotNull(args, "args");
        Collections2.checkArguments(this, args);
        return callMethod(target, args);
    }

    public final Object target;
}
