/*
 * Writes an updated WorkManager work spec and its tags through one WorkDatabase's DAOs. For work
 * that is not enqueued, it also writes the scheduling mark and clears the progress. All inputs
 * come through the constructor, and run makes the writes in a fixed order.
 */
package unnamed

import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec

/**
 * Stores [newSpec] in place of [oldSpec] as WorkManager's work update does: the run state, attempt
 * and period counts carry over, the generation goes up by one and the tags are replaced. Work that
 * is not running is also marked unscheduled and its progress dropped.
 */
class UpdateWorkRunnable(
    private val database: WorkDatabase,
    private val newSpec: WorkSpec,
    private val oldSpec: WorkSpec,
    @Suppress("UNUSED_PARAMETER") schedulers: List<Scheduler>,
    private val workSpecId: String,
    private val tags: Set<String>,
    private val isEnqueued: Boolean,
) : Runnable {

    override fun run() {
        val workSpecDao = database.workSpecDao()
        val workTagDao = database.workTagDao()
        // Only the listed fields come from oldSpec; everything else, such as the worker class and
        // constraints, comes from newSpec. For example, an old generation of 3 is stored as 4.
        val updated = newSpec.copy(
            state = oldSpec.state,
            runAttemptCount = oldSpec.runAttemptCount,
            lastEnqueueTime = oldSpec.lastEnqueueTime,
            generation = oldSpec.generation + 1,
            periodCount = oldSpec.periodCount,
            nextScheduleTimeOverride = oldSpec.nextScheduleTimeOverride,
            nextScheduleTimeOverrideGeneration = oldSpec.nextScheduleTimeOverrideGeneration,
        )
        workSpecDao.updateWorkSpec(updated)
        // Deleting before inserting leaves exactly the given tags stored, with none of the old
        // ones kept.
        workTagDao.deleteByWorkSpecId(workSpecId)
        workTagDao.insertTags(workSpecId, tags)
        if (!isEnqueued) {
            workSpecDao.markWorkSpecScheduled(workSpecId, -1)
            database.workProgressDao().delete(workSpecId)
        }
    }
}
