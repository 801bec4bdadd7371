/*
 * Contract for annotated types that report nullability and can give a non-null counterpart through
 * asNonNull.
 */
package unnamed;

import java.util.List;

public interface AnnotatedType extends Annotated {
    int getRank();

    boolean isNullable();

    AnnotatedType asNonNull();

    List getUpperBounds();

    Bound getSource();

    boolean isOpen();

    Kind getKind();
}
