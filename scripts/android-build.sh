#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies (AAR files in target/aar/{main,test}).
#  - puts the classes of every unpacked AAR on the class path (target/classes, or target/test-classes for test-only AARs)
#  - compiles app + AAR resources with aapt 1 into target/app.ap_ and R.java for the app, extra and AAR packages
#  - writes com/android/tools/test_config.properties so Robolectric loads that .ap_ (binary resources mode)
set -euo pipefail
BASE=$1; T=$2
APP_PKG=com.cyletro.xiniu
EXTRA_PKGS=com.xy.vpnsdk
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
cd "$BASE"

# $1 = dir of copied .aar files, $2 = where to unzip each AAR, $3 = class output dir, $4 = dir of AARs to skip
unpack_aars() {
  rm -rf "$2"; mkdir -p "$2" "$3"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    [ -n "${4:-}" ] && [ -f "$4/$(basename "$a")" ] && continue
    d="$2/$(basename "$a" .aar)"
    unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$3"; fi
    done
  done
}
unpack_aars "$T/aar/main" "$T/aars" "$T/classes"
unpack_aars "$T/aar/test" "$T/test-aars" "$T/test-classes" "$T/aar/main"   # test-only AARs

# aapt 1 compatibility fixes for AAR value files written by newer AGP/aapt2:
#  <id name="x"/>  ->  <item type="id" name="x"/>;  drop format="..." on android:* attrs (aapt 1: "already been defined")
find "$T/aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
  s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g;
  s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g;'
#  forward references "@id/x" (aapt2 accepts ids declared only by an aapt2-generated values file) -> "@+id/x"
find "$T/aars" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

RES=(-S src/main/res)
PKGS=$EXTRA_PKGS
for d in "$T"/aars/*/; do
  if [ -d "${d}res" ]; then
    RES+=(-S "${d}res")
    pkg=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    PKGS="$PKGS:$pkg"
  fi
done
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" \
  -J "$GEN" -F "$T/app.ap_" --extra-packages "$PKGS"

CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
PROPS
