#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath has listed
# the AAR files in target/aar/main.txt (compile+runtime scope) and target/aar/test.txt (all scopes).
#  1. Unzips each AAR; its classes.jar (and libs/*.jar) go into target/classes (test-only AARs:
#     target/test-classes), since Maven puts no AAR on a class path.
#  2. Rewrites the AARs' res/ where Debian's aapt2 (Android 10) cannot read it, compiles them and
#     src/main/res, and links them against framework-res.apk with --stable-ids, so that every id the
#     code names keeps its value (src/main/stable-ids.txt).
#     Out: R.java for the app into target/generated-sources/r, a small R per other package (AARs and
#     the packages the code imports R from) whose inner classes extend the app's, and
#     target/android/resources.ap_, which Robolectric loads (test_config.properties).
# Usage: android-prepare.sh BASEDIR TARGET_DIR APP_PACKAGE
# Environment: AAPT2 (default aapt2), ANDROID_FRAMEWORK_RES (default Debian's framework-res.apk).
set -euo pipefail
basedir=$1; target=$2; pkg=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt2=${AAPT2:-aapt2}
if ! command -v "$aapt2" >/dev/null || [ ! -f "$framework" ]; then
  echo "android-prepare: needs Debian's aapt2 and android-framework-res (apt-get install aapt android-framework-res)" >&2
  exit 1
fi

work=$target/aar/x
rm -rf "$work" "$target/generated-sources/r" "$target/android" "$target/aar/flat"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/android" "$target/aar/flat"

IFS=: read -r -a main_aars < "$target/aar/main.txt" || true
IFS=: read -r -a all_aars < "$target/aar/test.txt" || true
declare -A is_main=()
for aar in "${main_aars[@]}"; do is_main[$aar]=1; done

unpack() { # AAR DEST: unzip AAR into $work/NAME and its jars into DEST
  local x=$work/$(basename "$1" .aar) j
  mkdir -p "$x"
  unzip -q -o "$1" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
}

flats=(); packages=()
shopt -s nullglob
for aar in "${main_aars[@]}"; do
  unpack "$aar" "$target/classes"
  name=$(basename "$aar" .aar); x=$work/$name
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then packages+=("$p"); fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # Debian 12's framework-res is API 29: drop resource dirs qualified -v30 and up (API 31+ attributes
    # and @android:color/system_* in material's values-v31, values-v34, color-v31).
    find "$x/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    # androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in styleable ColorStateListItem:
    # make it a local attr "android_lStar", so that R.styleable.ColorStateListItem_android_lStar, which
    # core's ColorStateListInflaterCompat reads, still exists.
    grep -rl 'android:lStar' "$x/res" | xargs -r sed -i \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's# android:lStar="[^"]*"##g' || true
    # <macro name="m">v</macro> (material >= 1.6) is newer than this aapt2: every "@macro/m" becomes v.
    if grep -rq '<macro ' "$x/res"; then
      grep -rh '<macro ' "$x/res" | sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1"|\2"|g; s|@macro/\1<|\2<|g#p' > "$x/macros.sed"
      echo '/^ *<macro /d' >> "$x/macros.sed"
      grep -rl '<macro \|@macro/' "$x/res" | xargs -r sed -i -f "$x/macros.sed"
    fi
    "$aapt2" compile --dir "$x/res" -o "$target/aar/flat/$name.zip"
    flats+=(-R "$target/aar/flat/$name.zip")
  fi
done
for aar in "${all_aars[@]}"; do
  if [ -z "${is_main[$aar]:-}" ]; then unpack "$aar" "$target/test-classes"; fi
done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"

# The app's resources come last, so that they override the libraries'.
"$aapt2" compile --dir "$basedir/src/main/res" -o "$target/aar/flat/app.zip"
"$aapt2" link -o "$target/android/resources.ap_" -I "$framework" \
  --manifest "$basedir/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors \
  --stable-ids "$basedir/src/main/stable-ids.txt" \
  --custom-package "$pkg" --java "$target/generated-sources/r" \
  "${flats[@]}" -R "$target/aar/flat/app.zip"
r=$target/generated-sources/r/${pkg//.//}/R.java
sed -i 's/^\( *\)public static final class \([a-z_]*\) {/\1public static class \2 {/' "$r"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$r")
declare -A seen=([$pkg]=1)
# The code also imports R from these packages (unnamed: no import at all).
for p in "${packages[@]}" unnamed "$pkg.transcribe" com.google.firebase.abt; do
  if [ -n "${seen[$p]:-}" ]; then continue; fi
  seen[$p]=1
  mkdir -p "$target/generated-sources/r/${p//.//}"
  {
    echo "package $p;"
    echo "/** Generated by android-prepare.sh: the ids of the app's R, inherited. */"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $pkg.R.$t {}"; done
    echo "}"
  } > "$target/generated-sources/r/${p//.//}/R.java"
done
cp "$basedir/src/main/AndroidManifest.xml" "$target/android/AndroidManifest.xml"
echo "android-prepare: ${#main_aars[@]} AARs (+$((${#all_aars[@]} - ${#main_aars[@]})) for tests), R for $pkg and $((${#seen[@]} - 1)) other packages"
