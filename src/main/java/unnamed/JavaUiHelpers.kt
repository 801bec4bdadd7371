/*
 * These UI and coroutine helpers for Java callers forward to AndroidX, Material and
 * kotlinx.coroutines. Theme colours resolve to black when the theme lacks the attribute. The
 * launch helpers turn a compiled suspend lambda into a Job in a view model's scope or in a
 * fragment's view lifecycle scope. UtcDateHelper expresses calendar days as midnight UTC, turning
 * either a UTC instant or today's local date into that form.
 */
package unnamed

import android.content.Context
import android.content.pm.LauncherApps
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.color.MaterialColors
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Colour look-ups: a colour resource, or a theme attribute resolved against [Context]'s theme. */
object Colors {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int = MaterialColors.getColor(context, attr, Color.BLACK)
}

object ContextColors {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}

object Themes {
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int = MaterialColors.getColor(context, attr, Color.BLACK)
}

object ThemeColors {
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int = MaterialColors.getColor(context, attr, Color.BLACK)
}

object Views {
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}

object ViewUtils {
    /** Hides the soft keyboard shown for [view]'s window; true when it was showing. */
    @JvmStatic
    fun hideKeyboard(view: View): Boolean {
        // If the service is unavailable, this returns false and no call is made.
        val imm = view.context.getSystemService(InputMethodManager::class.java) ?: return false
        // A detached view has no window token; in that case the manager hides nothing and returns
        // false.
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

object SystemServices {
    @JvmStatic
    fun launcherApps(context: Context): LauncherApps =
        context.getSystemService(LauncherApps::class.java) ?: throw IllegalStateException("LauncherApps unavailable")
}

/** Starts coroutines for the Java hubs: a view model's scope and launch with optional context/start. */
object CoroutineUtils {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** [block] is a compiled suspend lambda (a `Function2<CoroutineScope, Continuation, Any?>`). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}

/** Starts a compiled suspend lambda on a fragment's view lifecycle. */
object CoroutineIntrinsics {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(fragment: Fragment, block: Any): Job =
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
}

/** Date text for recordings, following the device's 12/24-hour setting (see [AppUtils.formatTime]). */
object DateFormatting {
    @JvmStatic
    fun formatTimestamp(millis: Long?, context: Context, withYear: Boolean, flags: Int): String =
        AppUtils.formatTimeDefault(millis, context, withYear, flags)

    @JvmStatic
    fun formatDate(millis: Long?, context: Context, withYear: Boolean, pattern: String?): String =
        AppUtils.formatTime(millis, context, withYear, pattern)
}

/** Day values the date-range picker works in: midnight UTC of a calendar day. */
object UtcDateHelper {
    /**
     * Every calendar here uses UTC, so a day's start never shifts with daylight saving time.
     */
    private val utc: TimeZone = TimeZone.getTimeZone("UTC")

    /** Midnight UTC of the day (in UTC) that [millis] falls on. */
    @JvmStatic
    fun toUtc(millis: Long): Long {
        // The date parts are read in UTC; for example, 90,000,000 ms is 2 January 1970 at 01:00
        // UTC, so the result is 86,400,000.
        val source = Calendar.getInstance(utc).apply { timeInMillis = millis }
        val day = Calendar.getInstance(utc)
        // Clearing first zeroes the hour, minutes, seconds and milliseconds, so only the date set
        // next remains.
        day.clear()
        day.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH))
        return day.timeInMillis
    }

    /** Today as a UTC calendar at midnight. */
    @JvmStatic
    fun todayCalendar(): Calendar {
        // The date is read in the device's time zone, so the result is the local calendar day,
        // re-expressed as midnight UTC.
        val today = Calendar.getInstance()
        val day = Calendar.getInstance(utc)
        day.clear()
        day.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        return day
    }
}
