/*
 * Pairs a Java Class with a qB0 value; the constructor takes the class first.
 */
package unnamed;

public final class TypeClassPair {
    public final qB0 kotlinType;
    public final Class javaClass;

    public TypeClassPair(Class javaClass, qB0 kotlinType) {
        this.kotlinType = kotlinType;
        this.javaClass = javaClass;
    }
}
