/*
 * Routes values from observed streams into a recording-edit screen, choosing the action by the
 * kind fixed at construction. Kind 0 takes a RecordingDetail, copies its locale into the view
 * model's localeState, then clears focus from the et view in the fragment's binding. Kind 1 copies
 * a String into textState. Any other kind submits a List to the adapter held in the fragment's
 * transcriptFlow. Every branch returns Unit.
 */
package unnamed;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

import java.util.List;
import java.util.Locale;

public final class ViewCallback implements Function1
{
    public final int kind;
    public final RecordingEditFragment fragment;

    public ViewCallback(final RecordingEditFragment y, final int kind) {
        this.kind = kind;
        this.fragment = y;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final Unit a = Unit.INSTANCE;
        final RecordingEditFragment c = this.fragment;
        switch (kind) {
            default: {
                final List list = (List)o;
                final Object companion = RecordingEditFragment.Companion;
                ((ListAdapter)c.transcriptFlow.getValue()).submitList(list);
                return a;
            }
            case 1: {
                final String s = (String)o;
                final Object companion2 = RecordingEditFragment.Companion;
                // A null emitted string throws here, reported under the name it, before textState
                // changes.
                Intrinsics.checkNotNull((Object)s, "it");
                final MutableStateFlow f = c.getViewModel().textState;
                f.getClass();
                f.setValue(s);
                return a;
            }
            case 0: {
                final RecordingDetail td = (RecordingDetail)o;
                final Object companion3 = RecordingEditFragment.Companion;
                // A null detail or a null locale throws before any state changes, so focus is
                // cleared only after the locale has been stored.
                Intrinsics.checkNotNull((Object)td, "it");
                final Locale locale = td.getLocale();
                Intrinsics.checkNotNull((Object)locale, "l");
                final MutableStateFlow d = c.getViewModel().localeState;
                d.getClass();
                d.setValue(locale);
                final KProperty a2 = RecordingEditFragment.delegatedProperties[0];
                ((FragmentRecordingEditBinding) c.bindingDelegate.getValue(c, a2)).et.clearFocus();
                return a;
            }
        }
    }
}
