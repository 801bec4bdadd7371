/*
 * Maps an Integer index to a child element of a VML CTShapeImpl, as a Function whose operation is
 * fixed by kind at construction. get cases return the existing child of that type at the index.
 * insertNew cases create an empty child there and return it, so applying them changes the shape.
 * Kinds outside 0 to 28 fall to the default, which inserts a new ink element.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

public final class ShapeChildFunction implements Function {
    public final int kind;
    public final CTShapeImpl shape;

    public ShapeChildFunction(CTShapeImpl shape, int kind) {
        this.kind = kind;
        this.shape = shape;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        // The argument must be a boxed Integer, and it counts only the children of the selected
        // type.
        int index = ((Integer)obj).intValue();
        switch (kind) {
            case 0:
                // Example: kind 0 with argument 1 returns the second skew child, while kind 21
                // with argument 1 inserts a new skew at that position and returns it.
                return shape.getSkewArray(index);

            case 1:
                return shape.getImagedataArray(index);

            case 2:
                return shape.insertNewImagedata(index);

            case 3:
                return shape.getWrapArray(index);

            case 4:
                return shape.insertNewWrap(index);

            case 5:
                return shape.getIscommentArray(index);

            case 6:
                return shape.getEquationxmlArray(index);

            case 7:
                return shape.insertNewEquationxml(index);

            case 8:
                return shape.getTextpathArray(index);

            case 9:
                return shape.insertNewTextpath(index);

            case 10:
                return shape.getHandlesArray(index);

            case 11:
                return shape.insertNewHandles(index);

            case 12:
                return shape.getBordertopArray(index);

            case 13:
                return shape.insertNewBordertop(index);

            case 14:
                return shape.insertNewIscomment(index);

            case 15:
                return shape.getCalloutArray(index);

            case 16:
                return shape.insertNewCallout(index);

            case 17:
                return shape.getExtrusionArray(index);

            case 18:
                return shape.insertNewExtrusion(index);

            case 19:
                return shape.getLockArray(index);

            case 20:
                return shape.insertNewLock(index);

            case 21:
                return shape.insertNewSkew(index);

            case 22:
                return shape.getFormulasArray(index);

            case 23:
                return shape.insertNewFormulas(index);

            case 24:
                return shape.getTextboxArray(index);

            case 25:
                return shape.insertNewTextbox(index);

            case 26:
                return shape.getBorderleftArray(index);

            case 27:
                return shape.insertNewBorderleft(index);

            case 28:
                return shape.getInkArray(index);

            default:
                return shape.insertNewInk(index);
        }
    }
}
