package unnamed

import kotlinx.coroutines.flow.first

suspend fun UserFeedbackFragment.localeInfoReporter() {
    val userProfile = SupabaseUserManager.userState.value as UserProfile?
    val country = java.util.Locale.getDefault().getDisplayCountry(java.util.Locale.ENGLISH)
    // Country and language are named in English, so reported values don't vary with the device's
    // display language.
    val language = java.util.Locale.getDefault().getDisplayLanguage(java.util.Locale.ENGLISH)
    // Suspends until the combiner flow emits its first value, so the event is not logged before
    // then.
    val combiner = viewModel.combiner.first()

    // Missing or empty profile fields are reported as "-" rather than null or blank.
    analytics.logEvent(
        LocaleInfoEvent(
            contentFirebaseId = userProfile?.userId.let { fbUid ->
                if (fbUid.isNullOrEmpty()) {
                    "-"
                } else {
                    fbUid
                }
            },
            contentApiProvider = userProfile?.networkCountry.let { sbNw ->
                if (sbNw.isNullOrEmpty()) {
                    "-"
                } else {
                    sbNw
                }
            },
            metadata = country,
            contentSummaryProvider = language,
            itemurl = userProfile?.displayName.let { name ->
                if (name.isNullOrEmpty()) {
                    "-"
                } else {
                    name
                }
            },
            contentFileUploadProvider = StringChecks.truncate(99, combiner.first),
            contentTranscriptionProvider = StringChecks.truncate(99, combiner.second),
        )
    )
}
