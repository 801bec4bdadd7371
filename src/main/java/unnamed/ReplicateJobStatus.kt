/*
 * Lists the job states a serialized API response can carry and sorts them into running, finished,
 * failed and succeeded groups; each check is an exhaustive when, so adding a state forces every
 * check to be updated.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "shared_models.ReplicateApiResponse.ReplicateJobStatus")
enum class ReplicateJobStatus {
    starting,
    processing,
    succeeded,
    failed,
    canceled;

    val hasFailed: Boolean
        get() {
            return when (this) {
                failed, canceled -> true
                starting, processing, succeeded -> false
            }
        }

    /**
     * Succeeded counts as finished too, so hasFinished && !hasFailed means success.
     */
    val hasFinished: Boolean
        get() {
            return when (this) {
                failed, canceled, succeeded -> true
                starting, processing -> false
            }
        }

    fun isRunning(): Boolean {
        return when (this) {
            starting, processing -> true
            succeeded, failed, canceled -> false
        }
    }

    fun isSuccess(): Boolean {
        return when (this) {
            succeeded -> true
            starting, processing, failed, canceled -> false
        }
    }
}
