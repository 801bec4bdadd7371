/*
 * Replaces captured and intersection type constructors inside a type with approximated forms, then
 * attaches any abbreviation. approximate unwraps the input and sends plain Fq1 types straight to
 * approximateCapturedTypes and flexible lf0 types bound by bound; an abbreviation, when present,
 * goes through a bound prepareType reference before the two are combined.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

public final class TypeApproximator {

    public static final TypeApproximator instance = new TypeApproximator();

    /**
     * Three outcomes: a wF constructor yields a new AU0, a Tu0 constructor on a type whose C() is
     * true yields a rebuilt intersection, and every other type comes back unchanged.
     */
    public static Fq1 approximateCapturedTypes(Fq1 type) {
        Tu0 approximated;
        zF1 constructor = type.x();
        if (constructor instanceof wF) {
            wF capturedConstructor = (wF) constructor;
            YF1 inProjection = capturedConstructor.a;
            iI1 lowerType = null;
            // Only an IN-variance projection supplies a lower type; with any other variance
            // lowerType stays null.
            if (inProjection.a() != xK1.IN_VARIANCE) {
                inProjection = null;
            }
            if (inProjection != null) {
                kC0 projectionType = inProjection.b();
                if (projectionType != null) {
                    lowerType = projectionType.M();
                }
            }
            // The replacement constructor is built from the unwrapped supertypes once and cached
            // in capturedConstructor.b, so later calls reuse it.
            if (capturedConstructor.b == null) {
                Iterable supertypes = capturedConstructor.c();
                ArrayList arrayList = new ArrayList(jM.q0(supertypes, 10));
                for (kC0 supertype : (Iterable<kC0>) supertypes) {
                    arrayList.add(supertype.M());
                }
                YF1 projection = capturedConstructor.a;
                Intrinsics.checkNotNullParameter(projection, "projection");
                Q20 types = new Q20(1, arrayList);
                capturedConstructor.b = new BU0(projection, types, null, 8);
            }
            rF status = rF.FOR_SUBTYPING;
            BU0 newConstructor = capturedConstructor.b;
            Intrinsics.checkNotNull(newConstructor);
            return new AU0(status, newConstructor, lowerType, type.u(), type.C(), 32);
        }
        if (!(constructor instanceof Tu0) || !type.C()) {
            return type;
        }
        Tu0 intersection = (Tu0) constructor;
        Iterable intersectionSupertypes = intersection.b;
        // hasSupertypes records whether the loop ran; with no supertypes the original intersection
        // is kept.
        boolean hasSupertypes = false;
        ArrayList approximatedSupertypes = new ArrayList(jM.q0(intersectionSupertypes, 10));
        for (kC0 intersectionSupertype : (Iterable<kC0>) intersectionSupertypes) {
            approximatedSupertypes.add(dR0.x(intersectionSupertype));
            hasSupertypes = true;
        }
        if (hasSupertypes) {
            kC0 supertype = intersection.a;
            // The intersection's a type goes through dR0.x as well when set, so both parts of the
            // rebuilt constructor are treated alike.
            iI1 approximatedSupertype = supertype != null ? dR0.x(supertype) : null;
            approximatedSupertypes.isEmpty();
            LinkedHashSet typeSet = new LinkedHashSet(approximatedSupertypes);
            typeSet.hashCode();
            approximated = new Tu0(typeSet);
            approximated.a = approximatedSupertype;
        } else {
            approximated = null;
        }
        return (approximated != null ? approximated : intersection).e();
    }

    public final iI1 approximate(oC0 type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Only kC0 inputs are accepted; anything else fails with IllegalArgumentException.
        if (!(type instanceof kC0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        iI1 unwrappedType = ((kC0) type).M();
        iI1 prepareTypeFor;
        if (unwrappedType instanceof Fq1) {
            prepareTypeFor = approximateCapturedTypes((Fq1) unwrappedType);
        } else {
            if (!(unwrappedType instanceof lf0)) {
                // Unwrapped types that are neither Fq1 nor lf0 throw ZM.
                throw new ZM(0);
            }
            lf0 flexibleType = (lf0) unwrappedType;
            Fq1 lowerBound = flexibleType.c;
            Fq1 approximatedLower = approximateCapturedTypes(lowerBound);
            Fq1 upperBound = flexibleType.h;
            Fq1 approximatedUpper = approximateCapturedTypes(upperBound);
            // Reference equality on both bounds keeps the original flexible type when neither
            // bound changed, so no new PF1.E result is built.
            prepareTypeFor = approximatedLower == lowerBound && approximatedUpper == upperBound
                    ? unwrappedType
                    : PF1.E(approximatedLower, approximatedUpper);
        }
        Xd xd = new Xd(1, this, TypeApproximator.class, "prepareType", "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;", 0, 8);
        // The abbreviation is looked up on the unwrapped input and passed through xd before nR0.Q
        // combines it with the prepared type; without one, null is passed.
        kC0 abbreviatedType = nR0.h(unwrappedType);
        return nR0.Q(prepareTypeFor, abbreviatedType != null ? (kC0) xd.invoke(abbreviatedType) : null);
    }
}
