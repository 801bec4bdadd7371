/*
 * Exposes TextView's compound-drawable tint list and tint mode, hyphenation frequency and break
 * strategy as static get and set pairs. Each takes the view as its first argument and forwards
 * directly to the TextView method of the same name.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

/**
 * Abstract with only static members, so it is called through the class and never instantiated
 * directly.
 */
public abstract class TextViewHelper {

    public static void setCompoundDrawableTintList(TextView textView, ColorStateList tint) {
        textView.setCompoundDrawableTintList(tint);
    }

    public static ColorStateList getCompoundDrawableTintList(TextView textView) {
        return textView.getCompoundDrawableTintList();
    }

    public static void setCompoundDrawableTintMode(TextView textView, PorterDuff.Mode tintMode) {
        textView.setCompoundDrawableTintMode(tintMode);
    }

    public static PorterDuff.Mode getCompoundDrawableTintMode(TextView textView) {
        return textView.getCompoundDrawableTintMode();
    }

    public static void setHyphenationFrequency(TextView textView, int hyphenationFrequency) {
        textView.setHyphenationFrequency(hyphenationFrequency);
    }

    public static int getHyphenationFrequency(TextView textView) {
        return textView.getHyphenationFrequency();
    }

    public static void setBreakStrategy(TextView textView, int breakStrategy) {
        textView.setBreakStrategy(breakStrategy);
    }

    public static int getBreakStrategy(TextView textView) {
        return textView.getBreakStrategy();
    }

}
