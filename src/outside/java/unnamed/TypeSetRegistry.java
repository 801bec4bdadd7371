/*
 * Provides a shared instance and a set built from the b fields of ten objects.
 */
package unnamed;

import java.util.Set;

public final class TypeSetRegistry {
    public static final TypeSetRegistry INSTANCE = new TypeSetRegistry();
    public static final Set TYPES = nb.H0(new qb1[]{r91.b, t91.b, v91.b, w91.b, x91.b, z91.b, y91.b, B91.b, D91.b, C91.b});
}
