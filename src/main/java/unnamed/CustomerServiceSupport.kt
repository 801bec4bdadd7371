/*
 * Defines the contact dialog's topics, its UI model, a factory for the topic list, a lazy helper
 * and two user checks. Each topic's label string is the text shown to the user, and the factory
 * lists the topics in declaration order.
 */
package unnamed

/** What a customer-service request is about (the options of the contact dialog). */
enum class RecordingType(@JvmField val label: String) {
    RECORDING("Recording"),
    TRANSCRIPTION("Transcription"),
    SUMMARY("Summary"),
    CREDITS("Credits and payments"),
    ACCOUNT("Account"),
    OTHER("Other"),
}

/** What the contact dialog shows. */
data class CustomerServiceUiModel(
    val title: String,
    val description: String,
    val selectedItem: RecordingType?,
    val uiState: CustomerServiceViewModel.CustomerServiceState,
)

/** Lazily computed values. */
object LazyValues {
    /**
     * Kotlin's lazy uses synchronized initialisation by default, so the initializer runs at most
     * once even across threads.
     */
    @JvmStatic
    fun <T> of(initializer: () -> T): Lazy<T> = lazy(initializer)
}

/** Value makers picked by [kind] (16: the options of the contact dialog). */
class ValueFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        16 -> RecordingType.entries.toList()
        else -> throw IllegalArgumentException("Unknown value kind $kind")
    }
}

/** A user who bought minutes at least once. */
val RecapUser.isPaidUser: Boolean
    get() = (totalMinutesPurchased ?: 0L) > 0L

/** A user of an active business account. */
val RecapUser.isPremiumUser: Boolean
    get() = isActiveBusinessUser || isAdminBusinessUser
