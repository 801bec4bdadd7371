/*
 * lk0 subtype; KFUNCTION_CLASS_NAME is a shared instance pairing kt1.i with the simple name
 * KFunction.
 */
package unnamed;

public final class KFunctionClassName extends lk0 {
    public static final KFunctionClassName KFUNCTION_CLASS_NAME = new KFunctionClassName(kt1.i, "KFunction");

    public KFunctionClassName(kh0 packageName, String simpleName) {
        super(packageName, simpleName);
    }
}
