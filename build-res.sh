#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied the
# .aar files to target/aar/<scope>/.
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) goes into target/classes
#     (compile/provided/runtime scope) or target/test-classes (test scope)
#  2. aapt v1: app res + every non-test AAR's res -> target/resources.ap_ + R.java for
#     the app package and every library package that has resources
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
APP_PKG=${APP_PKG:-com.quarenex.leveler}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
B=$(pwd); T=$B/target; GEN=$T/generated-sources/aapt; X=$T/aar-x
rm -rf "$GEN" "$X"; mkdir -p "$GEN" "$X" "$T/classes" "$T/test-classes/com/android/tools"

res=(-S "$B/src/main/res"); pkgs=()
for aar in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")"); d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  [ "$scope" = test ] && continue
  if [ -d "$d/res" ]; then
    # aapt2-only syntax -> aapt v1: <id name=".."/> and format= on android: attrs in styleables
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    # aapt v1 does not accept forward references to ids declared later in a layout
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then   # only libraries that declare resources need an R class
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf "%s\n" "${pkgs[@]}" com.quarenex.bebase | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
