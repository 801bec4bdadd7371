package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The current (first) value of [flow]. */
suspend fun <T> readFirst(flow: Flow<T>): T = flow.first()
