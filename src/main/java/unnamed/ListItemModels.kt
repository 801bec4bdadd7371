package unnamed

/**
 * Row models of the app's lists, one per [RecordingDiffCallback] kind. Each holds the fields its
 * row shows; identity is the field the diff callback compares, content equality is `equals`.
 */

/** Kind 0: a purchasable product, identified by its store id. */
data class ProductKey(@JvmField val id: String?)

/** Kind 2: a recording row, identified by its creation time. */
data class RecordingWrapper(@JvmField val recording: AndroidRecording)

/** Kind 3: a detail row for a stored entry, identified by the entry's id. */
data class DetailRecord(@JvmField val entry: RecordEntry)

/** The stored entry a [DetailRecord] shows. */
data class RecordEntry(@JvmField val id: Long, @JvmField val title: String?)

/** Kind 7: a theme choice (the theme's number). */
data class ThemeItem(@JvmField val theme: Int, @JvmField val selected: Boolean)

/** Kind 11: a section header, identified by its type. */
data class ListHeader(@JvmField val type: Int, @JvmField val title: String?)

/** Kind 13: an icon choice, identified by its drawable. */
data class IconEntry(@JvmField val icon: Int, @JvmField val selected: Boolean)

/** Kind 14: a row with progress, identified by [id]. */
data class ProgressItem(@JvmField val id: Int, @JvmField val progress: Int)

/** Kind 16: a settings row (switch or action), identified by its option (the row's [SettingItem.type]). */
abstract class ToggleItem(@JvmField val option: Any?)

/** Kind 17: an installable app, identified by its package name. */
data class PackageInfo(val packageName: String, val label: String?)

/** Kind 19: a row identified by both numbers. */
data class PairItem(@JvmField val first: Int, @JvmField val second: Int)

/** Kind 20: a transcript segment; identified by [ref]'s key when it has one, else by [id]. */
data class SegmentWrapper(@JvmField val id: String?, @JvmField val ref: SegmentRef?, @JvmField val text: String?)

/** Reference of a [SegmentWrapper] to its stored segment. */
data class SegmentRef(@JvmField val key: SegmentKey)

/** The stored key of a segment. */
data class SegmentKey(@JvmField val value: String?)

/** Kind 21: a count row, identified by the count. */
data class CountItem(@JvmField val count: Int)

/** Default kind: a row identified by its title. */
data class TitledItem(@JvmField val title: String)

/** Kind 10: a card row with a title and a subtitle ([MultiViewAdapter] view type 0). */
data class CardItem(@JvmField val title: String?, @JvmField val subtitle: String?)

/** Kind 24: a label/value row; each is a string resource id or text ([MultiViewAdapter] other view types). */
data class DetailItem(@JvmField val label: Any?, @JvmField val value: Any?)

/**
 * Kind 8: one transcript segment in the export preview, with the chosen format and whether
 * timestamps and speakers are shown.
 */
data class SegmentListItem(
    val segment: Segment?,
    val speakerInfo: String?,
    val text: String?,
    val option: ExportFormat,
    val showTimeStamps: Boolean,
    val showSpeakers: Boolean,
)
