package unnamed

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import ai.transcription.recorder.voice.summarize.global.RecapApp

import android.view.View

import androidx.cardview.widget.CardView

/**
 * [View.OnClickListener] shared by clickable views of [CollectionFragment].
 *
 * [action] selects the behaviour:
 * - [ACTION_SORT_MENU] 0: logs the event and shows the sort menu
 * - [ACTION_OPTIONS_MENU] 1: shows a dropdown with two options
 * - any other value: starts a task on the application's scope
 */
class CollectionClickListener(
    val fragment: CollectionFragment,
    val action:   Int,
) : View.OnClickListener {

    /**
     * These values must match the when branches in onClick. Any other action value runs the
     * application-scope task.
     */
    companion object {
        const val ACTION_SORT_MENU    = 0
        const val ACTION_OPTIONS_MENU = 1
    }

    override fun onClick(v: View?) {
        val fragment = this.fragment
        when (action) {

            // The event is logged before the menu loader is launched. For example, screenName
            // "home" logs "show_sort_menu_home".
            ACTION_SORT_MENU -> {
                // Log show_sort_menu
                val name = "show_sort_menu_" + fragment.screenName
                AnalyticsLogger.log(AnalyticsEvent(name))
                // Show the sort menu
                FragmentCoroutines.launch(fragment, CollectionIconsLoader(fragment, null))
            }

            ACTION_OPTIONS_MENU -> {
                // Show a dropdown with two options anchored to the card
                val title = fragment.getString(2132017285)
                val context = fragment.requireContext()
                val owner = fragment.u()
                val options = listOf(fragment.getString(2132017286), fragment.getString(2132017289))
                val anchor: CardView = fragment.binding.cardView
                val position = PopupPosition.LEFT_BOTTOM
                // The icon IDs pair with the options by position. The preselected index is 0 when
                // no filter is set and 1 otherwise.
                ActionDispatcher.showDropDownMenu(
                    title, context, owner, options, listOf(2131231190, 2131231149), null, anchor, position,
                    if (fragment.viewModel.currentFilter.value == null) 0 else 1,
                    MenuSelectionHandler(fragment, 0),
                    18624,
                )
            }

            else -> {
                // Run the task on the application's scope
                val app = fragment.requireContext().applicationContext as RecapApp
                val task = CollectionKeyInfoDialogLoader(null, app, true)
                CoroutineLauncher.launch(app.appScope, null, null, task, 3)
            }
        }
    }
}
