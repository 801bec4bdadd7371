/*
 * Holds five public int arrays of numeric identifiers grouped by role; 16842960 appears in both
 * the primary and the triple array, so the groups overlap.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] attrIdsPrimary = {16842960, 2130969017, 2130969076, 2130969087, 2130969287, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969642};
    public static final int[] attrIdsSecondary = {16842755, 16843245, 2130968643, 2130969547};
    public static final int[] attrIdsTertiary = {16844014, 2130968578, 2130969476, 2130969982};
    public static final int[] attrIdsSingle = {2130969750};
    public static final int[] attrIdsTriple = {16842753, 16842960, 2130969650};
}
