/*
 * Returns, as a boxed Integer, how many elements of one effect kind a CTBlipImpl holds, with the
 * kind picked by the type code given at construction. Codes 0 to 15 each select one sized array on
 * the blip, and the count is read on each get call, so it reflects the blip's contents at that
 * moment.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBlipImpl;

public final class BlipEffectCountSupplier implements Supplier {
    public final int type;

    public final CTBlipImpl blip;

    public BlipEffectCountSupplier(CTBlipImpl blip, int type) {
        this.type = type;
        this.blip = blip;
    }

    @Override
    public final Object get() {
        return switch (type) {
            case 0 -> blip.sizeOfBiLevelArray();
            case 1 -> blip.sizeOfHslArray();
            case 2 -> blip.sizeOfGraysclArray();
            case 3 -> blip.sizeOfLumArray();
            case 4 -> blip.sizeOfAlphaBiLevelArray();
            case 5 -> blip.sizeOfAlphaInvArray();
            case 6 -> blip.sizeOfAlphaFloorArray();
            case 7 -> blip.sizeOfAlphaReplArray();
            case 8 -> blip.sizeOfClrReplArray();
            case 9 -> blip.sizeOfAlphaModArray();
            case 10 -> blip.sizeOfAlphaCeilingArray();
            case 11 -> blip.sizeOfFillOverlayArray();
            case 12 -> blip.sizeOfClrChangeArray();
            case 13 -> blip.sizeOfTintArray();
            case 14 -> blip.sizeOfDuotoneArray();
            case 15 -> blip.sizeOfBlurArray();
            // Any code outside 0 to 15, including negatives, counts the alphaModFix entries.
            default -> blip.sizeOfAlphaModFixArray();
        };
    }
}
