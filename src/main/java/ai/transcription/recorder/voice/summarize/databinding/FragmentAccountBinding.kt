/*
 * Holds the account screen's views as typed fields, so callers don't look them up with
 * findViewById. inflate inflates fragment_account without attaching it during inflation, adds the
 * root to the parent only when asked, and then calls bind. bind looks up each view by id in a
 * fixed order and throws as soon as one is absent. It turns the header, promo card, backup section
 * and overlay into nested bindings by calling their own bind. The root must be a ConstraintLayout,
 * or the final cast fails.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import unnamed.AccountBackupBinding
import unnamed.AccountHeaderBinding
import unnamed.CardButtonBinding
import unnamed.LoadingOverlayBinding

/** Views of layout fragment_account (account screen), looked up by id as a generated view binding does. */
class FragmentAccountBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val header: AccountHeaderBinding,
    @JvmField val backButton: ImageView,
    @JvmField val closeButton: ImageView,
    @JvmField val loadingIndicator: CircularProgressIndicator,
    @JvmField val avatarContainer: MaterialCardView,
    @JvmField val avatarImage: ShapeableImageView,
    @JvmField val initials: TextView,
    @JvmField val nameText: TextView,
    @JvmField val emailText: TextView,
    @JvmField val creditsIcon: ImageView,
    @JvmField val creditsText: TextView,
    @JvmField val loginButton: MaterialButton,
    @JvmField val microsoftLoginButton: MaterialButton,
    @JvmField val appleLoginButton: MaterialButton,
    @JvmField val signUpPrompt: TextView,
    @JvmField val upgradeCard: MaterialCardView,
    @JvmField val creditsCard: MaterialCardView,
    @JvmField val statusCard: MaterialCardView,
    @JvmField val promoCard: CardButtonBinding,
    @JvmField val manageSubscriptionButton: MaterialButton,
    @JvmField val accountActions: LinearLayout,
    @JvmField val descLay: LinearLayout,
    @JvmField val usageHistoryLay: LinearLayout,
    @JvmField val mainLangLay: LinearLayout,
    @JvmField val privacyPolicyLay: LinearLayout,
    @JvmField val settingsSection: LinearLayout,
    @JvmField val b3Layout: AccountBackupBinding,
    @JvmField val bottomSect: LinearLayout,
    @JvmField val logoutButton: MaterialButton,
    @JvmField val deleteButton: MaterialButton,
    @JvmField val overlay: LoadingOverlayBinding
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * Inflates with no parent, so the root gets no layout params from a parent and is not
         * attached anywhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAccountBinding = inflate(inflater, null, false)

        /**
         * attachToParent is applied with addView after inflation rather than by the inflater; when
         * parent is null it has no effect.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountBinding {
            // Passing false makes inflate return the layout's own root, which bind needs, rather
            // than the parent.
            val root = inflater.inflate(R.layout.fragment_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentAccountBinding {
            // The header is an included layout. Its root view is found by id and handed to
            // AccountHeaderBinding.bind, and a missing id throws before any other view is looked
            // up.
            val header = rootView.findViewById<View>(R.id.header)?.let { AccountHeaderBinding.bind(it) } ?: throw missing(rootView, R.id.header)
            // Lookups run from top to bottom, so when several views are missing the exception
            // names the first one in this order.
            val backButton = rootView.findViewById<ImageView>(R.id.backButton) ?: throw missing(rootView, R.id.backButton)
            val closeButton = rootView.findViewById<ImageView>(R.id.closeButton) ?: throw missing(rootView, R.id.closeButton)
            val loadingIndicator = rootView.findViewById<CircularProgressIndicator>(R.id.loadingIndicator) ?: throw missing(rootView, R.id.loadingIndicator)
            val avatarContainer = rootView.findViewById<MaterialCardView>(R.id.avatarContainer) ?: throw missing(rootView, R.id.avatarContainer)
            val avatarImage = rootView.findViewById<ShapeableImageView>(R.id.avatarImage) ?: throw missing(rootView, R.id.avatarImage)
            val initials = rootView.findViewById<TextView>(R.id.initials) ?: throw missing(rootView, R.id.initials)
            val nameText = rootView.findViewById<TextView>(R.id.nameText) ?: throw missing(rootView, R.id.nameText)
            val emailText = rootView.findViewById<TextView>(R.id.emailText) ?: throw missing(rootView, R.id.emailText)
            val creditsIcon = rootView.findViewById<ImageView>(R.id.creditsIcon) ?: throw missing(rootView, R.id.creditsIcon)
            val creditsText = rootView.findViewById<TextView>(R.id.creditsText) ?: throw missing(rootView, R.id.creditsText)
            val loginButton = rootView.findViewById<MaterialButton>(R.id.loginButton) ?: throw missing(rootView, R.id.loginButton)
            // All three sign-in buttons are required by bind.
            val microsoftLoginButton = rootView.findViewById<MaterialButton>(R.id.microsoftLoginButton) ?: throw missing(rootView, R.id.microsoftLoginButton)
            val appleLoginButton = rootView.findViewById<MaterialButton>(R.id.appleLoginButton) ?: throw missing(rootView, R.id.appleLoginButton)
            val signUpPrompt = rootView.findViewById<TextView>(R.id.signUpPrompt) ?: throw missing(rootView, R.id.signUpPrompt)
            val upgradeCard = rootView.findViewById<MaterialCardView>(R.id.upgradeCard) ?: throw missing(rootView, R.id.upgradeCard)
            val creditsCard = rootView.findViewById<MaterialCardView>(R.id.creditsCard) ?: throw missing(rootView, R.id.creditsCard)
            val statusCard = rootView.findViewById<MaterialCardView>(R.id.statusCard) ?: throw missing(rootView, R.id.statusCard)
            // promoCard is an included card whose root view is passed to CardButtonBinding.bind.
            val promoCard = rootView.findViewById<View>(R.id.promoCard)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.promoCard)
            val manageSubscriptionButton = rootView.findViewById<MaterialButton>(R.id.manageSubscriptionButton) ?: throw missing(rootView, R.id.manageSubscriptionButton)
            val accountActions = rootView.findViewById<LinearLayout>(R.id.accountActions) ?: throw missing(rootView, R.id.accountActions)
            val descLay = rootView.findViewById<LinearLayout>(R.id.descLay) ?: throw missing(rootView, R.id.descLay)
            val usageHistoryLay = rootView.findViewById<LinearLayout>(R.id.usageHistoryLay) ?: throw missing(rootView, R.id.usageHistoryLay)
            val mainLangLay = rootView.findViewById<LinearLayout>(R.id.mainLangLay) ?: throw missing(rootView, R.id.mainLangLay)
            val privacyPolicyLay = rootView.findViewById<LinearLayout>(R.id.privacyPolicyLay) ?: throw missing(rootView, R.id.privacyPolicyLay)
            val settingsSection = rootView.findViewById<LinearLayout>(R.id.settingsSection) ?: throw missing(rootView, R.id.settingsSection)
            // b3Layout is bound as an AccountBackupBinding from the root of its included layout.
            val b3Layout = rootView.findViewById<View>(R.id.b3Layout)?.let { AccountBackupBinding.bind(it) } ?: throw missing(rootView, R.id.b3Layout)
            val bottomSect = rootView.findViewById<LinearLayout>(R.id.bottomSect) ?: throw missing(rootView, R.id.bottomSect)
            val logoutButton = rootView.findViewById<MaterialButton>(R.id.logoutButton) ?: throw missing(rootView, R.id.logoutButton)
            val deleteButton = rootView.findViewById<MaterialButton>(R.id.deleteButton) ?: throw missing(rootView, R.id.deleteButton)
            // The overlay field is filled from the id accountOverlay. The field name and the id
            // differ, so any change to the layout must keep that id.
            val overlay = rootView.findViewById<View>(R.id.accountOverlay)?.let { LoadingOverlayBinding.bind(it) } ?: throw missing(rootView, R.id.accountOverlay)
            // The cast requires the inflated root to be a ConstraintLayout and throws
            // ClassCastException only after every lookup has succeeded. Constructor arguments are
            // positional, so adding a view means editing the field list and this call in the same
            // order.
            return FragmentAccountBinding(rootView as ConstraintLayout, header, backButton, closeButton, loadingIndicator, avatarContainer, avatarImage, initials, nameText, emailText, creditsIcon, creditsText, loginButton, microsoftLoginButton, appleLoginButton, signUpPrompt, upgradeCard, creditsCard, statusCard, promoCard, manageSubscriptionButton, accountActions, descLay, usageHistoryLay, mainLangLay, privacyPolicyLay, settingsSection, b3Layout, bottomSect, logoutButton, deleteButton, overlay)
        }

        /**
         * Builds the exception rather than throwing it, so each lookup can write throw
         * missing(...) after its elvis; getResourceName gives the id's full package-qualified
         * resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
