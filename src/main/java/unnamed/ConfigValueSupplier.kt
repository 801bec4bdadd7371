/*
 * Supplies one value on demand, chosen by the integer kind given at construction. Each invoke call
 * runs a single when branch and builds a fresh result, so nothing is shared or cached between
 * calls. Kinds 0 to 8 return wrappers, a flag, a state object or a country name. Kind 9 returns a
 * fixed list of paired string resources, and every other kind returns a list of clips that each
 * carry a random version.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.version_info.VersionInfoFragment

import android.content.Context
import android.telephony.TelephonyManager

import java.util.Locale

/**
 * Supplies the value selected by [kind]. The [VersionInfoFragment] constructor selects the version clips.
 */
class ConfigValueSupplier(val kind: Int) : ValueProvider {

    /**
     * Passes kind 10. No branch of invoke names 10, so it falls to the else branch and always
     * yields the version clips.
     */
    constructor(fragment: VersionInfoFragment) : this(10)

    /**
     * The result is built anew on every call, so two calls return distinct objects, and for the
     * else branch the random versions differ too.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ListWrapper(ItemElement, 0)
            1 -> ListWrapper(EntryElement, 0)
            2 -> ListWrapper(RecordElement, 0)
            3 -> ValueDefaults.create()
            4 -> true
            5 -> ListWrapper(NodeElement, 0)
            6 -> ListWrapper(FieldElement, 0)
            7 -> {
                // Display name of the current network country
                val context = AppContextHolder.context
                // The system service comes from the shared application context held by
                // AppContextHolder, not from a fragment, so this branch needs no view or
                // lifecycle.
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // TelephonyManager reports this ISO code in lowercase, while Locale expects the
                // region in uppercase.
                val country = tm.networkCountryIso
                // With an empty language the display name is the region alone, shown in English
                // whatever the device language is. For example, "us" becomes "US" and gives
                // "United States".
                Locale("", country.uppercase()).getDisplayName(Locale.ENGLISH)
            }
            8 -> VersionInfoState(VersionInfoState.INITIAL)
            9 -> {
                // Pairs of string resources for each version entry
                val versionLabels = listOf(
                    VersionEntry(2132017953, 2132017904),
                    VersionEntry(2132017952, 2132017903),
                    VersionEntry(2132017951, 2132017902),
                    VersionEntry(2132017950, 2132017901),
                    VersionEntry(2132017949, 2132017900),
                    VersionEntry(2132017948, 2132017899),
                    VersionEntry(2132017947, 2132017898),
                    VersionEntry(2132017946, 2132017897),
                    VersionEntry(2132017945, 2132017896),
                    VersionEntry(2132017944, 2132017895),
                    VersionEntry(2132017943, 2132017894),
                    VersionEntry(2132017942, 2132017893),
                    VersionEntry(2132017941, 2132017892),
                    VersionEntry(2132017940, 2132017891),
                    VersionEntry(2132017939, 2132017890),
                    VersionEntry(2132017938, 2132017889),
                    VersionEntry(2132017937, 2132017888),
                    VersionEntry(2132017936, 2132017887),
                    VersionEntry(2132017935, 2132017886),
                    VersionEntry(2132017934, 2132017885),
                    VersionEntry(2132017933, 2132017884),
                    VersionEntry(2132017932, 2132017883),
                    VersionEntry(2132017931, 2132017882),
                    VersionEntry(2132017930, 2132017881),
                    VersionEntry(2132017929, 2132017880),
                    VersionEntry(2132017928, 2132017879),
                    VersionEntry(2132017927, 2132017878),
                    VersionEntry(2132017926, 2132017877),
                    VersionEntry(2132017925, 2132017876),
                    VersionEntry(2132017924, 2132017875),
                    VersionEntry(2132017923, 2132017874),
                    VersionEntry(2132017922, 2132017873),
                    VersionEntry(2132017921, 2132017872),
                    VersionEntry(2132017920, 2132017871),
                    VersionEntry(2132017919, 2132017870),
                    VersionEntry(2132017918, 2132017869),
                    VersionEntry(2132017917, 2132017868),
                    VersionEntry(2132017916, 2132017867),
                    VersionEntry(2132017915, 2132017866),
                    VersionEntry(2132017914, 2132017865),
                    VersionEntry(2132017913, 2132017864),
                    VersionEntry(2132017912, 2132017863),
                    VersionEntry(2132017911, 2132017862),
                    VersionEntry(2132017910, 2132017861),
                    VersionEntry(2132017909, 2132017860),
                    VersionEntry(2132017908, 2132017859),
                    VersionEntry(2132017907, 2132017858),
                    VersionEntry(2132017906, 2132017857),
                    VersionEntry(2132017905, 2132017856)
                )
                // There are 49 entries. Both IDs fall by one from each entry to the next, and the
                // second ID in an entry is always 49 less than the first, for example 2132017953
                // and 2132017904.
                versionLabels
            }
            else -> {
                // VersionInfoFragment.randomVersion is called once for each of the 15 clips. The
                // clips therefore get independent values, while the resource order stays fixed as
                // written.
                val versionClips = listOf(
                    VersionClip(2131231408, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231411, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231412, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231413, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231414, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231415, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231416, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231417, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231418, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231409, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231325, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231326, VersionInfoFragment.randomVersion()),
                    VersionClip(2131231327, VersionInfoFragment.randomVersion()),
                    VersionClip(2131230974, VersionInfoFragment.randomVersion()),
                    VersionClip(2131230975, VersionInfoFragment.randomVersion())
                )
                // The list is built eagerly, so all 15 random draws happen before the list is
                // returned.
                versionClips
            }
        }
    }
}
