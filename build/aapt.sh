#!/bin/bash
# Makes R.java for the app and for each AAR package that has resources, and the resource apk that
# Robolectric loads, with Debian's aapt. Args: <unpacked aar dir> <R source dir> <target dir>
set -e
AARS="$1"; RDIR="$2"; TARGET="$3"; BASE="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$RDIR" "$TARGET/classes/com/android/tools"
# each AAR: unpacked once into its own folder; its classes.jar goes into target/classes (on every class path)
for f in "$AARS"/*.aar; do
    d="${f%.aar}"
    [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$f"); }
done
if [ ! -f "$TARGET/classes/.aar-classes" ]; then
    for j in "$AARS"/*/classes.jar; do (cd "$TARGET/classes" && jar xf "$j"); done
    rm -rf "$TARGET/classes/META-INF"; touch "$TARGET/classes/.aar-classes"
fi
RES_ARGS=(); PKGS=()
for aar in $(find "$AARS" -name AndroidManifest.xml -printf '%h\n' | sort); do
    if [ -d "$aar/res" ] && [ -n "$(find "$aar/res" -type f | head -1)" ]; then RES_ARGS+=(-S "$aar/res"); fi
    if [ -s "$aar/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
    -S "$BASE/src/main/res" "${RES_ARGS[@]}" -A "$BASE/src/main/assets" -I "$FRAMEWORK" -J "$RDIR" \
    --extra-packages "$EXTRA" -F "$TARGET/resources.ap_"
cat > "$TARGET/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.client.tok
PROPS
