/*
 * When signalled ready, reapplies the TextProcessor to a TextView's whole text. This happens only
 * if the view and the filter are both still reachable, the filter is still one of the view's input
 * filters and the view is attached to a window. Both are held weakly so the pending task does not
 * keep them alive. If processing returns a different object, that object replaces the text and its
 * selection is carried over.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class WeakFilterTask extends InitListener {
    public final WeakReference filterRef;
    public final WeakReference viewRef;

    public WeakFilterTask(TextView textView, ProcessingInputFilter filter) {
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(filter);
    }

    @Override
    public final void onReady() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        // Either referent may have been collected by now, and then there is nothing to update.
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                int length = filters.length;
                for (int i = 0; i < length; i++) {
                    // Identity comparison: an equal but distinct filter instance does not count.
                    if (filters[i] == inputFilter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            TextProcessor processor = TextProcessor.getInstance();
                            // length is reused as the end index for process, and a null text gives
                            // 0. Every path below returns, so the loop bound is never read again.
                            if (text == null) {
                                length = 0;
                            } else {
                                processor.getClass();
                                length = text.length();
                            }
                            CharSequence processed = processor.process(text, 0, length);
                            // Getting the same object back means no change, so setText and the
                            // selection work are skipped.
                            if (text == processed) {
                                return;
                            }
                            int selectionStart = Selection.getSelectionStart(processed);
                            int selectionEnd = Selection.getSelectionEnd(processed);
                            textView.setText(processed);
                            if (processed instanceof Spannable) {
                                Spannable spannable = (Spannable) processed;
                                // Selection start and end are -1 when no selection is set. With
                                // both present the range is restored, with one the cursor goes
                                // there, and with neither nothing is set.
                                if (selectionStart >= 0 && selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                    return;
                                } else if (selectionStart >= 0) {
                                    Selection.setSelection(spannable, selectionStart);
                                    return;
                                } else if (selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionEnd);
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }
}
