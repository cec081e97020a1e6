#!/usr/bin/env bash
# The Android part of the Maven build (initialize phase): unpacks the AARs that copy-aars put in
# BUILD/aar, puts their classes into BUILD/classes (on every class path after it), and
# compiles src/main/res and src/main/assets with every AAR's res/ through Debian's aapt: R.java for
# the app's and each library's package into BUILD/generated-sources/r, the resource APK into
# BUILD/resources.ap_, and Robolectric's test_config.properties naming it.
set -euo pipefail
cd "$(dirname "$0")/.."
BUILD=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES=com.solralix.carerschat:us.zoom.videomeetings

mkdir -p "$BUILD/aar-unpacked"
for aar in "$BUILD"/aar/*.aar; do
  dir="$BUILD/aar-unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # aapt reads ids declared as <item type="id">, not the newer <id> tag
    [ ! -f "$dir/res/values/values.xml" ] || sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' "$dir/res/values/values.xml"
  fi
done

stamp="$BUILD/classes/.aar-classes"
if [ ! -f "$stamp" ] || [ -n "$(find "$BUILD/aar" -newer "$stamp")" ]; then
  mkdir -p "$BUILD/classes"
  for jar in "$BUILD"/aar-unpacked/*/classes.jar "$BUILD"/aar-unpacked/*/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$BUILD/classes"; fi
  done
  rm -f "$BUILD"/classes/META-INF/{MANIFEST.MF,*.SF,*.RSA}
  touch "$stamp"
fi

res_args=(-S src/main/res)
packages=$APP_PACKAGES
for dir in "$BUILD"/aar-unpacked/*; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages="$packages:$package"
done
mkdir -p src/main/assets "$BUILD/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$BUILD/generated-sources/r" -F "$BUILD/resources.ap_" \
  --extra-packages "$packages"

root=$(pwd)
mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$(cd "$BUILD" && pwd)/resources.ap_
android_custom_package=com.solralix.carersgarden
PROPS
