/*
 * Bundles several unrelated helpers in one class, with a final kind code that selects behaviour in
 * getTimeMillis, toString and get. The static methods compute tab indicator geometry for a
 * TabLayout, build a one-segment Path and test for the main thread. setIndicatorBounds feeds two
 * tab bounds from getTabViewBounds into Interpolation.lerp. buildSubstitution turns a
 * constructor's parameters and a list of type arguments into either a map-based or an index-based
 * substitution. Constructors set kind to a given number, to 14 for an ImageView or to 5 for a
 * VariantSource.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzoy;
import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.internal.measurement.zzph;
import com.google.android.gms.internal.measurement.zzqi;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.measurement.zzqx;
import com.google.android.gms.internal.measurement.zzrj;
import com.google.android.gms.internal.measurement.zzrs;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class VariantHelper implements VariantBehavior, VariantSupport, ValueSupplier {
    /**
     * A null view yields an empty RectF. Unless tabLayout.e0 is set, a TabItemView gets a box of
     * its content size centred on the view and at least 24dp wide. For example, left 100, right
     * 300, top 0, bottom 48 with content 40 by 20 gives (180, 14, 220, 34). Other views use their
     * own frame.
     */
    public static RectF getTabViewBounds(TabLayout tabLayout, View optional1) {
        if (optional1 == null) {
            return new RectF();
        }
        if (!tabLayout.e0 && (optional1 instanceof TabItemView)) {
            TabItemView tabView = (TabItemView) optional1;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) DimensionUtils.dpToPx(tabView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int tabViewContentLeft = (tabView.getLeft() + tabView.getRight()) / 2;
            int tabViewContentTop = (tabView.getTop() + tabView.getBottom()) / 2;
            // Integer halving drops the odd pixel, so a width of 41 gives a box 40 wide.
            int i = contentWidth / 2;
            int i2 = contentHeight / 2;
            return new RectF((float) (tabViewContentLeft - i), (float) (tabViewContentTop - i2), (float) (tabViewContentLeft + i), (float) (tabViewContentTop + i2));
        }
        return new RectF((float) optional1.getLeft(), (float) optional1.getTop(), (float) optional1.getRight(), (float) optional1.getBottom());
    }

    public static Path createLinePath(float x, float y, float x2, float f4) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x2, f4);
        return path;
    }

    /**
     * A thread without a Looper gets null from myLooper, which never equals the main looper, so
     * the result is false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public Substitution buildSubstitution(ConstructorModel typeConstructor, List arguments) {
        RuntimeChecks.checkParameterNotNull(typeConstructor, "typeConstructor");
        RuntimeChecks.checkParameterNotNull(arguments, "arguments");
        List parameters = typeConstructor.getParameters();
        RuntimeChecks.checkResultNotNull(parameters, "getParameters(...)");
        // Only the first parameter decides the branch. An empty parameter list gives null and so
        // takes the indexed branch.
        AnnotatedType annotatedType = (AnnotatedType) CollectionUtils.elementOrNull(parameters);
        if (annotatedType != null && annotatedType.isNullable()) {
            List parameters2 = typeConstructor.getParameters();
            RuntimeChecks.checkResultNotNull(parameters2, "getParameters(...)");
            ArrayList arrayList = new ArrayList(CollectionsKt2.sizeOrDefault(parameters2, 10));
            Iterator it = parameters2.iterator();
            while (it.hasNext()) {
                arrayList.add(((AnnotatedType) it.next()).getConstructor());
            }
            // Each parameter's constructor is paired with the argument at the same position, and
            // the pairs become the substitution map.
            return new MapSubstitution(MapConversions.toMap(CollectionUtils.zip(arrayList, arguments)), 1);
        }
        // Typed zero-length arrays make toArray return arrays of the element types, so the casts
        // on the next lines hold as long as the lists contain those types.
        Object[] array = parameters.toArray(new AnnotatedType[0]);
        AnnotatedType[] annotatedTypeArr = (AnnotatedType[]) array;
        Object[] array2 = arguments.toArray(new TypeArgument[0]);
        TypeArgument[] typeArguments = (TypeArgument[]) array2;
        return new IndexedSubstitution(annotatedTypeArr, typeArguments, false);
    }

    /**
     * Kind 13 uses elapsedRealtime, which is counted since boot and unaffected by wall-clock
     * changes. All other kinds use currentTimeMillis.
     */
    public long getTimeMillis() {
        switch (kind) {
            case 13:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    public void setIndicatorBounds(TabLayout tabLayout, View startView, View endView, float offset, Drawable tabIndicator) {
        RectF lStartBounds = getTabViewBounds(tabLayout, startView);
        RectF lEndBounds = getTabViewBounds(tabLayout, endView);
        // Only left and right move with offset. Top and bottom are copied from the drawable's
        // current bounds, and the float bounds are truncated to int before lerp.
        tabIndicator.setBounds(Interpolation.lerp((int) lStartBounds.left, offset, (int) lEndBounds.left), tabIndicator.getBounds().top, Interpolation.lerp((int) lStartBounds.right, offset, (int) lEndBounds.right), tabIndicator.getBounds().bottom);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 16:
                return "NULL_VALUE";
            default:
                return super.toString();
        }
    }

    @Override
    public Object get() {
        // Kinds 18 to 28 each return one measurement flag value, and any other kind takes the
        // default. The zzpb results are cast to int before boxing.
        switch (kind) {
            case 18:
                List list = FlagRegistry.flags;
                return Integer.valueOf((int) zzpb.zzab());
            case 19:
                List list2 = FlagRegistry.flags;
                return zzrs.zzb();
            case 20:
                List list3 = FlagRegistry.flags;
                return zzoy.zzc();
            case 21:
                List list4 = FlagRegistry.flags;
                return Integer.valueOf((int) zzpb.zzS());
            case 22:
                List list5 = FlagRegistry.flags;
                return zzrj.zze();
            case 23:
                return zzqi.zzb();
            case 24:
                List list6 = FlagRegistry.flags;
                return Integer.valueOf((int) zzpb.zzW());
            case 25:
                List list7 = FlagRegistry.flags;
                return zzqu.zzb();
            case 26:
                List list8 = FlagRegistry.flags;
                return zzqx.zzb();
            case 27:
                return zzph.zzb();
            case 28:
                return zzov.zzb();
            default:
                List list9 = FlagRegistry.flags;
                return Integer.valueOf((int) zzpb.zzY());
        }
    }

    /**
     * Set once by a constructor; getTimeMillis, toString and get switch on it.
     */
    public final int kind;

    public VariantHelper(int i) {
        this.kind = i;
    }

    public VariantHelper(ImageView imageView) {
        this.kind = 14;
    }

    public VariantHelper(VariantSource source) {
        this.kind = 5;
        String label = VariantSource.label;
        new ConcurrentHashMap(3, 1.0f, 2);
    }
}
