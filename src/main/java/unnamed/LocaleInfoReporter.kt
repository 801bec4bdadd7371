/*
 * Builds a feedback analytics event from the current user profile, the device's default locale and
 * the view model's latest answer pair, then logs it through AnalyticsHolder.
 */
package unnamed

import kotlinx.coroutines.flow.first

suspend fun UserFeedbackFragment.localeInfoReporter() {
    val userProfile = SupabaseUserManager.userState.value
    val country = java.util.Locale.getDefault().getDisplayCountry(java.util.Locale.ENGLISH)
    val language = java.util.Locale.getDefault().getDisplayLanguage(java.util.Locale.ENGLISH)
    // Suspends until the combiner flow emits, then keeps only that first pair; its first and
    // second values become the two answers.
    val combiner = viewModel.combiner.first()

    // A null or empty profile field, including a missing profile, is sent as "-"; country and
    // language are English display names.
    AnalyticsHolder.log(
        FeedbackEvent(
            userId = userProfile?.userId.let { fbUid ->
                if (fbUid.isNullOrEmpty()) {
                    "-"
                } else {
                    fbUid
                }
            },
            userNetworkCountry = userProfile?.networkCountry.let { sbNw ->
                if (sbNw.isNullOrEmpty()) {
                    "-"
                } else {
                    sbNw
                }
            },
            userDeviceCountry = country,
            userDeviceLanguage = language,
            userName = userProfile?.displayName.let { name ->
                if (name.isNullOrEmpty()) {
                    "-"
                } else {
                    name
                }
            },
            answerOne = StringChecks.truncate(99, combiner.first),
            answerTwo = StringChecks.truncate(99, combiner.second),
        )
    )
}
