/*
 * Consumer that takes a position and removes the effect element at that position from one effect
 * list of a CTBlipImpl. The list is fixed by kind at construction. Kinds 0 to 15 each select a
 * list, and any other value removes from the alpha-mod-fix list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBlipImpl;

public final class BlipEffectRemover
  implements Consumer
{
  /**
   * Selects which effect list accept removes from; set once in the constructor.
   */
  public final int kind;
  public final CTBlipImpl blip;
  
  
  public final void accept(final Object o) {
    // The argument must be an Integer; anything else throws ClassCastException here, before the
    // blip is touched.
    int n = ((Integer) o).intValue();
    switch (kind)
      {
        case 0: {
            blip.removeBiLevel(n);
            break;
        }
        case 1: {
            blip.removeHsl(n);
            break;
        }
        case 2: {
            blip.removeGrayscl(n);
            break;
        }
        case 3: {
            blip.removeLum(n);
            break;
        }
        case 4: {
            blip.removeAlphaBiLevel(n);
            break;
        }
        case 5: {
            blip.removeAlphaInv(n);
            break;
        }
        case 6: {
            blip.removeClrRepl(n);
            break;
        }
        case 7: {
            blip.removeAlphaFloor(n);
            break;
        }
        case 8: {
            blip.removeAlphaRepl(n);
            break;
        }
        case 9: {
            blip.removeAlphaMod(n);
            break;
        }
        case 10: {
            blip.removeAlphaCeiling(n);
            break;
        }
        case 11: {
            blip.removeFillOverlay(n);
            break;
        }
        case 12: {
            blip.removeClrChange(n);
            break;
        }
        case 13: {
            blip.removeTint(n);
            break;
        }
        case 14: {
            blip.removeDuotone(n);
            break;
        }
        case 15: {
            blip.removeBlur(n);
            break;
        }
        // Reached for 16 and above and for negative kinds alike.
        default: {
            blip.removeAlphaModFix(n);
            break;
        }
      }
  }

  
  public BlipEffectRemover(final CTBlipImpl blip, final int kind) {
    this.kind = kind;
    this.blip = blip;
  }
}
