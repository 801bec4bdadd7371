/*
 * Holds a locale with flags for favorite, current selection and device language.
 */
package unnamed

import java.util.Locale

data class RecordingDetail(
    val locale: Locale,
    val isFavorite: Boolean,
    val isCurrentSelection: Boolean,
    val isDeviceLanguage: Boolean
)
