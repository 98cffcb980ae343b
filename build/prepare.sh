#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin would: unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes on the class path
# (target/classes, or target/test-classes for test-only AARs), compiles the app's and the AARs'
# res with Debian's aapt 1 into target/resources.ap_ plus the library R classes, and tells
# Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar" "$T/aarres"

unpack_jar() { # jar, destination: classes plus Kotlin module files, no other META-INF
  unzip -qo "$1" -x 'META-INF/*' -d "$2"
  unzip -qo "$1" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
}

RES_DIRS=() PACKAGES=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    case $name in monitor-*|espresso-*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
    [ -f "$dir/classes.jar" ] && unpack_jar "$dir/classes.jar" "$dest"
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unpack_jar "$lib" "$dest"; done
    if [ -d "$dir/res" ]; then
      # Copies fixed for aapt 1: ids declared as items, no format on android: attrs in styleables,
      # @+id in layouts, no -v30+ qualifiers, percentages as fraction items.
      fixed=$T/aarres/$name
      rm -rf "$fixed"; cp -r "$dir/res" "$fixed"
      find "$fixed" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
      find "$fixed" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$fixed" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -d "$T/aarres/$name" ] && RES_DIRS+=(-S "$T/aarres/$name")
  case $name in monitor-*|espresso-*) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$T/aarres/$name" ] && PACKAGES+=("$pkg")
done

MANIFEST=$PWD/src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | grep -vx 'androidx.cardview' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -S src/main/res "${RES_DIRS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$EXTRA" -F "$T/resources.ap_"
# The app's and cardview's R classes are given in src/main/java.
rm -f "$GEN/com/welribex/blapp/R.java" "$GEN/androidx/cardview/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=com.welribex.blapp
PROPS
