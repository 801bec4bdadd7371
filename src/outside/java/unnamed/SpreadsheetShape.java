/*
 * Shape in a spreadsheet drawing, built from a sheet context and an XML shape element, with a
 * class-level PoiLogger.
 */
package unnamed;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTShape;

public final class SpreadsheetShape extends ShapeBase {
    public static final PoiLogger LOGGER = (PoiLogger) pI0.t(SpreadsheetShape.class);

    public SpreadsheetShape(SheetContext context, CTShape shape) {
        super(context, shape);
    }
}
