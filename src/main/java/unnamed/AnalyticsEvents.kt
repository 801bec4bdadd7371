package unnamed

/** Base of the events [AnalyticsHolder.log] turns into Firebase Analytics events. */
abstract class AnalyticsEventBase

/** Whether credit offers could be shown ("SUCCESS" / "FAILED"), logged as `are_offers_shown`. */
class AreOffersShownEvent(@JvmField val result: String) : AnalyticsEventBase()

/** The result of a billing setup, logged as `billing_connection_result`. */
class BillingConnectionEvent(@JvmField val responseCode: String, @JvmField val debugMessage: String) : AnalyticsEventBase()

/** Feedback a user sent from the feedback sheet, logged as `feedback_from_user`. */
class FeedbackEvent(
    @JvmField val userId: String,
    @JvmField val userNetworkCountry: String,
    @JvmField val userDeviceCountry: String,
    @JvmField val userDeviceLanguage: String,
    @JvmField val userName: String,
    @JvmField val answerOne: String?,
    @JvmField val answerTwo: String?,
) : AnalyticsEventBase()
