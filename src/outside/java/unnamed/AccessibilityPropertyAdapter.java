/*
 * Adapts four per-view accessibility properties to the ViewPropertyCompat get, set and compare
 * contract, with a kind index fixed per instance choosing the property. Kind 0 and any value above
 * 2 are Boolean flags (screen-reader focus, and heading for the default case). Kinds 1 and 2 are
 * text values (pane title and state description). getValue and setValue delegate to
 * AccessibilityApi28 or AccessibilityApi30 helpers, and isValueChanged tells whether a new value
 * differs from the old.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class AccessibilityPropertyAdapter extends ViewPropertyCompat {
   public final int kind;

   /**
    * Fills the inherited tag key, value type, content change type and minimum SDK fields. Any kind
    * outside 0 to 2 falls to the default branches, which handle the heading property.
    */
   public AccessibilityPropertyAdapter(int tagKey, Class valueType, int contentChangeType, int minSdkVersion, int kind) {
      this.kind = kind;
      super(0);
      this.tagKey = tagKey;
      this.valueType = valueType;
      this.contentChangeType = contentChangeType;
      this.minSdkVersion = minSdkVersion;
   }

   @Override
   public final Object getValue(View view) {
      switch(this.kind) {
      case 0:
         return AccessibilityApi28.isScreenReaderFocusable(view);
      case 1:
         return AccessibilityApi28.getPaneTitle(view);
      case 2:
         return AccessibilityApi30.getStateDescription(view);
      default:
         return AccessibilityApi28.isHeading(view);
      }
   }

   /**
    * value is cast to the type the kind expects, so a Boolean for a text kind, or the reverse,
    * throws ClassCastException.
    */
   @Override
   public final void setValue(View view, Object value) {
      switch(this.kind) {
      case 0:
         AccessibilityApi28.setScreenReaderFocusable(view, (Boolean)value);
         break;
      case 1:
         AccessibilityApi28.setPaneTitle(view, (CharSequence)value);
         break;
      case 2:
         AccessibilityApi30.setStateDescription(view, (CharSequence)value);
         break;
      default:
         AccessibilityApi28.setHeading(view, (Boolean)value);
      }

   }

   /**
    * The Boolean kinds treat null and false alike: old null with new false reports no change,
    * while old null with new true does. The text kinds use TextUtils.equals, where two nulls count
    * as equal.
    */
   @Override
   public final boolean isValueChanged(Object oldValue, Object newValue) {
      switch(this.kind) {
      case 0: {
         Boolean oldFlag = (Boolean)oldValue;
         Boolean newFlag = (Boolean)newValue;
         boolean newSet = true;
         boolean oldSet;
         if (oldFlag != null && oldFlag) {
            oldSet = true;
         } else {
            oldSet = false;
         }

         if (newFlag == null || !newFlag) {
            newSet = false;
         }

         if (oldSet != newSet) {
            return true;
         }

         return false;
      }
      case 1:
         if (!TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue)) {
            return true;
         }

         return false;
      case 2:
         if (!TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue)) {
            return true;
         }

         return false;
      default: {
         Boolean oldFlag = (Boolean)oldValue;
         Boolean newFlag = (Boolean)newValue;
         boolean newSet = true;
         boolean oldSet;
         if (oldFlag != null && oldFlag) {
            oldSet = true;
         } else {
            oldSet = false;
         }

         if (newFlag == null || !newFlag) {
            newSet = false;
         }

         if (oldSet != newSet) {
            return true;
         }

         return false;
      }
      }
   }
}
