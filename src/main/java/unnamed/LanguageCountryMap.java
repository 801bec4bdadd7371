/*
 * Maps a lowercase two-letter language code, plus a few longer codes, to an uppercase two-letter
 * country code, and returns null for anything it does not know. The lookup switches on
 * String.hashCode and then checks equals, so an input only matches when both the hash and the
 * exact characters agree. The class also holds two shared static objects, a configured Json
 * instance and a coroutine scope, which are created once when the class is loaded and are not used
 * by the lookup.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.Json;

public abstract class LanguageCountryMap {
    /**
     * Built with the kotlinx.serialization Json builder function, which starts from the settings
     * of Json.Default and applies the builder lambda SwitchLambda(4) to them.
     */
    public static final Json countryCache = JsonKt.Json(Json.Default, new SwitchLambda(4));
    /**
     * CoroutineScope adds its own Job because the given context holds none, so work launched here
     * runs on Dispatchers.Default, is not tied to any screen's lifecycle and stops only when
     * cancelled through this scope.
     */
    public static final kotlinx.coroutines.CoroutineScope coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());

    /**
     * Matching is exact and case sensitive: "EN" or "en-US" return null, and only the literal
     * "zh-TW" has its own entry, so "zh-CN" gives null while "zh" gives "CN". Several languages
     * share one country, as "nn" and "no" both give "NO", so the mapping cannot be reversed.
     */
    public static String getCountryForLanguage(String language) {
        // A null argument is rejected here with an exception instead of being mapped to null.
        Intrinsics.checkNotNullParameter(language, "language");
        // Each case label is the hash of the code it checks. For a two-letter code the hash is 31
        // times the first char plus the second: for "af" that is 97 * 31 + 102 = 3109. The equals
        // check in each case keeps a different string with the same hash from matching.
        switch (language.hashCode()) {
            // Each case returns its country on a match and null otherwise, so a hash collision
            // with an unlisted string also ends in null instead of trying later cases.
            case 3109: if (language.equals("af")) { return "ZA"; } else { return null; }
            case 3116: if (language.equals("am")) { return "ET"; } else { return null; }
            case 3121: if (language.equals("ar")) { return "AE"; } else { return null; }
            case 3129: if (language.equals("az")) { return "AZ"; } else { return null; }
            case 3139: if (language.equals("be")) { return "BY"; } else { return null; }
            case 3141: if (language.equals("bg")) { return "BG"; } else { return null; }
            case 3148: if (language.equals("bn")) { return "BD"; } else { return null; }
            case 3153: if (language.equals("bs")) { return "BA"; } else { return null; }
            case 3166: if (language.equals("ca")) { return "ES"; } else { return null; }
            case 3180: if (language.equals("co")) { return "FR"; } else { return null; }
            case 3184: if (language.equals("cs")) { return "CZ"; } else { return null; }
            case 3190: if (language.equals("cy")) { return "GB"; } else { return null; }
            case 3197: if (language.equals("da")) { return "DK"; } else { return null; }
            case 3201: if (language.equals("de")) { return "DE"; } else { return null; }
            case 3239: if (language.equals("el")) { return "GR"; } else { return null; }
            case 3241: if (language.equals("en")) { return "UK"; } else { return null; }
            // This case has no return, so control falls into the "es" case below; "eo" fails that
            // equals check and the method returns null.
            case 3242: language.equals("eo");
            case 3246: if (language.equals("es")) { return "ES"; } else { return null; }
            case 3247: if (language.equals("et")) { return "EE"; } else { return null; }
            case 3248: if (language.equals("eu")) { return "ES"; } else { return null; }
            case 3259: if (language.equals("fa")) { return "IR"; } else { return null; }
            case 3267: if (language.equals("fi")) { return "FI"; } else { return null; }
            case 3276: if (language.equals("fr")) { return "FR"; } else { return null; }
            case 3283: if (language.equals("fy")) { return "NL"; } else { return null; }
            case 3290: if (language.equals("ga")) { return "IE"; } else { return null; }
            case 3293: if (language.equals("gd")) { return "GB"; } else { return null; }
            case 3301: if (language.equals("gl")) { return "ES"; } else { return null; }
            case 3310: if (language.equals("gu")) { return "IN"; } else { return null; }
            case 3321: if (language.equals("ha")) { return "NG"; } else { return null; }
            case 3329: if (language.equals("hi")) { return "IN"; } else { return null; }
            case 3338: if (language.equals("hr")) { return "HR"; } else { return null; }
            case 3340: if (language.equals("ht")) { return "HT"; } else { return null; }
            case 3341: if (language.equals("hu")) { return "HU"; } else { return null; }
            case 3345: if (language.equals("hy")) { return "AM"; } else { return null; }
            case 3355: if (language.equals("id")) { return "ID"; } else { return null; }
            case 3358: if (language.equals("ig")) { return "NG"; } else { return null; }
            case 3370: if (language.equals("is")) { return "IS"; } else { return null; }
            case 3371: if (language.equals("it")) { return "IT"; } else { return null; }
            case 3374: if (language.equals("iw")) { return "IL"; } else { return null; }
            case 3383: if (language.equals("ja")) { return "JP"; } else { return null; }
            case 3391: if (language.equals("ji")) { return "IL"; } else { return null; }
            case 3405: if (language.equals("jw")) { return "ID"; } else { return null; }
            case 3414: if (language.equals("ka")) { return "GE"; } else { return null; }
            case 3424: if (language.equals("kk")) { return "KZ"; } else { return null; }
            case 3426: if (language.equals("km")) { return "KH"; } else { return null; }
            case 3427: if (language.equals("kn")) { return "IN"; } else { return null; }
            case 3428: if (language.equals("ko")) { return "KR"; } else { return null; }
            case 3434: if (language.equals("ku")) { return "TR"; } else { return null; }
            case 3438: if (language.equals("ky")) { return "KG"; } else { return null; }
            // Falls through the same way into the "lb" case, so "la" ends with null.
            case 3445: language.equals("la");
            case 3446: if (language.equals("lb")) { return "LU"; } else { return null; }
            case 3459: if (language.equals("lo")) { return "LA"; } else { return null; }
            case 3464: if (language.equals("lt")) { return "LT"; } else { return null; }
            case 3466: if (language.equals("lv")) { return "LV"; } else { return null; }
            case 3482: if (language.equals("mg")) { return "MG"; } else { return null; }
            case 3484: if (language.equals("mi")) { return "NZ"; } else { return null; }
            case 3486: if (language.equals("mk")) { return "MK"; } else { return null; }
            case 3487: if (language.equals("ml")) { return "IN"; } else { return null; }
            case 3489: if (language.equals("mn")) { return "MN"; } else { return null; }
            case 3493: if (language.equals("mr")) { return "IN"; } else { return null; }
            case 3494: if (language.equals("ms")) { return "MY"; } else { return null; }
            case 3495: if (language.equals("mt")) { return "MT"; } else { return null; }
            case 3500: if (language.equals("my")) { return "MM"; } else { return null; }
            case 3511: if (language.equals("ne")) { return "NP"; } else { return null; }
            case 3518: if (language.equals("nl")) { return "NL"; } else { return null; }
            case 3520: if (language.equals("nn")) { return "NO"; } else { return null; }
            case 3521: if (language.equals("no")) { return "NO"; } else { return null; }
            case 3531: if (language.equals("ny")) { return "MW"; } else { return null; }
            case 3569: if (language.equals("pa")) { return "IN"; } else { return null; }
            case 3580: if (language.equals("pl")) { return "PL"; } else { return null; }
            case 3587: if (language.equals("ps")) { return "AF"; } else { return null; }
            case 3588: if (language.equals("pt")) { return "PT"; } else { return null; }
            case 3645: if (language.equals("ro")) { return "RO"; } else { return null; }
            case 3651: if (language.equals("ru")) { return "RU"; } else { return null; }
            case 3653: if (language.equals("rw")) { return "RW"; } else { return null; }
            case 3665: if (language.equals("sd")) { return "PK"; } else { return null; }
            case 3670: if (language.equals("si")) { return "LK"; } else { return null; }
            case 3672: if (language.equals("sk")) { return "SK"; } else { return null; }
            case 3673: if (language.equals("sl")) { return "SI"; } else { return null; }
            case 3674: if (language.equals("sm")) { return "WS"; } else { return null; }
            case 3675: if (language.equals("sn")) { return "ZW"; } else { return null; }
            case 3676: if (language.equals("so")) { return "SO"; } else { return null; }
            case 3678: if (language.equals("sq")) { return "AL"; } else { return null; }
            case 3679: if (language.equals("sr")) { return "RS"; } else { return null; }
            case 3681: if (language.equals("st")) { return "LS"; } else { return null; }
            case 3682: if (language.equals("su")) { return "ID"; } else { return null; }
            case 3683: if (language.equals("sv")) { return "SE"; } else { return null; }
            case 3684: if (language.equals("sw")) { return "TZ"; } else { return null; }
            case 3693: if (language.equals("ta")) { return "IN"; } else { return null; }
            case 3697: if (language.equals("te")) { return "IN"; } else { return null; }
            case 3699: if (language.equals("tg")) { return "TJ"; } else { return null; }
            case 3700: if (language.equals("th")) { return "TH"; } else { return null; }
            case 3703: if (language.equals("tk")) { return "TM"; } else { return null; }
            case 3704: if (language.equals("tl")) { return "PH"; } else { return null; }
            case 3710: if (language.equals("tr")) { return "TR"; } else { return null; }
            case 3712: if (language.equals("tt")) { return "RU"; } else { return null; }
            case 3730: if (language.equals("ug")) { return "CN"; } else { return null; }
            // "uk" is read as a language here and gives "UA"; the input is always treated as a
            // language code, never as a country.
            case 3734: if (language.equals("uk")) { return "UA"; } else { return null; }
            case 3741: if (language.equals("ur")) { return "PK"; } else { return null; }
            case 3749: if (language.equals("uz")) { return "UZ"; } else { return null; }
            case 3763: if (language.equals("vi")) { return "VN"; } else { return null; }
            case 3824: if (language.equals("xh")) { return "ZA"; } else { return null; }
            case 3856: if (language.equals("yi")) { return "IL"; } else { return null; }
            case 3862: if (language.equals("yo")) { return "NG"; } else { return null; }
            // Only the bare "zh" matches here; a regional form such as "zh-TW" has a different
            // hash and its own case below.
            case 3886: if (language.equals("zh")) { return "CN"; } else { return null; }
            case 3899: if (language.equals("zu")) { return "ZA"; } else { return null; }
            // Three-letter hashes add one more step: "haw" is 104 * 961 + 97 * 31 + 119 = 103070.
            // The "ceb" case has no return and falls into the "haw" case, so it gives null.
            case 98368: language.equals("ceb");
            case 103070: if (language.equals("haw")) { return "US"; } else { return null; }
            // Falls through into the "zh-TW" case, which fails for "hmn" and returns null.
            case 103433: language.equals("hmn");
            // The five-character "zh-TW" has a hash far larger than any two- or three-letter one,
            // so it sits last among the ordered labels; the order of cases does not change which
            // one is chosen.
            case 115813762: if (language.equals("zh-TW")) { return "TW"; } else { return null; }
            // Any code whose hash has no case, such as an uppercase code or a longer regional tag,
            // returns null.
            default: return null;
        }
    }
}
