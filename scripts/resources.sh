#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes on the
# class path (target/classes), and runs Debian's aapt once to make R for the app and every library
# package. Then tells Robolectric where the manifest, resources and assets are.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
aars="$target/aars"
unpacked="$target/aars-unpacked"
# The assets: src/main/assets and the dictionary databases, laid out by data.sh.
assets="$target/assets"
bash "$base/scripts/data.sh"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$assets"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$unpacked/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$target/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_" \
  -A "$assets"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=com.pririnex.dictionary
PROPS
