/*
 * Collects every option of a ListPopup as public mutable fields, set before the popup is built.
 * The sizing fields share names and defaults with PopupListAdapter's fields. That adapter reads
 * titleTextSize in sp; itemHeight, horizontalPadding and itemWidth in dp; and the min and max
 * sizes as raw pixels.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/** Style and content of a {@link ListPopup}; the sentinel defaults (-2, -1, 12, 35, 7) keep the adapter's own values. */
public final class PopupConfig {
    /**
     * This is a boxed Boolean, so unlike the other flags it can be null.
     */
    public Boolean useMaterialCard = false;
    public boolean dismissOnTouchOutside = true;
    public PopupAnimation animation = PopupAnimation.DROP_DOWN;
    public float cornerRadius = 5f;
    public float elevation = 5f;
    public int backgroundColor = 0xFF000000;
    public float backgroundAlpha = 0.6f;
    public boolean clippingEnabled = true;
    public boolean clipToAnchor = false;
    public boolean dismissOnFail = false;
    public LifecycleOwner lifecycleOwner;
    public View headerView;
    public int animationStyle = -1;
    public int width = 0;
    public Drawable divider;
    public int dividerHeight = 0;
    public boolean selectable = false;
    public SelectionListener itemListener;
    public int minWidth = -2;
    public int maxWidth = -2;
    public int minHeight = -2;
    public int maxHeight = -2;
    public int selectedIndex = -1;
    public int titleTextSize = 12;
    public int titleGravity = 8388611;
    public Typeface titleTypeface;
    public int itemHeight = 35;
    public int horizontalPadding = 7;
    public int itemWidth = -2;
    public final List<PopupMenuItem> items = new ArrayList<>();
}
