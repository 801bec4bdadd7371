/*
 * Receives values emitted by several screens and applies each one to that screen's views, with one
 * callable class shared by all of them. The `kind` set at construction picks a branch in `invoke`.
 * That branch casts `primary` and `secondary` to the binding, fragment, scope or callback it
 * needs, and casts the incoming value to the type that screen emits. A wrong pairing fails with a
 * ClassCastException. Larger screens go to private helpers, and every path ends by returning Unit
 * unless a helper or `Store.dispatch` returns its own value. Kind 1 builds a kind 0 instance as
 * its avatar-error callback, and kinds 12 and the default branch apply the same playback rules to
 * two different control bindings.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.appfinity.AppfinityFragment
import ai.transcription.recorder.voice.summarize.authentication.AccountFragment
import ai.transcription.recorder.voice.summarize.chat.ChatFragment
import ai.transcription.recorder.voice.summarize.credits.CreditsFragment
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.more.MoreFragment
import ai.transcription.recorder.voice.summarize.record.RecordFragment
import ai.transcription.recorder.voice.summarize.transcribe.TranscribeFragment

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import io.github.jan.supabase.realtime.PostgresAction
import io.ktor.client.HttpClientConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Shared callback that binds values emitted by several screens to their views.
 * [kind] selects the screen, [primary] and [secondary] carry what that screen needs.
 */
@Suppress("UNCHECKED_CAST")
class ViewBinder(val kind: Int, val primary: Any?, val secondary: Any?) : (Any?) -> Any? {

    /**
     * Rebuilds the section list from nothing on every emission. Each map entry adds a title
     * TextView and then a horizontal RecyclerView with its own adapter, in the map's iteration
     * order. A map with two sections therefore leaves four children in the container. A null or
     * empty map shows only the empty view.
     */
    private fun bindCatalogSections(o: Any?): Any {
        val sections = o as Map<CatalogItem.Section, List<Any?>>?
        val binding = primary as FragmentCatalogBinding
        val container = binding.sectionsContainer
        // Old children are removed first, so a repeated emission replaces the previous headers and
        // lists instead of adding a second copy under them.
        container.removeAllViews()
        binding.emptyView.isVisible = sections == null || sections.isEmpty()
        if (sections != null) {
            for ((section, items) in sections) {
                // The fragment supplies the context, strings and drawables for every generated
                // view, and the click handler of each section's adapter.
                val fragment = secondary as androidx.fragment.app.Fragment
                val adapter = CatalogItemAdapter(CatalogItemClickHandler(fragment, 4))
                val textView = TextView(fragment.requireContext())
                textView.layoutParams = LinearLayout.LayoutParams(-1, -2)
                textView.setTextAppearance(2132083532)
                val context = binding.root.context
                textView.setTextColor(UiUtils.themeColor(context, 2130968886))
                textView.text = fragment.getString(section.label)
                val recyclerView = RecyclerView(ContextThemeWrapper(fragment.requireContext(), 2132083168), null)
                val layoutParams = LinearLayout.LayoutParams(-1, -2)
                layoutParams.setMargins(0, 0, 0, 20)
                recyclerView.layoutParams = layoutParams
                recyclerView.adapter = adapter
                val linearLayoutManager = LinearLayoutManager(recyclerView.context)
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so each section scrolls
                // sideways inside the vertical container.
                linearLayoutManager.orientation = 0
                recyclerView.layoutManager = linearLayoutManager
                recyclerView.isNestedScrollingEnabled = true
                recyclerView.isHorizontalScrollBarEnabled = true
                // The setter for the thumb drawable only exists from API 29, so it runs only when
                // SDK_INT is 29 or above. Older devices keep the default thumb.
                if (Build.VERSION.SDK_INT > 28) {
                    recyclerView.horizontalScrollbarThumbDrawable = ContextCompat.getDrawable(fragment.requireContext(), 2131231447)
                }
                // A fade duration of zero together with disabled fading keeps the horizontal
                // scrollbar on screen, hinting that more items lie off to the side.
                recyclerView.scrollBarFadeDuration = 0
                recyclerView.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
                recyclerView.isScrollbarFadingEnabled = false
                recyclerView.background = ContextCompat.getDrawable(fragment.requireContext(), 2131230927)
                container.addView(textView)
                container.addView(recyclerView)
                // Items are submitted after both views are in the container. Each section's list
                // goes only to that section's adapter.
                adapter.k(items)
            }
        }
        return Unit
    }

