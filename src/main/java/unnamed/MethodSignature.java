/*
 * Holds a method's return type, value parameters, type parameters and error list, with equality,
 * hashing and text built from all four. toString also prints receiverType=null and
 * hasStableParameterNames=false, constants that equals never compares.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.ArrayList;
import java.util.List;

public final class MethodSignature {
    public final KotlinType returnType;
    public final List valueParameters;
    public final ArrayList typeParameters;
    public final List errors;

    public MethodSignature(KotlinType returnType, List valueParameters, ArrayList typeParameters, List errors) {
        this.returnType = returnType;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.errors = errors;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MethodSignature)) return false;
        MethodSignature that = (MethodSignature) other;
        // All four fields are compared with equals, so a null field in this instance throws
        // NullPointerException.
        return this.returnType.equals(that.returnType)
            && this.valueParameters.equals(that.valueParameters)
            && this.typeParameters.equals(that.typeParameters)
            && this.errors.equals(that.errors);
    }

    @Override
    public final int hashCode() {
        // 961 = 31 * 31: the null receiverType adds nothing to the hash
        int result = HashHelpers.combineHash(returnType.hashCode() * 961, 31, valueParameters);
        // false is hashed in the place where toString reports hasStableParameterNames=false, so
        // the hash follows the same fixed field order as the text.
        result = EventLogger.combineBooleanHash((typeParameters.hashCode() + result) * 31, 31, false);
        return errors.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MethodSignatureData(returnType=" + returnType + ", receiverType=null, valueParameters=" + valueParameters + ", typeParameters=" + typeParameters + ", hasStableParameterNames=false, errors=" + errors + ")";
    }
}
