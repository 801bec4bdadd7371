/*
 * Adapts a CTBlipImpl to a BiConsumer that replaces one indexed effect element. kind picks
 * alpha-modulate-fixed for 0 and duotone for any other value.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaModulateFixedEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTDuotoneEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBlipImpl;

public final class BlipEffectSetter implements BiConsumer {
    public final int kind;
    public final CTBlipImpl blip;

    public BlipEffectSetter(CTBlipImpl blip, int kind) {
        this.kind = kind;
        this.blip = blip;
    }

    @Override
    public final void accept(Object index, Object effect) {
        // index must be a non-null Integer: unboxing null throws NullPointerException, and another
        // type throws ClassCastException.
        int intValue = (Integer) index;
        switch (kind){
            case 0:
                this.blip.setAlphaModFixArray(intValue, (CTAlphaModulateFixedEffect) effect);
                return;
            default:
                this.blip.setDuotoneArray(intValue, (CTDuotoneEffect) effect);
        }
    }
}
