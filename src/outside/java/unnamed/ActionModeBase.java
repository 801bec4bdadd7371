/*
 * Abstract base for an action mode, whose subclasses supply the title, subtitle, menu, custom view
 * and lifecycle operations. The no-argument constructor sets kind 0, while the named one sets kind
 * 1 and stores the name in tag together with a hidden flag. toString returns the stored name only
 * for kind 1 and falls back to Object's form otherwise.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionModeBase {
    public boolean hidden;
    public Object tag;
    public final int kind;

    public ActionModeBase() {
        this.kind = 0;
    }

    public ActionModeBase(String name, boolean hidden) {
        this.kind = 1;
        this.tag = name;
        this.hidden = hidden;
    }

    public Integer compareVisibility(ActionModeBase other) {
        NullChecks.checkParameter(other, "visibility");
        VisibilityMap order = Visibilities.ORDER;
        // Returns 0 for the same instance; otherwise it returns the difference of the two ranks
        // from Visibilities.ORDER, so ranks 3 and 1 give 2. It returns null when either rank is
        // absent or when the ranks are equal.
        if (this == other) {
            return 0;
        }
        VisibilityMap ranks = Visibilities.ORDER;
        Integer thisRank = (Integer) ranks.get(this);
        Integer otherRank = (Integer) ranks.get(other);
        return thisRank != null && otherRank != null && !thisRank.equals(otherRank) ? thisRank - otherRank : null;
    }
    public abstract CharSequence getTitle();

    public abstract void setTitle(CharSequence title);
    public abstract void setTitleOptional(boolean optional);

    public abstract void invalidate();

    public abstract void finish();

    public abstract MenuInflater getMenuInflater();

    public abstract ActionMenu getMenu();

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract CharSequence getSubtitle();

    public abstract void setTitleRes(int resId);

    public abstract void setSubtitleRes(int resId);

    public abstract void setCustomView(View view);

    public abstract View getCustomView();

    public abstract boolean isUiFocusable();

    public String getName() {
        // tag is null for kind 0, so this returns null there.
        return (String)this.tag;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1: {
                return this.getName();
            }
            default: {
                return super.toString();
            }
        }
    }

    public ActionModeBase getOriginal() {
        return this;
    }
}
