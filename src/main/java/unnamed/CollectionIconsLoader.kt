/*
 * Reads the stored sort choice once and opens a drop-down menu anchored to the collection screen's
 * sort card with that choice preselected. The same title and icon lists go to both the menu and
 * the selection handler, so a chosen index maps back to the same entry.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import kotlinx.coroutines.flow.first

suspend fun loadCollectionIcons(fragment: CollectionFragment) {
    val sortPreference = fragment.preferences.sortPreferenceFlow.first()
    // valueOf throws IllegalArgumentException if the stored string names no SortOption, and the
    // ordinal becomes the preselected row.
    val sortOptionIndex = SortOption.valueOf(sortPreference).ordinal
    val iconResIds = listOf(
        R.drawable.ic_baseline_flip_camera_android_24,
        R.drawable.ic_guideline,
        R.drawable.ic_bottom_nav_2,
        R.drawable.ic_buy_premium_dark,
        R.drawable.ic_audio_wave,
        R.drawable.ic_baseline_touch_app_24
    )
    val titleResIds = SortOption.titles(fragment.requireContext())
    val dialogTitle = fragment.getString(R.string.add)

    showDropDownMenu(
        title = dialogTitle,
        context = fragment.requireContext(),
        lifecycleOwner = fragment.viewLifecycleOwner,
        titleResIds = titleResIds,
        iconResIds = iconResIds,
        selectedIconResId = R.drawable.baseline_more_vert_24,
        view = fragment.binding.sortCard,
        position = PopupAnchor.LEFT_BOTTOM,
        selectedOptionIndex = sortOptionIndex,
        onOptionSelected = CollectionIconsAction(fragment, titleResIds, iconResIds)
    )
}
