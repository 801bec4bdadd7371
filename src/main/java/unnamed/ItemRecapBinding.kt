/*
 * One binding class serves two layouts. The dialog path goes through inflate and bind, finds every
 * dialog view by id, and sets only the lateinit fields. The package-row path goes through the
 * secondary constructor, sets only the nullable fields plus subtitleView, and leaves the dialog
 * fields unset. Reading a field from the other path fails: nullable fields read as null, and
 * lateinit fields throw UninitializedPropertyAccessException.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText

/**
 * Two layouts share this binding: the transcript segment edit dialog (layout dialog_edit_segment,
 * made by [inflate]/[bind]) and a credit package row (layout recording_package_item, made by the
 * public constructor in RecapPackageAdapter). Each way fills its own views; [subtitleView] is the
 * dialog's secondary line or the package's label text.
 */
class ItemRecapBinding private constructor(@JvmField val root: ConstraintLayout) {

    // Credit package row.
    @JvmField var badgeView: View? = null
    /**
     * These are nullable because the dialog path never sets them, so they stay null there.
     */
    @JvmField var card: MaterialCardView? = null
    @JvmField var priceView: TextView? = null
    @JvmField var titleView: TextView? = null
    @JvmField var detailView: TextView? = null
    @JvmField var iconView: ImageView? = null
    @JvmField var cardBackground: MaterialCardView? = null

    // Segment edit dialog.
    lateinit var llIndicator: MaterialCardView
    /**
     * The package-row path never assigns these, so reading one on that path throws.
     */
    lateinit var ivLanguage: ImageView
    lateinit var tvServiceName: TextView
    lateinit var etMessage: TextInputEditText
    lateinit var ivClear: ImageView
    lateinit var ivLangOriginal: ImageView
    lateinit var scOriginal: MaterialSwitch
    lateinit var ivLangRomanji: ImageView
    lateinit var scRomanji: MaterialSwitch
    lateinit var btnCancel: MaterialButton
    lateinit var btnSave: MaterialButton

    /** The dialog's message field under the names other callers use. */
    lateinit var editText: TextInputEditText
    /**
     * It holds the same EditText instance as etMessage and editText, so text set through any of
     * the three shows in all of them.
     */
    lateinit var titleInput: TextInputEditText

    /** The dialog's secondary line, or the package row's label text. */
    lateinit var subtitleView: TextView

    /** A credit package row (layout recording_package_item). */
    constructor(
        root: ConstraintLayout,
        indicator: View,
        card: MaterialCardView,
        priceText: TextView,
        titleText: TextView,
        detailText: TextView,
        icon: ImageView,
        labelCard: MaterialCardView,
        labelText: TextView
    ) : this(root) {
        badgeView = indicator
        this.card = card
        priceView = priceText
        titleView = titleText
        detailView = detailText
        iconView = icon
        cardBackground = labelCard
        // subtitleView is the only lateinit field this path sets, so it is safe to read on both
        // paths.
        subtitleView = labelText
    }

    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemRecapBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRecapBinding {
            // The layout is inflated detached and added by hand afterwards, because inflating with
            // attach true would return the parent instead of the layout root that bind needs.
            val root = inflater.inflate(R.layout.dialog_edit_segment, parent, false)
            // If attachToParent is true but parent is null, the view is built but added nowhere,
            // with no error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds a segment edit dialog; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): ItemRecapBinding {
            // The lookup is generic, so the type comes from the field being assigned. A view with
            // the right id but a different type fails with a ClassCastException, not with this
            // message.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The layout root must be a ConstraintLayout, or this cast throws.
            return ItemRecapBinding(rootView as ConstraintLayout).apply {
                llIndicator = find(R.id.llIndicator)
                ivLanguage = find(R.id.ivLanguage)
                tvServiceName = find(R.id.tvServiceName)
                etMessage = find(R.id.etMessage)
                ivClear = find(R.id.ivClear)
                subtitleView = find(R.id.subtitleView)
                ivLangOriginal = find(R.id.ivLangOriginal)
                scOriginal = find(R.id.scOriginal)
                ivLangRomanji = find(R.id.ivLangRomanji)
                scRomanji = find(R.id.scRomanji)
                btnCancel = find(R.id.btnCancel)
                btnSave = find(R.id.btnSave)
                // The alias is assigned after etMessage, so it refers to the message field that
                // was just found.
                editText = etMessage
                titleInput = etMessage
            }
        }
    }
}
