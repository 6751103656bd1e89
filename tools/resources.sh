#!/usr/bin/env bash
# Builds the app's resources with aapt2: every AAR's res and src/main/res into
# target/resources.ap_ and R (manifest package, every AAR package, the app's other R packages).
# Resources that have a field in ResourceIds keep that number (--stable-ids).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
out="$target/aapt"
rm -rf "$out" "$target/generated-sources/r"
mkdir -p "$out/unpacked" "$out/flat" "$target/generated-sources/r"

libs=()
packages=()
for scope in main test; do
  for aar in "$target"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$out/unpacked/$name"
    unzip -q -o "$aar" -d "$dir"
    [ "$scope" = main ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
      libs+=(-R "$out/flat/$name.zip")
    fi
  done
done

manifest="$base/src/main/AndroidManifest.xml"
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
for own in com.elmerel.common com.elmerel.dictionary com.belbelix.sdk.mraid com.belbelix.sdk.vast; do
  [ "$own" = "$package" ] || packages+=("$own")
done

aapt2 compile --dir "$base/src/main/res" -o "$out/flat/app.zip"
python3 "$base/tools/stable_ids.py" "$base/src/main/java/com/elmerel/dictionary/ResourceIds.java" \
  "$package" "$out/unpacked" "$base/src/main/res" > "$out/stable-ids.txt"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$target/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$manifest" --java "$target/generated-sources/r" --extra-packages "$extra" \
  --stable-ids "$out/stable-ids.txt" --auto-add-overlay "${assets[@]}" \
  "$out/flat/app.zip" "${libs[@]}" -R "$out/flat/app.zip"
