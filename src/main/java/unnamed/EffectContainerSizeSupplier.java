/*
 * Reports, on each call, how many elements one repeated child list of a CTEffectContainerImpl
 * holds, with the list picked by an index fixed at construction. One class thus serves as thirty
 * different size getters, and each instance is bound to one container and one list. The count is
 * read when get is called, so elements added to or removed from the container after construction
 * show up in the next call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectContainerImpl;

public final class EffectContainerSizeSupplier implements Supplier {
    public final int index;
    public final CTEffectContainerImpl impl;

    /**
     * Neither argument is checked here; a null container only fails later, when get is called.
     */
    public EffectContainerSizeSupplier(CTEffectContainerImpl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        // The int count is boxed to an Integer. Indexes 0 to 28 each name one list; 29, and any
        // other value outside 0 to 28 including negatives, reach the default and report the
        // alphaModFix list.
        switch (this.index) {
            case 0: return this.impl.sizeOfRelOffArray();
            case 1: return this.impl.sizeOfAlphaOutsetArray();
            case 2: return this.impl.sizeOfFillOverlayArray();
            case 3: return this.impl.sizeOfAlphaInvArray();
            case 4: return this.impl.sizeOfTintArray();
            case 5: return this.impl.sizeOfClrChangeArray();
            case 6: return this.impl.sizeOfAlphaCeilingArray();
            case 7: return this.impl.sizeOfBiLevelArray();
            case 8: return this.impl.sizeOfEffectArray();
            case 9: return this.impl.sizeOfBlendArray();
            case 10: return this.impl.sizeOfGraysclArray();
            case 11: return this.impl.sizeOfReflectionArray();
            case 12: return this.impl.sizeOfPrstShdwArray();
            case 13: return this.impl.sizeOfAlphaFloorArray();
            case 14: return this.impl.sizeOfAlphaBiLevelArray();
            case 15: return this.impl.sizeOfAlphaReplArray();
            case 16: return this.impl.sizeOfBlurArray();
            case 17: return this.impl.sizeOfXfrmArray();
            case 18: return this.impl.sizeOfInnerShdwArray();
            case 19: return this.impl.sizeOfClrReplArray();
            case 20: return this.impl.sizeOfContArray();
            case 21: return this.impl.sizeOfSoftEdgeArray();
            case 22: return this.impl.sizeOfDuotoneArray();
            case 23: return this.impl.sizeOfHslArray();
            case 24: return this.impl.sizeOfLumArray();
            case 25: return this.impl.sizeOfAlphaModArray();
            case 26: return this.impl.sizeOfGlowArray();
            case 27: return this.impl.sizeOfOuterShdwArray();
            case 28: return this.impl.sizeOfFillArray();
            default: return this.impl.sizeOfAlphaModFixArray();
        }
    }
}
