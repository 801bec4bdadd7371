/*
 * Binds transcript segments into detail_item rows, formatting each one for the export option and
 * display flags carried by its list item. onBindViewHolder builds an optional header from speaker
 * label and timestamp, then fills the content text as raw text, a JSON string or an SRT block.
 * onCreateViewHolder inflates the row and looks up its child views by id, failing if any is
 * absent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TranscriptSegmentAdapter extends BaseListAdapter {
    public static final RecordingDiffCallback DIFF_CALLBACK = new RecordingDiffCallback(8);

    public TranscriptSegmentAdapter(DiffCallback diffCallback) {
        super(diffCallback);
    }

    @Override // unnamed.BaseListAdapter
    public final void onBindViewHolder(ConstraintViewBase constraintViewBase, int i) {
        Segment segment;
        Long startMs;
        String content;
        TranscriptSegmentViewHolder transcriptSegmentViewHolder = (TranscriptSegmentViewHolder) constraintViewBase;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        SegmentListItem segmentListItem = (SegmentListItem) item;
        Segment segment2 = segmentListItem.getSegment();
        if (segment2 != null) {
            startMs = Long.valueOf(segment2.startMs);
        } else {
            startMs = null;
        }
        // Default header; it stays empty for JSON and when neither flag is set.
        String str = "";
        DetailItemBinding detailItemBinding = transcriptSegmentViewHolder.binding;
        if (startMs == null || segmentListItem.getSpeakerInfo() == null) {
            TextView textView = detailItemBinding.contentText;
            String text = segmentListItem.getText();
            if (text != null) {
                str = text;
            }
            textView.setText(str);
            return;
        }
        String strFormatDuration = CoreHelpers.formatDuration(segmentListItem.getSegment().startMs);
        ExportFormat option = segmentListItem.getOption();
        ExportFormat export_format_pdf = ExportFormat.PDF;
        boolean isJson = segmentListItem.getOption() == ExportFormat.JSON;
        boolean isSrt = segmentListItem.getOption() == ExportFormat.SRT;
        // JSON rows get no header text.
        if (!isJson) {
            // With speaker label L and duration T: both flags give "L - T", timestamps only give
            // T, speakers only give L, and neither leaves the header empty.
            if (!segmentListItem.getShowTimeStamps() || !segmentListItem.getShowSpeakers()) {
                if (segmentListItem.getShowTimeStamps() && !segmentListItem.getShowSpeakers()) {
                    str = strFormatDuration;
                } else if (!segmentListItem.getShowTimeStamps() && segmentListItem.getShowSpeakers()) {
                    segment = segmentListItem.getSegment();
                    Context context = detailItemBinding.root.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // Uses the segment's speaker label, or the context-based fallback when the
                    // segment has none.
                    str = segment.getSpeakerLabelOr(ExceptionUtils.speakerFallback(context));
                }
            } else {
                segment = segmentListItem.getSegment();
                Context context2 = detailItemBinding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                str = EventLogger.concat(segment.getSpeakerLabelOr(ExceptionUtils.speakerFallback(context2)), " - ", strFormatDuration);
            }
        }
        detailItemBinding.headerText.setText(str);
        // 0 is View.VISIBLE and 8 is View.GONE, so the header is hidden only when neither
        // timestamps nor speakers are shown.
        detailItemBinding.headerText.setVisibility((segmentListItem.getShowTimeStamps() || segmentListItem.getShowSpeakers()) ? 0 : 8);
        TextView textView2 = detailItemBinding.contentText;
        if (isJson) {
            Segment segment3 = segmentListItem.getSegment();
            Intrinsics.checkNotNullParameter(segment3, "<this>");
            // JSON content is the toString of an ExportedSegment built from the segment's text,
            // times, speaker name and words.
            content = new ExportedSegment(segment3.text, segment3.startMs, segment3.endMs, segment3.speakerName, segment3.words).toString();
        } else if (isSrt) {
            // Builds an SRT block: index line, time range line, then the text.
            Iterable iterable = ExceptionUtils.listOf(segmentListItem.getSegment());
            // The SRT index is the row position plus one, so the first row is numbered 1.
            int position = transcriptSegmentViewHolder.getItemPosition();
            StringBuilder builder = new StringBuilder();
            // The list holds one segment, so the loop body runs once per bind.
            for (Segment part : (Iterable<Segment>) iterable) {
                String start = ViewFinder.formatSrtTime(part.startMs);
                String end = ViewFinder.formatSrtTime(part.endMs);
                builder.append(position + 1 + "\n");
                builder.append(start + " --> " + end + "\n");
                EventLogger.appendJoined(new StringBuilder(), part.text, "\n\n", builder);
            }
            content = builder.toString();
            Intrinsics.checkNotNullExpressionValue(content, "toString(...)");
        } else {
            // The remaining formats show the segment text unchanged.
            content = segmentListItem.getSegment().text;
        }
        textView2.setText(content);
    }

    @Override // unnamed.BaseListAdapter
    public final ConstraintViewBase onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = EventLogger.inflate(viewGroup, R.layout.detail_item, viewGroup, false);
        // Holds the id of the view being looked up, for the error message.
        int i = R.id.statusIcon;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.statusIcon);
        if (textView != null) {
            // i is updated before each lookup so that the exception names the view that was
            // actually missing.
            i = R.id.takesIcon;
            View takesView = ViewFinder.findChildViewById(view, R.id.takesIcon);
            if (takesView != null) {
                i = R.id.time;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.time);
                if (textView2 != null) {
                    return new TranscriptSegmentViewHolder(new DetailItemBinding((ConstraintLayout) view, textView, takesView, textView2));
                }
            }
        }
        // Reached when any of the three lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
