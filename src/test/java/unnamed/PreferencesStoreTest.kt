/*
 * Reads three settings from a fresh PreferencesStore before any write to check their defaults,
 * then writes new values and reads them back.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The settings screen's preferences read their defaults, then what was written, from "app_data_store". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesStoreTest {

    @Test
    fun readsDefaultsAndWrittenSettings() = runBlocking {
        val store = PreferencesStore(RuntimeEnvironment.getApplication())
        assertEquals(0, store.storageMonthsFlow.first())
        assertEquals("BY_NEWEST", store.sortPreferenceFlow.first())
        assertEquals(false, store.keepScreenOnRecordingFlow.first())

        // Only setInt is joined. The other two writes are not awaited, so their reads use first
        // with a predicate to wait for the new value. All of this runs under a 5 s timeout that
        // fails the test instead of hanging.
        store.setInt(store.storageMonthsKey, 3).join()
        store.setString(store.sortPreferenceKey, "BY_OLDEST")
        store.setBoolean(store.keepScreenOnRecordingKey, true)

        withTimeout(5_000) {
            assertEquals(3, store.storageMonthsFlow.first())
            assertEquals("BY_OLDEST", store.sortPreferenceFlow.first { it == "BY_OLDEST" })
            assertEquals(true, store.keepScreenOnRecordingFlow.first { it })
        }
    }
}
