/*
 * Makes SecurityManager's protected call-stack class lookup public.
 */
package unnamed;

public final class ClassContextSecurityManager extends SecurityManager {
    @Override // java.lang.SecurityManager
    public final Class[] getClassContext() {
        return super.getClassContext();
    }
}
