#!/bin/sh
# Runs in generate-sources (exec-maven-plugin, cwd = project dir), after
# maven-dependency-plugin copied every AAR to target/aar/<scope>/<artifactId>.aar
#  1. classes.jar of each AAR -> target/classes (test-scope AARs -> target/test-classes)
#  2. aapt v1: R.java for the app + every AAR package that has resources, and target/resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -e
APP_PKG=org.cocos2dx.javascript
PKGS=com.garlaren.dsp
B=$(pwd)
T=$B/target
RES="-S src/main/res"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
for aar in "$T"/aar/*/*.aar; do
  d=${aar%.aar}
  unzip -qo "$aar" -d "$d"
  case "$d" in */aar/test/*) out=test-classes ;; *) out=classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/$out"
  if [ "$out" = classes ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 does not know the aapt2 shorthand <id name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' {} +
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_" \
  --extra-packages "$PKGS"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
