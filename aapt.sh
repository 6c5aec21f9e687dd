#!/usr/bin/env bash
# Run by the Maven build (pom.xml) from the project's root. Unpacks the AARs that Maven copied to
# target/aars (test-only ones to target/test-aars), puts their classes on the class path, and
# links the app's and the libraries' resources with Debian's aapt: R classes for the app and
# for every library package, the resources APK, and test_config.properties for Robolectric.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar/ids/values" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

unpack() { # aar, folder its classes go to
  local d="$t/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'
  done
  return 0
}
for a in "$t"/test-aars/*.aar; do unpack "$a" "$t/test-classes"; done
res=() pkgs=()
for a in "$t"/aars/*.aar; do
  unpack "$a" "$t/classes"
  d="$t/aar/$(basename "$a" .aar)"
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  # What aapt1 rejects: <id name="x"/>, and format="..." on <attr name="android:...">.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/(<attr name="android:[^"]*")[^>]*format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
done
# Library layouts use @id/x before any @+id/x: declare each such id up front.
{
  echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' "$t"/aar/*/res/layout* 2>/dev/null | sort -u |
    sed -E 's#@id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$t/aar/ids/values/ids.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S "$t/aar/ids" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.sydario.gsmwiegand
EOF