    /**
     * Turns one transcribe state into visibility flags, so each widget group shows only for its
     * state. For Ready, only uploadInfoLayout, uploadInfoText, findButton and demoText are
     * visible. Failed shows the same set and also raises an error snackbar. A null state matches
     * no type check, so every group is hidden.
     */
    private fun bindTranscribeState(o: Any?): Any {
        val state = o as TranscribeState?
        val binding = primary as FragmentTranscribeBinding
        val inProgress = state is TranscribeState.InProgress
        val overallProgress = binding.overallProgress
        overallProgress.isVisible = inProgress
        binding.progressText.isVisible = inProgress
        binding.progressPercentageText.isVisible = inProgress
        val translating = state is TranscribeState.Translating
        val translatingActiveProgress = binding.translatingActiveProgress
        translatingActiveProgress.isVisible = translating
        binding.translatingMainStatusText.isVisible = translating
        binding.translatingSubStatusText.isVisible = translating
        val uploading = state is TranscribeState.Uploading
        val uploadActiveProgress = binding.uploadActiveProgress
        uploadActiveProgress.isVisible = uploading
        binding.uploadText.isVisible = uploading
        val translated = state is TranscribeState.Translated
        val statusLabel = binding.statusLabel
        statusLabel.isVisible = translated
        binding.translationText.isVisible = translated
        val ready = state is TranscribeState.Ready
        // The name is used as it stands. It is true for Ready, Completed, Translating and Failed,
        // and it controls both the upload info layout and its text.
        val show_textInsteadl = ready || state is TranscribeState.Completed || translating || state is TranscribeState.Failed
        val uploadInfoLayout = binding.uploadInfoLayout
        uploadInfoLayout.isVisible = show_textInsteadl
        val uploadInfoText = binding.uploadInfoText
        uploadInfoText.isVisible = show_textInsteadl
        val findButton = binding.findButton
        findButton.isVisible = ready || state is TranscribeState.Failed
        binding.demoText.isVisible = ready || state is TranscribeState.Failed
        val noFile = state is TranscribeState.NoFile
        val statusText = binding.statusText
        statusText.isVisible = noFile
        binding.uploadDescriptionText.isVisible = noFile
        binding.findButtonText.isVisible = noFile
        val completed = state is TranscribeState.Completed
        val cancelButton = binding.cancelButton
        cancelButton.isVisible = completed
        val translatedText = binding.translatedText
        translatedText.isVisible = completed
        // A null state gives a null list, and so does a state without upload info.
        val uploadInfoList = state?.uploadInfoList
        val fragment = secondary as TranscribeFragment
        // Only a non-empty list refreshes the adapter and sets the label to the first entry's
        // name. A null or empty list keeps whatever the adapter and label showed before.
        if (uploadInfoList != null && !uploadInfoList.isEmpty()) {
            fragment.uploadInfoAdapter.k(uploadInfoList)
            uploadInfoText.text = uploadInfoList.first().name
        }
        // The upload info is dimmed to half opacity while translating and shown at full opacity in
        // every other state.
        uploadInfoLayout.alpha = if (translating) 0.5f else 1.0f
        if (inProgress) {
            // The `inProgress` check smart-casts `state` to InProgress, so its items can be read
            // here.
            fragment.progressAdapter.k(state.items)
        }
        // Keep the screen on while a translation is running
        val window = fragment.V().window
        // The flag is cleared for every state except Translating, so leaving that state releases
        // the screen. With no window, neither call is made.
        if (window != null) {
            if (translating) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // While `activeSnackbar` holds a value, repeated Completed emissions create no new
        // snackbar and do not reattach the listeners below. Callback variant 0 is passed for this
        // case.
        if (completed && fragment.activeSnackbar == null) {
            val rootView = (fragment.V() as NavigationActivity).snackbarAnchor()
            val owner = fragment.u()
            fragment.activeSnackbar = ActionDispatcher.showSnackbar(
                rootView, 2132017811, 2131231159, null, 0, -1, null, owner, null, null,
                TranscribeSnackbarCallback(fragment, 0), 23912
            )
            // Listener variant 1 is bound to the Completed state that was current when the
            // snackbar was created. It is only attached together with that snackbar.
            for (view in listOf<View>(cancelButton, translatedText)) {
                view.setOnClickListener(TranscribeClickListener(fragment, state, 1))
            }
        }
        // The Failed snackbar carries `errorMsg` as its text argument and uses callback variant 1.
        // It shares the same `activeSnackbar` guard, so it does not appear while another snackbar
        // is held.
        if (state is TranscribeState.Failed && fragment.activeSnackbar == null) {
            val rootView2 = (fragment.V() as NavigationActivity).snackbarAnchor()
            val errorMsg = state.errorMsg
            fragment.activeSnackbar = ActionDispatcher.showSnackbar(
                rootView2, null, 2131231185, null, 2131099792, -2, null, fragment.u(), errorMsg, null,
                TranscribeSnackbarCallback(fragment, 1), 21802
            )
        }
        // The find button gets a new listener on every emission, so it always acts on the latest
        // state, null included.
        findButton.setOnClickListener(TranscribeClickListener(fragment, state, 0))
        return Unit
    }

    /**
     * Binds the bullet-point result. A null details object or a null recording leaves the views
     * untouched. `hasContent` is true when the bullets are non-blank or a visible error exists.
     * For example, blank bullets plus the error "Server error 500" give hasError=false and
     * hasContent=false, so the retry error text and retry button appear once processing is
     * finished. Blank bullets plus the error "Timeout" give hasContent=true, and the joined error
     * text is shown in place of bullets.
     */
    private fun bindBulletPoints(o: Any?): Any {
        val details = o as RecordingDetailsState?
        if (details != null) {
            val result = details.recording
            if (result != null) {
                val processState = details.processState
                val finished = processState is ProcessFinished
                val bulletList = result.bulletList
                val bulletsText = bulletList?.bulletsText
                val isBlank = (bulletsText ?: "").isBlank()
                val errors = details.errors
                val firstError = errors?.bulletErrors?.firstOrNull()
                // Errors starting with "Server error" are not shown to the user
                val hasError = firstError != null && !firstError.startsWith("Server error")
                // This is `!isBlank || hasError` written in negated form.
                val hasContent = !(isBlank && !hasError)
                var bulletsText2: String?
                if (hasError) {
                    // When an error is visible, all bullet errors are joined with the default ", "
                    // separator after each one passes through transform variant 18.
                    bulletsText2 = errors?.bulletErrors?.joinToString(transform = ErrorTextTransform(18))
                } else {
                    bulletsText2 = result.bulletList?.bulletsText
                    if (bulletsText2 == null) {
                        bulletsText2 = ""
                    }
                }
                // This guarantees a non-null string for the text view and for the word count
                // below.
                if (bulletsText2 == null) {
                    bulletsText2 = ""
                }
                val binding = primary as FragmentBulletPointsBinding
                val bulletsSection = binding.bulletsSection
                // The bullets section is shown only once processing has finished and a visible
                // error exists. The retry layout is shown only once it has finished and the
                // bullets are non-blank.
                bulletsSection.isVisible = finished && hasError
                binding.retryLayout.isVisible = finished && !isBlank
                binding.bulletsTextView.text = bulletsText2
                val fragment = secondary as BulletPointsFragment
                // An empty list is submitted when there are no errors, so errors from an earlier
                // emission are cleared.
                fragment.bulletErrorsAdapter.k(errors?.bulletErrors ?: emptyList())
                binding.retryErrorText.isVisible = !hasContent && finished
                binding.retryButton.isVisible = !hasContent && finished
                binding.retryHint.text = fragment.s(2132017438)
                val spokenLanguageSelector = binding.spokenLanguageSelector
                spokenLanguageSelector.isVisible = hasContent
                val selectedSpokenLanguage = binding.selectedSpokenLanguage
                selectedSpokenLanguage.isVisible = hasContent
                val spokenLanguageIcon = binding.spokenLanguageIcon
                spokenLanguageIcon.isVisible = hasContent
                val retryAvailable = processState is RetryAvailable
                val openSpokenLanguageDialog = binding.openSpokenLanguageDialog
                openSpokenLanguageDialog.isVisible = retryAvailable && !hasContent
                val allowRetryHeader = binding.allowRetryHeader
                allowRetryHeader.isVisible = retryAvailable && !hasContent
                allowRetryHeader.text = fragment.s(2132017494)
                // The count is taken from the displayed text. When an error is visible, this is
                // the joined error text rather than bullets.
                spokenLanguageSelector.text =
                    fragment.t(2132017818, Formatters.formatNumber(Formatters.countWords(bulletsText2)))
                val transcription = result.transcription
                selectedSpokenLanguage.text =
                    Formatters.formatDate(transcription?.created, fragment.W(), false, 6)
                // A null country code becomes an empty string before the flag resource lookup.
                val c = LanguageFlags.countryCode(result.language)
                spokenLanguageIcon.setImageResource(countryFlagResource(c ?: ""))
            }
        }
        return Unit
    }

    /**
     * Follows the same rules as the bullet binding, with two differences. Emptiness means null or
     * length zero, so a whitespace-only summary counts as content. The error test uses the first
     * summary error's `message`. Null details or a null recording leave the views untouched.
     */
    private fun bindSummary(o: Any?): Any {
        val details = o as RecordingDetailsState?
        if (details != null) {
            val result = details.recording
            if (result != null) {
                val processState = details.processState
                val finished = processState is ProcessFinished
                val summary = result.summary
                val summaryText = summary?.summary
                val isEmpty = summaryText == null || summaryText.length == 0
                val errors = details.errors
                val firstErrorMessage = errors?.summaryErrors?.firstOrNull()?.message
                // Errors starting with "Server error" are not shown to the user
                val hasError = firstErrorMessage != null && !firstErrorMessage.startsWith("Server error")
                // Equivalent to `!isEmpty || hasError`. For example, an empty summary with error
                // message "Quota exceeded" gives hasContent=true, and the error text is displayed.
                val hasContent = !(isEmpty && !hasError)
                var text: String? = if (hasError) {
                    errors?.summaryErrors?.joinToString(transform = ErrorTextTransform(20))
                } else {
                    result.summary?.summary
                }
                if (text == null) {
                    text = ""
                }
                val binding = primary as FragmentSummaryBinding
                // The empty state and the retry layout share one condition: finished with no
                // content.
                binding.emptyState.isVisible = !hasContent && finished
                binding.summaryText.text = text
                binding.summaryContainer.isVisible = finished && !isEmpty
                binding.errorNotice.isVisible = finished && hasError
                val fragment = secondary as SummaryFragment
                // An empty list replaces any stale summary errors in the adapter.
                fragment.summaryErrorsAdapter.k(errors?.summaryErrors ?: emptyList())
                binding.retryLayout.isVisible = !hasContent && finished
                binding.retryHint.text = fragment.s(2132017426)
                val wordCountText = binding.wordCountText
                wordCountText.isVisible = hasContent
                binding.summaryInfoRow.isVisible = hasContent
                val languageFlag = binding.languageFlag
                languageFlag.isVisible = hasContent
                val retryAvailable = processState is RetryAvailable
                val allowRetryHeader = binding.allowRetryHeader
                allowRetryHeader.isVisible = retryAvailable && !hasContent
                val allowRetryText = binding.allowRetryText
                allowRetryText.isVisible = retryAvailable && !hasContent
                allowRetryText.text = fragment.s(2132017493)
                wordCountText.text = fragment.t(2132017818, Formatters.formatNumber(Formatters.countWords(text)))
                // A new render task starts on every emission with a recording. It receives the
                // current result, the binding and the fragment.
                FragmentUtils.launchOnLifecycle(fragment, RenderSummaryTask(result, binding, fragment, null))
                val c = LanguageFlags.countryCode(result.language)
                languageFlag.setImageResource(countryFlagResource(c ?: ""))
            }
        }
        return Unit
    }

    /**
     * Dispatches on `kind`. Kinds 15 to 19 return their helper's result, and kind 16 returns what
     * `Store.dispatch` yields. Every other branch falls through to return Unit, and so does any
     * kind with no listed case, which goes to the default branch.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            // Kind 0 is the avatar image error callback that kind 1 creates. The cast only checks
            // that a Coil error arrived. It then shows the account's initials, or an empty string
            // when no account was given.
            0 -> {
                o as ErrorResult
                val binding = primary as FragmentAccountBinding
                val initials = binding.initials
                initials.isVisible = true
                val accountDetails = secondary as UserAccount?
                binding.initials.text = accountDetails?.initials ?: ""
            }
            1 -> {
                // The pair is expected as (LogInState, UserAccount), and either half may be null.
                // Loading hides the name and email and shows only the indicator. For example, a
                // logged-in, non-premium user outside onboarding sees the account actions, logout
                // button, settings and upgrade card.
                val pair = o as Pair<*, *>?
                val user = pair?.second as UserAccount?
                val loading = (pair?.first as LogInState?) == LogInState.Loading
                val loggedIn = user != null
                val premium = user != null && user.isPremium
                val binding = primary as FragmentAccountBinding
                binding.loadingIndicator.isVisible = loading
                val nameText = binding.nameText
                nameText.isVisible = !loading
                val emailText = binding.emailText
                emailText.isVisible = !loading
                val avatarContainer = binding.avatarContainer
                avatarContainer.isVisible = loggedIn && !loading
                val fragment = secondary as AccountFragment
                // Account actions, logout and the upgrade card also need the fragment not to be in
                // onboarding mode.
                binding.accountActions.isVisible = loggedIn && !loading && !fragment.isOnboardingMode()
                binding.manageSubscriptionButton.isVisible = CommonUtils.canManageSubscription(user) && !loading
                binding.loginButton.isVisible = !loggedIn && !loading
                binding.signUpPrompt.isVisible = !loggedIn && !loading
                // The close button is hidden in every case on this path.
                binding.closeButton.isVisible = false
                binding.logoutButton.isVisible = loggedIn && !loading && !fragment.isOnboardingMode()
                binding.upgradeCard.isVisible = loggedIn && !loading && !fragment.isOnboardingMode() && !premium
                binding.settingsSection.isVisible = !fragment.isOnboardingMode() && !loading
                val promoCard: View = binding.promoCard.root
                promoCard.isVisible = !loggedIn
                // The promo card is shown only when logged out. It is drawn more faintly during
                // onboarding, at 0.3 instead of 0.8.
                promoCard.alpha = if (fragment.isOnboardingMode()) 0.3f else 0.8f
                val initials = binding.initials
                // Initials start hidden on every emission. Only the kind 0 callback shows them
                // again, after the image load fails.
                initials.isVisible = false
                val avatarImage = binding.avatarImage
                val photoUrl = user?.photoUrl
                // On a failed avatar load the initials are shown instead
                val onError = ViewBinder(0, binding, user)
                // The request loads into the avatar view asynchronously through Coil's shared
                // loader. It uses a fixed error drawable and a listener (variant 20) that carries
                // the kind 0 callback.
                val imageLoader = Coil.imageLoader(avatarImage.context)
                val request = ImageRequest.Builder(avatarImage.context)
                request.data(photoUrl)
                request.target(avatarImage)
                request.error(2131231143)
                request.listener(ImageErrorListener(20, onError, request))
                imageLoader.enqueue(request.build())
                // This assignment replaces the value set earlier from `loggedIn` and `loading`.
                // The container is shown when the user has non-blank initials or a non-blank photo
                // URL, whatever the loading state.
                avatarContainer.isVisible = !user?.initials.isNullOrBlank() || !user?.photoUrl.isNullOrBlank()
                if (loggedIn) {
                    nameText.text = user?.displayName
                    emailText.text = user?.email ?: ""
                    // In onboarding mode, each logged-in emission navigates on. A non-premium user
                    // goes to one destination, and a premium user goes to the other.
                    if (fragment.isOnboardingMode()) {
                        ActionDispatcher.navigateFromFragment(
                            fragment, if (user != null && !user.isPremium) 2131362053 else 2131362561, null, null, 12
                        )
                    }
                } else {
                    val string = nameText.context.getString(2132017506)
                    val builder = SpannableStringBuilder(string)
                    // The span runs from the first "." to the end of the string. For "abc.def"
                    // that is indices 3 to 7. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. A string with
                    // no dot stays unstyled.
                    if (string.indexOf(".") >= 0) {
                        builder.setSpan(
                            TextAppearanceSpan(nameText.context, 2132083179),
                            string.indexOf("."), string.length, 33
                        )
                    }
                    nameText.text = builder
                    emailText.text = fragment.s(2132017505)
                }
                // Premium users get a fixed label. Everyone else sees their credit balance
                // formatted into a string, or "?" when there is no user or balance.
                val creditsLabel = if (user != null && user.isPremium) {
                    fragment.s(2132017216)
                } else {
                    fragment.t(2132017188, user?.creditBalance?.toString() ?: "?")
                }
                binding.creditsText.text = creditsLabel
                val creditsIcon = if (user != null && user.isPremium) 2131231246 else 2131231230
                binding.creditsIcon.setImageResource(creditsIcon)
                // Only an Error state triggers a message. It is posted through `runOnUi` with that
                // error's message text.
                val logInState = pair?.first as LogInState?
                if (logInState is LogInState.Error) {
                    FragmentUtils.runOnUi(fragment, FragmentMessageAction(0, fragment, logInState.message))
                }
            }
            2 -> {
                // Kind 2 shows the title and ad block only for a non-empty list. The adapter
                // receives the list even when it is null.
                val list = o as List<Any?>?
                val binding = primary as FragmentAppfinityBinding
                binding.appsTitle.isVisible = list != null && !list.isEmpty()
                binding.adBlock.isVisible = list != null && !list.isEmpty()
                (secondary as AppfinityFragment).appsAdapter.k(list)
            }
            3 -> {
                val list = o as List<Any?>?
                val binding = primary as FragmentChatBinding
                // Kind 3 shows both the history scroll view and the no-history view only when the
                // list is null or empty. The adapter always receives the list as given.
                binding.chatHistoryScrollView.isVisible = list == null || list.isEmpty()
                binding.chatNoHistory.isVisible = list == null || list.isEmpty()
                (secondary as ChatFragment).chatHistoryAdapter.k(list)
            }
            4 -> {
                // Kind 4 runs on completion. The throwable is only type-checked, so a cleanup job
                // starts on the given scope whether the completion was normal or failed.
                o as Throwable?
                (primary as CoroutineScope).launch(block = CleanupJob(secondary as CleanupTarget, null))
            }
            5 -> {
                // Kind 5 binds the credits screen. In Loading, the overlay and progress show while
                // the content, offers, balance card and header are hidden. In Failed, offers and
                // the balance card are hidden, the error view and retry button show, and the
                // footer switches to the failure text and colour.
                val state = o as CreditsState?
                val binding = primary as FragmentCreditsBinding
                val loading = state is CreditsState.Loading
                val loadingOverlay = binding.loadingOverlay
                loadingOverlay.isVisible = loading
                binding.loadingProgress.isVisible = loading
                binding.contentScroll.isVisible = !loading
                val showOffers = !loading && state !is CreditsState.Failed
                val purchasing = state is CreditsState.Purchasing
                val freeOfferCard = binding.freeOfferCard.root as MaterialCardView
                val secondOfferCard = binding.secondOfferCard.root as MaterialCardView
                val featureRowOne = binding.featureRowOne.root as ConstraintLayout
                val featureRowTwo = binding.featureRowTwo.root as ConstraintLayout
                val featureRowThree = binding.featureRowThree.root as ConstraintLayout
                // All offer cards, feature rows and benefit groups share one visibility flag: not
                // loading and not failed.
                for (group in listOf<ViewGroup>(
                    freeOfferCard, secondOfferCard, binding.offersContainer, featureRowOne, featureRowTwo,
                    featureRowThree, binding.benefitsLayout, binding.benefitsContainer
                )) {
                    group.isVisible = showOffers
                }
                val browsing = state is CreditsState.Browsing
                // A selection can come from either Browsing or OfferSelected, so both casts are
                // tried. A failed cast gives null and counts as no selection.
                val hasSelectedOffer = (state as? CreditsState.Browsing)?.selectedOffer != null ||
                    (state as? CreditsState.OfferSelected)?.selectedOffer != null
                // The free intro case is detected purely by comparing the selected package id with
                // this literal id, in either selection state.
                val isFreeIntro =
                    (state as? CreditsState.Browsing)?.selectedOffer?.recapPackage?.packageToBuy?.id == "recap_free_intro_package" ||
                        (state as? CreditsState.OfferSelected)?.selectedOffer?.recapPackage?.packageToBuy?.id == "recap_free_intro_package"
                val buyButton: View = binding.buyButton.root as MaterialCardView
                val offerSelected = state is CreditsState.OfferSelected
                val fragment = secondary as CreditsFragment
                // The buy button animates in only for OfferSelected. It stays visible but disabled
                // while a purchase is running.
                ViewAnimations.animateVisibility(buyButton, offerSelected, fragment.u())
                buyButton.isEnabled = !purchasing
                ViewAnimations.animateVisibility(binding.purchaseProgress, purchasing, fragment.u())
                ViewAnimations.animateVisibility(binding.purchaseProgressText, purchasing, fragment.u())
                val failed = state is CreditsState.Failed
                binding.balanceCard.isVisible = !failed && !loading
                binding.balanceText.text =
                    state?.currentCreditBalance?.toString()?.let { CommonUtils.formatBalance(it, "-") }
                // The third feature row is full strength only while browsing and faded to 0.15 in
                // every other state.
                featureRowThree.alpha = if (browsing) 1.0f else 0.15f
                binding.errorView.isVisible = failed
                (binding.headerCard.root as MaterialCardView).isVisible = !loading
                binding.retryButton.isVisible = failed
                binding.selectedOfferSummary.isVisible = hasSelectedOffer
                binding.offersTitle.isVisible = browsing
                binding.offersSubtitle.isVisible = browsing
                val creditOffers = (state as? CreditsState.Browsing)?.creditOffers
                // The details link needs at least one browsed offer whose package has details.
                binding.detailsLink.isVisible = creditOffers != null && !creditOffers.isEmpty() &&
                    creditOffers.any { it.recapPackage?.details != null }
                binding.introBadge.isVisible = !isFreeIntro
                // A free intro uses a plain colour background and its own text colour. Other
                // offers use a drawable background and a second text colour.
                val drawable: Drawable? = if (isFreeIntro) {
                    ColorDrawable(FragmentUtils.color(2131099806, fragment))
                } else {
                    ContextCompat.getDrawable(fragment.W(), 2131231129)
                }
                val textColorRes = if (isFreeIntro) 2131099682 else 2131099736
                binding.buyButtonBackground.background = drawable
                binding.buyButtonText.setTextColor(FragmentUtils.color(textColorRes, fragment))
                val footerText = binding.footerText
                if (!failed) {
                    // The first seven characters are tinted with the theme colour. The chosen
                    // string must have at least seven characters, or setSpan throws.
                    val text = fragment.s(if (FragmentUtils.isNightMode(fragment)) 2132017786 else 2132017785)
                    val highlightColor = UiUtils.fragmentThemeColor(2130968895, fragment)
                    val spannable = SpannableString(text)
                    spannable.setSpan(ForegroundColorSpan(highlightColor), 0, 7, 33)
                    footerText.text = spannable
                } else {
                    footerText.text = fragment.s(2132017638)
                    footerText.setTextColor(UiUtils.fragmentThemeColor(2130968886, fragment))
                }
                if (offerSelected) {
                    val selected = state as CreditsState.OfferSelected
                    (binding.rvPriceItems.adapter as BaseListAdapter).k(selected.creditOffers)
                    val error = selected.error
                    // The error snackbar appears only for a non-blank error and when the activity
                    // holds no snackbar text view. Repeated OfferSelected emissions therefore do
                    // not stack snackbars.
                    if (!error.isBlank() && fragment.requireActivity().findViewById<View>(com.google.android.material.R.id.snackbar_text) == null) {
                        fragment.showSnackbar(error, true)
                    }
                } else if (browsing) {
                    (binding.rvPriceItems.adapter as BaseListAdapter).k((state as CreditsState.Browsing).creditOffers)
                } else if (state is CreditsState.PurchaseFinished) {
                    val result = state.result
                    if (result is PurchaseResult.Success) {
                        // Requires a signed-in user with a balance. Either being null throws at
                        // `!!`.
                        val currentBalance = (Session.currentUser.value as UserAccount?)?.creditBalance!!
                        // Purchased credits are the package quantity times the purchase quantity.
                        // For example, 50 credits per package bought twice gives 100.
                        val purchasedCredits = (state.result as PurchaseResult.Success).packageToBuy.quantity *
                            (state.result as PurchaseResult.Success).purchase.quantity
                        val bundle = bundleOf(
                            CreditsPurchaseConfirmationFragment.KEY_CURRENT_BALANCE to currentBalance,
                            CreditsPurchaseConfirmationFragment.KEY_PURCHASED_CREDITS to purchasedCredits
                        )
                        val dialog = CreditsPurchaseConfirmationFragment()
                        dialog.arguments = bundle
                        // The confirmation dialog is created and shown on each Success emission,
                        // with the current balance and the purchased amount as arguments.
                        dialog.show(fragment.n(), "CreditsPurchaseConfirmationFragment")
                    } else if (result is PurchaseResult.Failed) {
                        fragment.showSnackbar((state.result as PurchaseResult.Failed).msg, false)
                    } else if (result is PurchaseResult.Cancelled) {
                        // A cancelled purchase shows a fixed message. A failed one shows the
                        // message carried in the result.
                        val message = fragment.s(2132017228)
                        fragment.showSnackbar(message, false)
                    }
                }
            }
            6 -> {
                // Kind 6 requires a non-null, non-empty list. `first()` throws on an empty one.
                // The recording and the selected format are read from the first option only.
                val options = (o as List<ExportOption>?)!!
                val recording = options.first().recording
                val selectedOption = options.first().selectedOption
                val binding = primary as DialogExportBinding
                val detailsFragment = secondary as ExportOptionsFragment
                for (setupOptionView in listOf(
                    binding.createRecap, binding.createMindmap, binding.deleteRecordingOutput, binding.saveToDeviceOutput
                )) {
                    // Subtitle and JSON exports have no speaker-aware variants
                    val enabled = selectedOption != ExportFormat.SRT && selectedOption != ExportFormat.JSON
                    // Every option view gets the same enabled state and alpha. They are visible
                    // only for transcription content that has a speaker transcription or its
                    // location.
                    setupOptionView.isEnabled = enabled
                    setupOptionView.alpha = if (enabled) 1.0f else 0.33f
                    setupOptionView.isVisible = detailsFragment.contentType() == ContentType.TRANSCRIPTION &&
                        (recording?.transcriptionWithSpeakers != null ||
                            recording?.transcriptionWithSpeakersLocation != null)
                }
                detailsFragment.optionsAdapter.k(options)
            }
            7 -> {
                // Kind 7 runs on completion and removes the pending tick task from the ticker's
                // handler, whatever the throwable.
                o as Throwable?
                (primary as ProgressTicker).handler.removeCallbacks(secondary as TickTask)
            }
            8 -> {
                (primary as ((Any?) -> Any?)?)?.invoke(o)
                (secondary as (Any?) -> Any?).invoke(o)
            }
            9 -> {
                // Kind 9 installs content negotiation, retry and timeout first. Each extra block
                // then runs in list order on the same config, so it can add plugins or change the
                // ones already installed.
                val config = o as HttpClientConfig<*>
                val plugins = secondary as ArrayList<(HttpClientConfig<*>) -> Any?>
                val provider = primary as HttpClientProvider
                config.install(io.ktor.client.plugins.contentnegotiation.ContentNegotiation, ClientPluginSetup(provider, 0))
                config.install(io.ktor.client.plugins.HttpRequestRetry, PluginConfigBlock(8))
                config.install(io.ktor.client.plugins.HttpTimeout, ClientPluginSetup(provider, 1))
                for (plugin in plugins) {
                    plugin(config)
                }
            }
            10 -> {
                // Kind 10 is a click handler. It ignores the view and opens the URL held in
                // `secondary` through the fragment's context.
                o as View
                UiUtils.openUrl((primary as MoreFragment).W(), secondary as String)
            }
            11 -> {
                // Kind 11 type-checks its inputs and cancels the pending call on completion.
                o as Throwable?
                secondary as CallOwner
                (primary as PendingCall).cancel(null)
            }
            12 -> {
                // Kind 12 requires a non-null playback state. While a seek is active, the play
                // icon and slider value are left alone so the drag is not overwritten. The label
                // shows the seek target at full opacity. For example, position 30000 with
                // seekPosition 45000 formats 45000 at alpha 1.0 and leaves the slider untouched.
                val playback = (o as PlaybackState?)!!
                val status = playback.status
                val playPauseIcon = if (status == PlayerStatus.PLAYING) 2131231223 else 2131231226
                val loading = status == PlayerStatus.LOADING
                val seekPosition = playback.seekPosition
                val seeking = seekPosition != null
                // Two binding types are accepted. A FragmentPlayerBinding is converted with
                // `asAudioPlayer()`, and anything else must be a FragmentAudioPlayerBinding.
                val binding = (primary as? ai.transcription.recorder.voice.summarize.databinding.FragmentPlayerBinding)?.asAudioPlayer() ?: primary as FragmentAudioPlayerBinding
                binding.loadingIndicator.isVisible = loading
                val playPauseButton = binding.playPauseButton
                val seekSlider = binding.seekSlider
                val position = playback.position
                if (!seeking) {
                    playPauseButton.setImageResource(playPauseIcon)
                    seekSlider.value = position.toFloat()
                }
                val shownPosition = seekPosition ?: position
                val positionAlpha = if (seeking) 1.0f else 0.6f
                val positionText = binding.positionText
                positionText.text = Formatters.formatDuration(shownPosition)
                positionText.alpha = positionAlpha
                val duration: Number? = playback.duration
                // A null duration leaves the slider range and the duration label as they were.
                // Otherwise the range becomes 0 to the duration in the same units as the position.
                if (duration != null) {
                    val durationMs = duration.toLong()
                    seekSlider.valueFrom = 0.0f
                    seekSlider.valueTo = durationMs.toFloat()
                    val durationText = binding.durationText
                    durationText.text = Formatters.formatDuration(durationMs)
                    durationText.alpha = 0.6f
                }
                // While loading, the controls are disabled and faded to 0.2.
                for (view in listOf<View>(playPauseButton, binding.rewindButton, binding.forwardButton, seekSlider)) {
                    view.isEnabled = !loading
                    view.alpha = if (loading) 0.2f else 1.0f
                }
                if (status == PlayerStatus.ERROR) {
                    // Any exception thrown while building or showing the snackbar is caught. The
                    // same message is then shown through the fragment-message path and logged at
                    // level 2.
                    val fragment = secondary as PlayerFragment
                    // Fall back to a toast when the snackbar cannot be shown
                    runCatching {
                        ActionDispatcher.showSnackbar(
                            fragment.binding.root, 2132017344, 2131231185, null, 2131099792, -2, null,
                            fragment.viewLifecycleOwner, null, null, null, 32040
                        )
                    }.onFailure { error ->
                        ActionDispatcher.showFragmentMessage(fragment, 2132017344, null, 30)
                        Logger.log(2, null, error)
                    }
                }
            }
            13 -> {
                // Kind 13 forwards only changes of the given class. A null change is never an
                // instance, so it is dropped. `trySend` does not suspend, and its result is
                // ignored, so a value refused by a full or closed channel is lost.
                val change = o as PostgresAction?
                if ((primary as KClass<*>).isInstance(change)) {
                    (secondary as ProducerScope<Any?>).trySend(change)
                }
            }
            14 -> {
                val state = o as RecordingState?
                val idle = state == RecordingState.IDLE
                val recording = state == RecordingState.RECORDING
                val paused = state == RecordingState.PAUSED
                val fragment = primary as RecordFragment
                // Entering IDLE clears the waveform and redraws it empty.
                if (idle) {
                    val waveform = fragment.requireBinding().waveform
                    waveform.reset()
                    waveform.invalidate()
                }
                val binding = secondary as FragmentRecordBinding
                binding.startButton.isVisible = idle
                binding.pauseButton.isVisible = recording
                binding.recordingIndicator.isVisible = recording
                binding.resumeButton.isVisible = paused
                // Paused gets a thicker 2dp stroke in its own colour. Every other state uses 1dp.
                val strokeColorRes = if (paused) 2131100493 else 2131099804
                val timerColorAttr = if (recording) 2130968886 else 2130969032
                val strokeWidth = if (paused) Dimensions.dpToPx(2) else Dimensions.dpToPx(1)
                val strokeColor = FragmentUtils.color(strokeColorRes, fragment)
                val recordCard = binding.recordCard
                recordCard.strokeColor = strokeColor
                binding.timerText.setTextColor(UiUtils.fragmentThemeColor(timerColorAttr, fragment))
                recordCard.strokeWidth = strokeWidth
                // Stop and discard are enabled and opaque only while recording or paused.
                // Otherwise they are disabled and faded to 0.33.
                val active = recording || paused
                binding.waveform.alpha = if (recording) 1.0f else 0.5f
                val stopButton = binding.stopButton
                stopButton.isEnabled = active
                stopButton.alpha = if (active) 1.0f else 0.33f
                val controlsAlpha = if (active) 1.0f else 0.33f
                val discardButton = binding.discardButton
                discardButton.alpha = controlsAlpha
                discardButton.isEnabled = active
                // A snackbar appears for every non-null state other than IDLE and RECORDING,
                // including PAUSED.
                if (state != null && state != RecordingState.IDLE && state != RecordingState.RECORDING) {
                    // Compiled when-mapping table of the recording state enum
                    val switchMap = RecordingStateMappings.`$SwitchMap$unnamed$RecordingState`
                    // Message, icon and colour come from the same mapped value. Values other than
                    // 2, 3 and 4 fall back to the defaults, and only value 3 gets a different
                    // colour.
                    val messageRes = when (switchMap[state.ordinal]) {
                        2 -> 2132017686
                        3 -> 2132017701
                        4 -> 2132017700
                        else -> 2132017694
                    }
                    val iconRes = when (switchMap[state.ordinal]) {
                        2 -> 2131231176
                        3 -> 2131231178
                        4 -> 2131231222
                        else -> 2131231185
                    }
                    val colorRes = when (switchMap[state.ordinal]) {
                        3 -> 2131099803
                        else -> 2131099792
                    }
                    val anchor = fragment.requireBinding().recordCard
                    val owner = fragment.u()
                    // The snackbar is anchored on the record card and tied to the fragment's
                    // lifecycle owner.
                    ActionDispatcher.showSnackbar(anchor, messageRes, iconRes, null, colorRes, 0, null, owner, null, null, null, 15784)
                }
            }
            15 -> return bindCatalogSections(o)
            // Kind 16 forwards the runnable and `secondary` to the store and returns whatever the
            // store's dispatch produces.
            16 -> return (primary as Store).dispatch(o as Runnable, secondary)
            17 -> return bindTranscribeState(o)
            18 -> return bindBulletPoints(o)
            19 -> return bindSummary(o)
            20 -> {
                // Kind 20 receives the slider value and truncates it to a long position. The
                // player seeks there, then looks up the segment at that position. A result of -1
                // means no segment, and no scroll happens.
                val floatValue = o as Float
                val fragment = primary as TranscriptPlayerFragment
                val player = fragment.player()
                val position = floatValue.toLong()
                player.seekTo(position)
                val segment = fragment.player().segmentIndexAt(position)
                if (segment != -1) {
                    ViewAnimations.smoothScrollTo((secondary as FragmentTranscriptBinding).segmentsList, 1000.0f, segment, -1)
                }
            }
            else -> {
                // Handles every other kind, including negative ones and those above 20. It applies
                // the same playback rules as kind 12 to a PlayerControlsBinding. On error, the
                // snackbar is anchored to the player card.
                val playback = (o as PlaybackState?)!!
                val status = playback.status
                val playPauseIcon = if (status == PlayerStatus.PLAYING) 2131231223 else 2131231226
                val loading = status == PlayerStatus.LOADING
                val seekPosition = playback.seekPosition
                val seeking = seekPosition != null
                val controls = primary as PlayerControlsBinding
                controls.loadingIndicator.isVisible = loading
                val playPauseButton = controls.playPauseButton
                val seekSlider = controls.seekSlider
                val position = playback.position
                if (!seeking) {
                    playPauseButton.setImageResource(playPauseIcon)
                    seekSlider.value = position.toFloat()
                }
                val shownPosition = seekPosition ?: position
                val positionAlpha = if (seeking) 1.0f else 0.6f
                val positionText = controls.positionText
                positionText.text = Formatters.formatDuration(shownPosition)
                positionText.alpha = positionAlpha
                val duration: Number? = playback.duration
                if (duration != null) {
                    val durationMs = duration.toLong()
                    seekSlider.valueFrom = 0.0f
                    seekSlider.valueTo = durationMs.toFloat()
                    val durationText = controls.durationText
                    durationText.text = Formatters.formatDuration(durationMs)
                    durationText.alpha = 0.6f
                }
                for (view in listOf<View>(
                    playPauseButton, seekSlider, controls.rewindButton, controls.forwardButton
                )) {
                    view.isEnabled = !loading
                    view.alpha = if (loading) 0.2f else 1.0f
                }
                // Snackbar failures are caught here too, then shown as a fragment message and
                // logged.
                if (status == PlayerStatus.ERROR) {
                    val fragment = secondary as TranscriptPlayerFragment
                    // Fall back to a toast when the snackbar cannot be shown
                    runCatching {
                        ActionDispatcher.showSnackbar(
                            fragment.requireBinding().playerControls.playerCard, 2132017344,
                            2131231185, null, 2131099792, -2, null, fragment.u(), null, null, null, 32040
                        )
                    }.onFailure { error ->
                        ActionDispatcher.showFragmentMessage(fragment, 2132017344, null, 30)
                        Logger.log(2, null, error)
                    }
                }
            }
        }
        // Reached by every branch that does not return early, so those branches yield Unit.
        return Unit
    }
}
