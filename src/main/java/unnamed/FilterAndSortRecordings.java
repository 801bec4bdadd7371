/*
 * Runs as a coroutine body that turns a raw list of recordings into display items for the history
 * list. Recordings are filtered first by the optional date range, then by a case-insensitive query
 * on title or bullet text, and then sorted with a comparator picked from the sort-order string.
 * Each remaining recording becomes a RecordingItem that carries the shared summary state. An item
 * also gets a date for a header when its day differs from the item before it. Once the list is
 * built, the view model's loading and refreshing flags are set to false.
 */
package unnamed;
import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterAndSortRecordings extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The view model whose loading and refreshing flags are cleared after the list is built.
     */
    public final HistoryViewModel repository;
    /**
     * Passed unchanged into every RecordingItem.
     */
    public final RecordingSummaryState required;
    public final List recordings;
    /**
     * Picks the comparator. Any string other than the five names handled in the switch falls to
     * the default comparator.
     */
    public final String sortOrder;
    /**
     * When null, date filtering is skipped and every recording passes to the query step.
     */
    public final DateRange dateRange;
    /**
     * Matched ignoring case against the title and then the bullet text. A blank query lets every
     * recording through.
     */
    public final String query;

    public FilterAndSortRecordings(List list, String sortOrder, HistoryViewModel historyViewModel, RecordingSummaryState recordingSummaryState, DateRange dateRange, String query, Continuation continuation) {
        super(2, continuation);
        this.recordings = list;
        this.sortOrder = sortOrder;
        this.repository = historyViewModel;
        this.required = recordingSummaryState;
        this.dateRange = dateRange;
        this.query = query;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterAndSortRecordings(this.recordings, this.sortOrder, this.repository, this.required, this.dateRange, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast here and is not used by the body.
        return ((FilterAndSortRecordings) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
        String str = this.sortOrder;
        HistoryViewModel historyViewModel = this.repository;
        RecordingSummaryState recordingSummaryState = this.required;
        // Rethrows if the resumed value carries a failure. The body has no suspension points, so
        // this is the only result check.
        ResultKt.throwOnFailure(obj);
        // Keep recordings created within the selected date range, bounds included
        ArrayList filter = new ArrayList();
        for (Object next : this.recordings) {
            AndroidRecording androidRecording = (AndroidRecording) next;
            DateRange range = this.dateRange;
            if (range != null) {
                // The epoch-millisecond creation time is placed in the device's default zone
                // before it is compared with the range bounds.
                ChronoZonedDateTime created = ZonedDateTime.ofInstant(Instant.ofEpochMilli(androidRecording.getCreated()), ZoneId.systemDefault());
                // A recording is skipped when it is strictly before `from` or strictly after
                // `until`. Both bounds are inclusive, so a recording created exactly at `until` is
                // kept.
                if (!created.isEqual(range.getFrom()) && !created.isAfter(range.getFrom())
                        || !created.isBefore(range.getUntil()) && !created.isEqual(range.getUntil())) {
                    continue;
                }
            }
            filter.add(next);
        }
        // Keep recordings whose title or bullet text contains the query
        ArrayList filter2 = new ArrayList();
        for (Object next : filter) {
            AndroidRecording androidRecording = (AndroidRecording) next;
            String query = this.query;
            // When the query is blank, every recording passes. Otherwise the title is
            // tried first, then the bullet text.
            if (!StringsKt.isBlank(query) && !StringsKt.contains(androidRecording.getTitle(), query, true)) {
                BulletsSummary bulletList = androidRecording.getBulletList();
                if (bulletList == null) {
                    continue;
                }
                // A recording with no bullet list or null bullet text can only match on its title.
                String bulletsText = bulletList.getBulletsText();
                if (bulletsText == null || !StringsKt.contains(bulletsText, query, true)) {
                    continue;
                }
            }
            filter2.add(next);
        }
        List sorted;
        switch (str) {
            case "BY_NEWEST":
                // The numeric arguments given to RecordingSortKey and RecordingComparator select
                // behaviour defined in those classes.
                sorted = CollectionsKt.sortedWith(filter2, new RecordingSortKey(12));
                break;
            case "BY_OLDEST":
                sorted = CollectionsKt.sortedWith(filter2, new RecordingSortKey(11));
                break;
            case "BY_HAS_CHAT":
                sorted = CollectionsKt.sortedWith(filter2, new RecordingComparator(new RecordingSortKey(8), 1));
                break;
            case "BY_PROCESSING":
                sorted = CollectionsKt.sortedWith(filter2, new RecordingComparator(new RecordingSortKey(9), 2));
                break;
            case "BY_FAVORITE":
                sorted = CollectionsKt.sortedWith(filter2, new RecordingComparator(new RecordingSortKey(7), 0));
                break;
            default:
                // Reached for any sort order not listed above, including unknown strings.
                sorted = CollectionsKt.sortedWith(filter2, new RecordingComparator(new RecordingSortKey(10), 3));
                break;
        }
        // Presized to the sorted count. The value 10 is used only when the size cannot be read.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        Iterator it = sorted.iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            int i3 = i2 + 1;
            // i2 turns negative only after passing Int.MAX_VALUE items. In that case this throws
            // instead of indexing with a wrapped value.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            AndroidRecording androidRecording = (AndroidRecording) next;
            ZonedDateTime created = ZonedDateTime.ofInstant(Instant.ofEpochMilli(androidRecording.getCreated()), ZoneId.systemDefault());
            // getOrNull returns null for index -1, so the first item has no previous recording.
            AndroidRecording previous = (AndroidRecording) CollectionsKt.getOrNull(sorted, i2 - 1);
            // The first item gets a null date, because previousCreated is null. Later items
            // compare only the day of year, so 5 Jan of one year right after 5 Jan of another year
            // gets no header. Items on 3 Mar then 4 Mar get a header on the 4 Mar item.
            ZonedDateTime previousCreated = previous != null ? ZonedDateTime.ofInstant(Instant.ofEpochMilli(previous.getCreated()), ZoneId.systemDefault()) : null;
            // A date header goes only on a recording whose day differs from the one before it
            arrayList.add(previousCreated != null && created.getDayOfYear() == previousCreated.getDayOfYear() || previousCreated == null
                    ? new RecordingItem(androidRecording, null, recordingSummaryState)
                    : new RecordingItem(androidRecording, created, recordingSummaryState));
            i2 = i3;
        }
        if (arrayList.isEmpty()) {
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            Iterator it2 = sorted.iterator();
            while (it2.hasNext()) {
                arrayList2.add(new RecordingItem((AndroidRecording) it2.next(), null, recordingSummaryState));
            }
            arrayList = arrayList2;
        }
        // Both flags are cleared just before returning, after the whole list has been built.
        historyViewModel.loading.setValue(Boolean.FALSE);
        historyViewModel.refreshing.setValue(Boolean.FALSE);
        return arrayList;
    }
}
