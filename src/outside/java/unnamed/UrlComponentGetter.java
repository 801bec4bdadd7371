/*
 * A lazy getter that cuts one component out of the full URL string url.v, chosen by
 * componentIndex: 0 query, 1 path with query, 2 user, 3 password, any other value fragment.
 * Positions come from character searches, some starting url.x.b's length plus 3 characters in; a
 * missing delimiter gives "", and a null user or password field gives null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UrlComponentGetter implements Kj0 {

    public final int componentIndex;
    public final GI1 url;

    public UrlComponentGetter(GI1 url, int i) {
        this.componentIndex = i;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        GI1 url = this.url;
        switch (this.componentIndex) {
            case 0:
                // query: between '?' and '#'
                int queryStart = gv1.s0(url.v, '?', 0, 6) + 1;
                if (queryStart == 0) {
                    return "";
                }
                String urlString = url.v;
                int queryEnd = gv1.s0(urlString, '#', queryStart, 4);
                if (queryEnd == -1) {
                    String substring = urlString.substring(queryStart);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    return substring;
                }
                String substring2 = urlString.substring(queryStart, queryEnd);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                return substring2;
            case 1:
                // path and query: from the first '/' after the scheme up to '#'
                int pathStart = gv1.s0(url.v, '/', url.x.b.length() + 3, 4);
                if (pathStart == -1) {
                    return "";
                }
                String urlString2 = url.v;
                int pathEnd = gv1.s0(urlString2, '#', pathStart, 4);
                if (pathEnd == -1) {
                    String substring3 = urlString2.substring(pathStart);
                    Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                    return substring3;
                }
                String substring4 = urlString2.substring(pathStart, pathEnd);
                Intrinsics.checkNotNullExpressionValue(substring4, "substring(...)");
                return substring4;
            case 2:
                // user: after the scheme up to ':' or '@'
                String user = url.h;
                // A null field means no user and an empty one gives ""; only a non-empty user is
                // cut from the string.
                if (user == null) {
                    return null;
                }
                if (user.length() == 0) {
                    return "";
                }
                int length = url.x.b.length() + 3;
                String urlString3 = url.v;
                String substring5 = urlString3.substring(length, gv1.u0(urlString3, new char[]{':', '@'}, length, false));
                Intrinsics.checkNotNullExpressionValue(substring5, "substring(...)");
                return substring5;
            case 3:
                // password: between ':' and '@'
                String password = url.i;
                if (password == null) {
                    return null;
                }
                if (password.length() == 0) {
                    return "";
                }
                int length2 = url.x.b.length() + 3;
                String urlString4 = url.v;
                String substring6 = urlString4.substring(gv1.s0(urlString4, ':', length2, 4) + 1, gv1.s0(urlString4, '@', 0, 6));
                Intrinsics.checkNotNullExpressionValue(substring6, "substring(...)");
                return substring6;
            default:
                // fragment: after '#'
                int fragmentStart = gv1.s0(url.v, '#', 0, 6) + 1;
                // 0 here means no '#' was found, so the fragment is "".
                if (fragmentStart != 0) {
                    String substring7 = url.v.substring(fragmentStart);
                    Intrinsics.checkNotNullExpressionValue(substring7, "substring(...)");
                    return substring7;
                }
                return "";
        }
    }
}
