#!/bin/bash
# Called by maven-antrun-plugin in generate-sources (and generate-test-resources with "test").
# Input: AARs copied by maven-dependency-plugin into target/aars/main (runtime scope)
#        and target/aars/all (test scope); unzipped here into target/aars/x/<name>/.
# Output: AAR classes.jar (+ libs/*.jar) unzipped into target/classes (main) / target/test-classes (test-only),
#         R.java for the app package + every library package (aapt v1),
#         target/resources.ap_ (compiled resources + binary manifest) and
#         com/android/tools/test_config.properties for Robolectric's binary resource mode.
set -euo pipefail
BASE=${1:?basedir}; MODE=${2:-main}
T="$BASE/target"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)

# AAR res/ is written for aapt2; rewrite the aapt2-only spellings that aapt v1 rejects (each keeps
# the meaning): <id name=x/> == <item type="id" name=x/>; a format="..." on an android: attr inside
# declare-styleable only restates the framework's; "@id/x" -> "@+id/x" outside values/ lets aapt v1
# accept a forward reference, as aapt2 does.
aapt2_to_aapt1() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
  find "$res" -name '*.xml' -type f ! -path '*/values*/*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

explode() { # aar-file -> prints its unzipped dir
  local f=$1 d="$T/aars/x/$(basename "${1%.aar}")"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    aapt2_to_aapt1 "$d/res"
  fi
  echo "$d"
}

unzip_classes() { # aar-dir dest
  local d=$1 dest=$2
  mkdir -p "$dest"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$dest"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  rm -f "$dest/META-INF/MANIFEST.MF"
  return 0
}

if [ "$MODE" = test ]; then
  # AARs that only the tests bring (androidx.test:monitor from Robolectric, ...)
  for f in "$T"/aars/all/*.aar; do
    [ -e "$f" ] || continue
    [ -f "$T/aars/main/$(basename "$f")" ] && continue
    unzip_classes "$(explode "$f")" "$T/test-classes"
  done
  mkdir -p "$T/test-classes/com/android/tools"
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
PROPS
  exit 0
fi

[ -f "$FW" ] || { echo "missing $FW: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v aapt >/dev/null || { echo "missing aapt: apt-get install -y aapt android-framework-res" >&2; exit 1; }

S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for f in "$T"/aars/main/*.aar; do
  [ -e "$f" ] || continue
  d=$(explode "$f")
  unzip_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$EXTRA" \
  --min-sdk-version 21 --target-sdk-version 34 \
  -F "$T/resources.ap_"
echo "aapt: R for $APP_PKG + ${#PKGS[@]} extra packages, $(( ${#S_ARGS[@]} / 2 )) res dirs"
