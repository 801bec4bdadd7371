/*
 * Controls system bar appearance for a Window by changing its decor view's system UI visibility
 * bits and some window flags. Bit changes go through addSystemUiVisibility and
 * removeSystemUiVisibility, which read the current bits and write them back with the change
 * applied. addSystemUiFlags and removeSystemUiFlags walk a type mask one bit at a time. One type
 * bit is sent to the callbacks' target as show or hide instead of becoming a visibility bit.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class SystemUiController extends SystemBarsController {
   public final Window window;
   public final SoftInputHolder callbacks;

   public SystemUiController(Window window, SoftInputHolder callbacks) {
      this.window = window;
      this.callbacks = callbacks;
   }

   /**
    * Enabling clears one window flag, sets the sign-bit window flag, then adds visibility bit 16.
    * Disabling only removes bit 16 and leaves the window flags as they are.
    */
   @Override
   public final void setTranslucentNavigation(boolean enabled) {
      if (enabled) {
         this.window.clearFlags(134217728);
         this.window.addFlags(Integer.MIN_VALUE);
         this.addSystemUiVisibility(16);
      } else {
         this.removeSystemUiVisibility(16);
      }
   }

   /**
    * Same pattern as setTranslucentNavigation, but with a different window flag and visibility bit
    * 8192, which isLightStatusBar reads back.
    */
   @Override
   public final void setTranslucentStatus(boolean enabled) {
      if (enabled) {
         this.window.clearFlags(67108864);
         this.window.addFlags(Integer.MIN_VALUE);
         this.addSystemUiVisibility(8192);
      } else {
         this.removeSystemUiVisibility(8192);
      }
   }

   @Override
   public final void enableImmersiveMode() {
      this.removeSystemUiVisibility(2048);
      this.addSystemUiVisibility(4096);
   }

   /**
    * The loop visits powers of two from 1 to 256. For types = 3, bits 1 and 2 match: bit 1 removes
    * visibility bit 4 and clears window flag 1024, and bit 2 removes visibility bit 2. Bit 8 calls
    * show on the target, and other bits are ignored.
    */
   @Override
   public final void removeSystemUiFlags(int types) {
      for(int type = 1; type <= 256; type <<= 1) {
         if ((types & type) != 0) {
            if (type != 1) {
               if (type != 2) {
                  if (type == 8) {
                     ((LanguageIdDetector)this.callbacks.target).show();
                  }
               } else {
                  this.removeSystemUiVisibility(2);
               }
            } else {
               this.removeSystemUiVisibility(4);
               this.window.clearFlags(1024);
            }
         }
      }

   }

   /**
    * ORs the flags into the current bits, so bits set elsewhere are kept.
    */
   public final void addSystemUiVisibility(int flags) {
      View decorView = this.window.getDecorView();
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
   }

   public final void removeSystemUiVisibility(int flags) {
      View decorView = this.window.getDecorView();
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
   }

   /**
    * Mirrors removeSystemUiFlags, except that type 1 only adds visibility bit 4 and touches no
    * window flag, and type 8 calls hide. The target must be a LanguageIdDetector or the cast
    * throws.
    */
   @Override
   public final void addSystemUiFlags(int types) {
      for(int type = 1; type <= 256; type <<= 1) {
         if ((types & type) != 0) {
            if (type != 1) {
               if (type != 2) {
                  if (type == 8) {
                     ((LanguageIdDetector)this.callbacks.target).hide();
                  }
               } else {
                  this.addSystemUiVisibility(2);
               }
            } else {
               this.addSystemUiVisibility(4);
            }
         }
      }

   }

   @Override
   public final boolean isLightStatusBar() {
      int lightFlag = this.window.getDecorView().getSystemUiVisibility() & 8192;
      boolean light = true;
      if (lightFlag == 0) {
         light = false;
      }

      return light;
   }
}
