#!/usr/bin/env bash
# Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#   $1 = project basedir, $2 = build dir (target), $3 = app package (R class package)
# Input : $2/aar-paths.txt  (written by maven-dependency-plugin:build-classpath, includeTypes=aar)
# Output: $2/aar/<name>/...            unpacked AARs
#         $2/classes/...               classes.jar (+ libs/*.jar) of every AAR, unpacked
#         $2/generated-sources/r/...   R.java for the app package and every library package
#         $2/resources.ap_             resource APK (app + library resources) for Robolectric
#         $2/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(mkdir -p "$2" && cd "$2" && pwd); PKG=$3
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
APK=$OUT/resources.ap_
GEN=$OUT/generated-sources/r
CFG=$OUT/generated-test-resources/robolectric/com/android/tools/test_config.properties

unzip_to() { # zip dest [unzip-args...]: extract with unzip if present, else with the JDK's jar tool
  local zip=$1 dest=$2; shift 2; mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -qo "$zip" -d "$dest" "$@"; else (cd "$dest" && jar xf "$zip"); fi
}

res_args=(); asset_args=(); pkgs=()
tr ':' '\n' < "$OUT/aar-paths.txt" | sed '/^$/d' > "$OUT/aar-list.new"
# keep aar-list.txt's timestamp unless the set of AARs changed (used by the up-to-date check)
if cmp -s "$OUT/aar-list.new" "$OUT/aar-list.txt"; then rm "$OUT/aar-list.new"; else mv "$OUT/aar-list.new" "$OUT/aar-list.txt"; fi
while read -r aar; do
  name=$(basename "$aar" .aar); dir=$OUT/aar/$name
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; unzip_to "$aar" "$dir"; touch "$dir/.stamp"
  fi
  # AAR code -> target/classes (on javac's and surefire's class path); skip META-INF
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    if [ ! -f "$j.extracted" ] || [ "$j" -nt "$j.extracted" ] || [ ! -d "$OUT/classes" ]; then
      if command -v unzip >/dev/null; then
        x=(); unzip -Z1 "$j" | grep -q '^META-INF/' && x=(-x 'META-INF/*')   # no "not matched" noise
        unzip -qo "$j" -d "$OUT/classes" "${x[@]}"
      else unzip_to "$j" "$OUT/classes"; fi
      touch "$j.extracted"
    fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
done < "$OUT/aar-list.txt"

# up-to-date check: skip aapt if nothing changed since the last run
if [ -f "$APK" ] && [ -f "$CFG" ] && [ -d "$GEN" ] && \
   [ -z "$(find "$MANIFEST" "$RES" "$OUT/aar-list.txt" "$0" -newer "$APK" 2>/dev/null | head -1)" ] && \
   [ -z "$( { [ -d "$ASSETS" ] && find "$ASSETS" -newer "$APK"; } 2>/dev/null | head -1)" ]; then
  echo "android-res.sh: resources up to date"; exit 0
fi

app_assets=(); [ -d "$ASSETS" ] && app_assets=(-A "$ASSETS")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$CFG")"
# -S order = precedence (left wins): app first, then AARs in Maven resolution order.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$RES" "${res_args[@]}" "${app_assets[@]}" "${asset_args[@]}" \
  -J "$GEN" --custom-package "$PKG" ${extra:+--extra-packages "$extra"} \
  -F "$APK.tmp"
mv "$APK.tmp" "$APK"

cat > "$CFG" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
echo "android-res.sh: R for $PKG + $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages; $(echo "${res_args[@]}" | wc -w | awk '{print $1/2}') AAR res dirs -> $APK"
