/*
 * Builds a list popup and shows it above a full-screen dimming window. The constructor inflates
 * one of two card layouts, sets up both PopupWindows, and copies a PopupConfig into the windows,
 * the card and a PopupListAdapter. Items are added last, after the adapter is attached.
 * showAnchored posts the actual display to the anchor view. isShowing is set before that post and
 * cleared in dismissPopup, so the two windows are opened and closed as a pair. When a lifecycle is
 * observed, the owner's destruction closes the popup.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

public final class ListPopup implements DefaultLifecycleObserver {
    public final RelativeLayout root;
    public final PopupWindow dimWindow;
    public final FrameLayout listContainer;
    public final ListView listView;
    public final PopupWindow popupWindow;
    public final CardView cardView;
    public final PopupListAdapter adapter;
    public SelectionListener itemListener;
    /**
     * 10dp converted to pixels; it is subtracted from a configured width to size the list inside
     * the card.
     */
    public final int horizontalPadding;
    public final boolean dismissOnFail;
    public final boolean clipToAnchor;
    public boolean dismissOnTouchOutside = true;
    /**
     * True from the moment showAnchored posts its runnable until dismissPopup runs, so it is
     * already true before the window is actually on screen.
     */
    public boolean isShowing = false;
    public View headerView;
    /**
     * Only one of largeBinding and smallBinding is assigned, depending on config.useMaterialCard;
     * the other stays null.
     */
    public HeaderItemBinding largeBinding;
    public HeaderItemBinding smallBinding;

    public ListPopup(Context context, PopupConfig config) {
        ItemClickAdapter itemClickAdapter = new ItemClickAdapter(this, 0);
        SelectionListener dispatcher = (index, item) -> { };
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 0);
        TouchInterceptor touchInterceptor = new TouchInterceptor(this, 0);
        HeaderClickListener headerClickListener = new HeaderClickListener(0);
        // True inflates the MaterialCardView layout into largeBinding, false inflates the plain
        // CardView layout into smallBinding; the fields below then read from whichever binding was
        // filled.
        Boolean isCardViewUsed = config.useMaterialCard;

        LayoutInflater factory = LayoutInflater.from(context);
        if (isCardViewUsed) {
            View view = factory.inflate(2131558502, null, false);
            MaterialCardView card = (MaterialCardView) ViewFinder.findChildViewById(view, 2131362531);
            if (card == null) {
                // A missing card or list child fails at once, with the resource name of the absent
                // ID in the message, instead of causing a later null dereference.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362531)));
            }
            ListView list = (ListView) ViewFinder.findChildViewById(view, 2131362532);
            if (list == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362532)));
            }
            this.largeBinding = new HeaderItemBinding((FrameLayout) view, card, list);
        } else {
            View view = factory.inflate(2131558504, null, false);
            CardView card = (CardView) ViewFinder.findChildViewById(view, 2131362531);
            if (card == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362531)));
            }
            ListView list = (ListView) ViewFinder.findChildViewById(view, 2131362532);
            if (list == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362532)));
            }
            this.smallBinding = new HeaderItemBinding((FrameLayout) view, card, list);
        }

        View rootView = LayoutInflater.from(context).inflate(2131558503, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        this.root = (RelativeLayout) rootView;
        this.root.setOnClickListener(clickDispatcher);
        // This alpha is provisional; config.backgroundAlpha replaces it further down.
        this.root.setAlpha(0.5F);
        // The dim window is MATCH_PARENT in both directions, and clipping is off so it may extend
        // past the usual window bounds; clicks on it go to clickDispatcher.
        this.dimWindow = new PopupWindow(this.root, -1, -1);
        this.dimWindow.setClippingEnabled(false);
        if (isCardViewUsed) {
            this.listContainer = (FrameLayout) this.largeBinding.root;
        } else {
            this.listContainer = (FrameLayout) this.smallBinding.root;
        }

        if (isCardViewUsed) {
            this.listView = (ListView) this.largeBinding.listView;
        } else {
            this.listView = (ListView) this.smallBinding.listView;
        }

        if (isCardViewUsed) {
            this.cardView = (MaterialCardView) this.largeBinding.cardView;
        } else {
            this.cardView = (CardView) this.smallBinding.cardView;
        }

        // The list window wraps its content (WRAP_CONTENT), takes no focus, uses input method mode
        // 1 (PopupWindow.INPUT_METHOD_NEEDED) and lets outside touches through to
        // touchInterceptor.
        this.popupWindow = new PopupWindow(this.listContainer, -2, -2);
        this.popupWindow.setInputMethodMode(1);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(false);
        this.popupWindow.setTouchInterceptor(touchInterceptor);
        // Starts as a no-op listener, so itemListener is never null even when config supplies
        // none.
        this.itemListener = dispatcher;
        this.listView.setOnItemClickListener(itemClickAdapter);
        this.horizontalPadding = UiUtils.dpToPx(10.0F, context);
        new ContextHelper(context);
        this.adapter = new PopupListAdapter(this.listView);
        this.dismissOnTouchOutside = config.dismissOnTouchOutside;
        // NONE sets style 0, meaning no animation, and DROP_DOWN sets -1, the platform default;
        // FADE also animates the dim window so both fade together; an unmatched value leaves the
        // style unchanged.
        if (config.animation == PopupAnimation.NONE) {
            this.popupWindow.setAnimationStyle(0);
        } else if (config.animation == PopupAnimation.DROP_DOWN) {
            this.popupWindow.setAnimationStyle(-1);
        } else if (config.animation == PopupAnimation.FADE) {
            this.popupWindow.setAnimationStyle(2132083042);
            this.dimWindow.setAnimationStyle(2132083042);
        } else if (config.animation == PopupAnimation.SHOWUP_BOTTOM_LEFT) {
            this.popupWindow.setAnimationStyle(2132083169);
        } else if (config.animation == PopupAnimation.SHOWUP_BOTTOM_RIGHT) {
            this.popupWindow.setAnimationStyle(2132083170);
        } else if (config.animation == PopupAnimation.SHOWUP_TOP_LEFT) {
            this.popupWindow.setAnimationStyle(2132083172);
        } else if (config.animation == PopupAnimation.SHOWUP_TOP_RIGHT) {
            this.popupWindow.setAnimationStyle(2132083173);
        } else if (config.animation == PopupAnimation.SHOW_UP_CENTER) {
            this.popupWindow.setAnimationStyle(2132083171);
        } else if (config.animation == PopupAnimation.ELASTIC_BOTTOM_LEFT) {
            this.popupWindow.setAnimationStyle(2132083004);
        } else if (config.animation == PopupAnimation.ELASTIC_BOTTOM_RIGHT) {
            this.popupWindow.setAnimationStyle(2132083005);
        } else if (config.animation == PopupAnimation.ELASTIC_TOP_LEFT) {
            this.popupWindow.setAnimationStyle(2132083007);
        } else if (config.animation == PopupAnimation.ELASTIC_TOP_RIGHT) {
            this.popupWindow.setAnimationStyle(2132083008);
        } else if (config.animation == PopupAnimation.ELASTIC_CENTER) {
            this.popupWindow.setAnimationStyle(2132083006);
        }

        this.cardView.setRadius(config.cornerRadius);
        this.cardView.setCardElevation(config.elevation);
        this.root.setBackgroundColor(config.backgroundColor);
        this.root.setAlpha(config.backgroundAlpha);
        // Clears any system UI visibility flags on the dim view.
        this.root.setSystemUiVisibility(0);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(false);
        this.popupWindow.setClippingEnabled(config.clippingEnabled);
        this.clipToAnchor = config.clipToAnchor;
        this.dismissOnFail = config.dismissOnFail;
        // The config's lifecycleOwner is observed if given, otherwise the context if it is a
        // LifecycleOwner; with neither, nothing dismisses the popup on destroy.
        if (config.lifecycleOwner != null) {
            LifecycleOwner owner = config.lifecycleOwner;
            owner.getLifecycle().addObserver(this);
        } else if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }

        View view = config.headerView;
        // The header is added before setAdapter at the end of the constructor, which older
        // ListView versions require; measuring it with UNSPECIFIED specs gives it a size before
        // any layout pass.
        if (view != null && this.headerView == null) {
            this.listView.addHeaderView(view);
            this.headerView = config.headerView;
            this.headerView.setOnClickListener(headerClickListener);
            this.headerView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        }

        // This runs after the enum chain, so any animationStyle other than -1 overrides the style
        // chosen from config.animation.
        if (config.animationStyle != -1) {
            this.popupWindow.setAnimationStyle(config.animationStyle);
        }

        // A width of 0 keeps WRAP_CONTENT. Otherwise the list is made narrower than the window by
        // horizontalPadding: for example, if 10dp is 20px, a width of 300 gives a 280px list.
        if (config.width != 0) {
            this.popupWindow.setWidth(config.width);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.listView.getLayoutParams();
            lp.width = config.width - this.horizontalPadding;
            this.listView.setLayoutParams(lp);
        }

        if (config.divider != null) {
            this.listView.setDivider(config.divider);
        }

        if (config.dividerHeight != 0) {
            this.listView.setDividerHeight(config.dividerHeight);
        }

        this.adapter.selectable = config.selectable;
        if (config.itemListener != null) {
            this.itemListener = config.itemListener;
            this.listView.setOnItemClickListener(itemClickAdapter);
        }

        // Each check from here on treats its literal as "not set". A config field holding exactly
        // that number leaves the adapter's own value untouched.
        if (config.minWidth != -2) {
            this.adapter.minWidth = config.minWidth;
        }

        if (config.maxWidth != -2) {
            this.adapter.maxWidth = config.maxWidth;
        }

        if (config.minHeight != -2) {
            this.adapter.minHeight = config.minHeight;
        }

        if (config.maxHeight != -2) {
            this.adapter.maxHeight = config.maxHeight;
        }

        if (config.selectedIndex != -1) {
            this.adapter.setSelectedIndex(config.selectedIndex);
        }

        if (config.titleTextSize != 12) {
            this.adapter.titleTextSize = config.titleTextSize;
        }

        if (config.titleGravity != 8388611) {
            this.adapter.titleGravity = config.titleGravity;
        }

        if (config.titleTypeface != null) {
            this.adapter.titleTypeface = config.titleTypeface;
        }

        if (config.itemHeight != 35) {
            this.adapter.itemHeight = config.itemHeight;
        }

        if (config.horizontalPadding != 7) {
            this.adapter.horizontalPadding = config.horizontalPadding;
        }

        if (config.itemWidth != -2) {
            this.adapter.itemWidth = config.itemWidth;
        }

        // The adapter is attached before items are added. notifyDataSetChanged then redraws the
        // list with config.items appended after any items the adapter already held.
        this.listView.setAdapter(this.adapter);
        PopupListAdapter listAdapter = this.adapter;
        listAdapter.items.addAll(config.items);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the content view's laid-out width. If that is 0 because no layout has happened yet,
     * it measures with UNSPECIFIED specs and returns the width the view would wrap to.
     */
    public final int getContentWidth() {
        int width = this.popupWindow.getContentView().getWidth();
        if (width == 0) {
            View contentView = this.popupWindow.getContentView();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            width = contentView.getMeasuredWidth();
        }

        return width;
    }

    /**
     * Shows only when not already showing, when the anchor is attached to a window, and when its
     * context is not a finishing Activity; a non-Activity context passes that last check.
     * Otherwise, with dismissOnFail set, it calls dismissPopup, so calling again while the popup
     * is showing closes it.
     */
    public final void showAnchored(CardView view, final Runnable action) {
        if (!this.isShowing) {
            if (view.isAttachedToWindow()) {
                Context context = view.getContext();
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    // Set before posting, so a repeated call made before ShowPopupRunnable runs
                    // does not post a second show.
                    this.isShowing = true;
                    view.post(new ShowPopupRunnable(this, view, action, 0));
                    return;
                }
            }
        }
        if (this.dismissOnFail) {
            this.dismissPopup();
        }

    }

    /**
     * Dismisses both windows together and resets isShowing. When nothing is showing it does
     * nothing, so repeated calls have no effect.
     */
    public final void dismissPopup() {
        if (this.isShowing) {
            this.popupWindow.dismiss();
            this.dimWindow.dismiss();
            this.isShowing = false;
        }

    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Closes the popup when the observed owner is destroyed; the other lifecycle callbacks do
        // nothing.
        this.dismissPopup();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }
}
