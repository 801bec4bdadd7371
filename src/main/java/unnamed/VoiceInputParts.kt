/*
 * Supplies the voice-input sheet's list rows and a small plan screen. Both adapters build plain
 * padded TextViews in code. The language adapter compares Locale lists by equality. On a tap it
 * writes the chosen tag through the store held by the fragment's RecorderViewModel, and dismisses
 * the sheet only after that write's job finishes. The header adapter always shows exactly one row.
 * SubscriptionDetailActivity reads the current user once in onCreate and closes on tap.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlinx.coroutines.launch

/** Two columns on large screens. */
fun isLargeScreen(fragment: Fragment): Boolean = isTabletOrFolded(fragment)

private fun rowView(parent: ViewGroup): TextView {
    // 14 dp is converted to pixels and truncated; for example, density 2.75 gives 38.5, used as 38
    // px on every side.
    val pad = (14 * parent.resources.displayMetrics.density).toInt()
    return TextView(parent.context).apply {
        // RecyclerView.LayoutParams are set when the row is created so it spans the full width of
        // the list.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(pad, pad, pad, pad)
    }
}

class TextRowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

/**
 * The languages of the voice-input sheet; a tap saves the language for speech input and read-aloud
 * and closes the sheet.
 */
class TextToSpeechAdapter(private val fragment: VoiceInputFragment) :
    ListAdapter<Locale, TextRowHolder>(SAME_LOCALE) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(rowView(parent))

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val locale = getItem(position)
        // Each language is named in its own language and capitalised by its own rules; for
        // example, Locale "fr" shows "Français".
        holder.text.text = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
        holder.text.setOnClickListener {
            // ViewModelProvider(fragment) returns the fragment's existing RecorderViewModel, or
            // creates one through the fragment's default factory.
            val store = ViewModelProvider(fragment)[RecorderViewModel::class.java].dataManager
            // Both keys receive the same BCP 47 tag, such as "pt-BR".
            val tag = locale.toLanguageTag()
            // The sheet closes once the language is stored, so what its closing starts reads it.
            val saved = store.update("voice input language",
                mapOf(store.textToSpeechLanguageKey.name to tag, store.googleVoiceLanguageKey.name to tag))
            // lifecycleScope is cancelled when the fragment is destroyed, so if that happens
            // before the write finishes, dismiss is never called.
            fragment.lifecycleScope.launch { saved.join(); fragment.dismiss() }
        }
    }

    private companion object {
        val SAME_LOCALE = object : DiffUtil.ItemCallback<Locale>() {
            // Locale equality compares language, region, script and variant. Contents are judged
            // by the same test because a row shows nothing but the locale's name.
            override fun areItemsTheSame(oldItem: Locale, newItem: Locale) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Locale, newItem: Locale) = oldItem == newItem
        }
    }
}

/** The voice-input sheet's header row: the hint shown above the languages. */
class AcceptDialogAdapter(private val fragment: VoiceInputFragment) : RecyclerView.Adapter<TextRowHolder>() {
    /**
     * There is always exactly one row; the languages themselves are listed by a separate adapter.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(rowView(parent))

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        // The text is read from the fragment again on every bind.
        holder.text.text = fragment.getScreenName()
    }
}

/** The plan details screen opened from the voice-input sheet: the user's minute balance. */
class SubscriptionDetailActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is read once, so later changes to the user do not update this screen.
        val user = SupabaseUserManager.userState.value
        setContentView(TextView(this).apply {
            val pad = (24 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            // With no user the screen shows "?"; a user whose minutes are null shows "0".
            text = if (user == null) "?" else (user.minutes ?: 0L).toString()
            setOnClickListener { finish() }
        })
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, SubscriptionDetailActivity::class.java)
    }
}
