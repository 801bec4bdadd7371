/*
 * Cancels WorkManager work as a Runnable and records success or failure in an OperationTracker.
 * Mode 0 cancels one work item by UUID and then calls Schedulers.a; any other mode cancels each id
 * returned for a String argument. Both modes run inside a database transaction and call
 * cancelWorkAndDependents per id. That method updates work states, removes any running wrapper
 * from the Processor and notifies each scheduler.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public final class WorkCancelRunnable implements Runnable {

    public final int mode;
    public final WorkManagerImpl workManager;
    public final Object argument;
    public final OperationTracker future;

    public WorkCancelRunnable(WorkManagerImpl workManagerImpl, Object obj, int i) {
        this.mode = i;
        this.workManager = workManagerImpl;
        this.argument = obj;
        this.future = new OperationTracker(1, (byte) 0);
    }

    public static void cancelWorkAndDependents(WorkManagerImpl workManagerImpl, String str) {
        WorkDatabase workDatabase = workManagerImpl.z;
        WorkSpecDao workSpecDao = workDatabase.B();
        DependencyDao dependencyDao = workDatabase.w();
        LinkedList linkedList = new LinkedList<>();
        linkedList.add(str);
        // Breadth-first walk from the given id. Work in SUCCEEDED or FAILED keeps its state, and
        // any other state becomes CANCELLED. The ids from dependencyDao.k are queued whatever the
        // state.
        while (!linkedList.isEmpty()) {
            String str2 = (String) linkedList.remove();
            WorkInfoState state = workSpecDao.h(str2);
            if (state != WorkInfoState.SUCCEEDED && state != WorkInfoState.FAILED) {
                workSpecDao.p(WorkInfoState.CANCELLED, str2);
            }
            linkedList.addAll(dependencyDao.k(str2));
        }
        Processor processor = workManagerImpl.D;
        WorkerWrapper workerWrapper;
        boolean wasForeground;
        // Under processor.C, the id is added to processor.z and a wrapper is removed from v,
        // falling back to w. wasForeground is true only if the wrapper came from v.
        synchronized (processor.C) {
            Logger.g().d(Processor.D, "Processor cancelling " + str);
            processor.z.add(str);
            workerWrapper = (WorkerWrapper) processor.v.remove(str);
            wasForeground = workerWrapper != null;
            if (workerWrapper == null) {
                workerWrapper = (WorkerWrapper) processor.w.remove(str);
            }
            if (workerWrapper != null) {
                processor.x.remove(str);
            }
        }
        // Processor.b runs after the lock is released, and h runs only when the wrapper came from
        // v.
        Processor.b(str, workerWrapper);
        if (wasForeground) {
            processor.h();
        }
        for (Scheduler scheduler : (List<Scheduler>) workManagerImpl.C) {
            scheduler.d(str);
        }
    }

    public final void execute() {
        switch (this.mode) {
            case 0: {
                WorkManagerImpl workManagerImpl = this.workManager;
                RoomDatabase roomDatabase = workManagerImpl.z;
                // The finally block ensures q runs even if cancellation throws, while u runs only
                // when every cancellation completes.
                roomDatabase.c();
                try {
                    cancelWorkAndDependents(workManagerImpl, ((UUID) this.argument).toString());
                    roomDatabase.u();
                } finally {
                    roomDatabase.q();
                }
                // Schedulers.a runs only after the transaction has ended.
                Schedulers.a(workManagerImpl.y, workManagerImpl.z, workManagerImpl.C);
                return;
            }
            default: {
                WorkManagerImpl workManagerImpl = this.workManager;
                WorkDatabase workDatabase = workManagerImpl.z;
                workDatabase.c();
                try {
                    for (String id : (ArrayList<String>) workDatabase.B().i((String) this.argument)) {
                        cancelWorkAndDependents(workManagerImpl, id);
                    }
                    workDatabase.u();
                } finally {
                    workDatabase.q();
                }
                return;
            }
        }
    }

    @Override
    public final void run() {
        OperationTracker operationTracker = this.future;
        try {
            execute();
            // Any Throwable from execute, errors included, is recorded as a FailureState instead
            // of propagating.
            operationTracker.markState(OperationTracker.SUCCESS);
        } catch (Throwable th) {
            operationTracker.markState(new FailureState(th));
        }
    }
}
