/*
 * Wraps an upstream Flow of Preferences so that collecting it sends each value through a
 * CountedCollector bound to a PreferencesStore. The index given at construction picks which
 * collector kind collect builds before it subscribes to the upstream. The result follows the
 * Kotlin suspend convention: Unit when collection finished without suspending, otherwise the
 * COROUTINE_SUSPENDED marker so the caller is resumed later.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CountedFlow implements Flow {
    /**
     * Selects the CountedCollector kind in collect; 0 to 15 have their own case and any other
     * value, negatives included, takes the default.
     */
    public final int index;

    /**
     * Source flow; each collect call subscribes to it once, through a new wrapping collector.
     */
    public final Flow<Preferences> upstream;

    /**
     * Passed unchanged to every CountedCollector that collect creates.
     */
    public final PreferencesStore handler;

    public CountedFlow(Flow<Preferences> flow, PreferencesStore preferencesStore, int i) {
        this.index = i;
        this.upstream = flow;
        this.handler = preferencesStore;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Starts null, but every case assigns it before the final return.
        Object obj = null;
        // Worked mapping: index 0 to 7 give kind index plus one (index 3 gives kind 4), index 8
        // gives kind 0, index 9 to 15 keep the same number, and any other index gives kind 16.
        switch (this.index) {
            case 0:
                CountedCollector result = new CountedCollector(flowCollector, this.handler, 1);
                obj = this.upstream.collect(result, continuation);

                // A collection that completes without suspending reports Unit instead of the
                // upstream's own return value.
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                // Suspended: break leaves obj holding COROUTINE_SUSPENDED, which is returned below
                // so the caller is resumed later.
                break;
            case 1:
                result = new CountedCollector(flowCollector, this.handler, 2);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 2:
                result = new CountedCollector(flowCollector, this.handler, 3);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 3:
                result = new CountedCollector(flowCollector, this.handler, 4);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 4:
                result = new CountedCollector(flowCollector, this.handler, 5);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 5:
                result = new CountedCollector(flowCollector, this.handler, 6);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 6:
                result = new CountedCollector(flowCollector, this.handler, 7);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 7:
                result = new CountedCollector(flowCollector, this.handler, 8);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 8:
                // Index 8 wraps around to kind 0 instead of continuing the plus-one pattern.
                result = new CountedCollector(flowCollector, this.handler, 0);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 9:
                // From index 9 onward the collector kind equals the index.
                result = new CountedCollector(flowCollector, this.handler, 9);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 10:
                result = new CountedCollector(flowCollector, this.handler, 10);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 11:
                result = new CountedCollector(flowCollector, this.handler, 11);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 12:
                result = new CountedCollector(flowCollector, this.handler, 12);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 13:
                result = new CountedCollector(flowCollector, this.handler, 13);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 14:
                result = new CountedCollector(flowCollector, this.handler, 14);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 15:
                result = new CountedCollector(flowCollector, this.handler, 15);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            default:
                // With no break after it, a suspended result here falls through to the same final
                // return.
                result = new CountedCollector(flowCollector, this.handler, 16);
                obj = this.upstream.collect(result, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
        }
        // Only reached with obj equal to COROUTINE_SUSPENDED, because every path that did not
        // suspend already returned Unit.
        return obj;
    }
}
