package unnamed

/**
 * Runs a [ProcessRecordsJob] for the given arguments and this scope on the dispatcher held by
 * [AppDispatchers].
 */
suspend fun TaskScope.processRecordsCoroutine(scope: Scope, devices: LifecycleState, other: ProcessParams) {
    // This task scope goes in as the job's third argument, between devices and other.
    CoreHelpers.withDispatcher(AppDispatchers.instance.dispatcher, ProcessRecordsJob(scope, devices, this, other, null))
}
