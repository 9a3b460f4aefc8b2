#!/bin/bash
# Usage: android-res.sh <app-package> <framework-apk>   (run from the project dir)
# Needs target/aars/*.aar (dependency:copy-dependencies -DincludeTypes=aar).
# 1. copies the sources that compile (src/main/java less tools/not-compiled.txt) and stubs/ to target/app-src;
# 2. unzips the AARs' classes into target/classes and makes R with Debian's aapt v1.
set -euo pipefail
PKG=$1; FRAMEWORK=$2
T=target; X=$T/aar; GEN=$T/generated-sources/aapt; SRC=$T/app-src
rm -rf "$X" "$GEN" "$SRC"; mkdir -p "$X" "$GEN" "$SRC" "$T/classes" "$T/test-classes/com/android/tools"

cp -r src/main/java/. "$SRC/"
{ grep -v '^\s*\(#\|$\)' tools/not-compiled.txt || true; } | sed "s|^src/main/java/|$SRC/|" | xargs -r rm -f
if [ -d stubs ]; then cp -r stubs/. "$SRC/"; rm -rf "$SRC/shadows"; fi

SRES=(); PKGS=()
for aar in "$T"/aars/*.aar; do
  d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
      s{<id name="([^"]+)"\s*/>}{<item name="$1" type="id"/>}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g;
      s{<attr name="android:lStar"\s*/>}{}g;
    '
    find "$d/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
    SRES+=(-S "$d/res")
  fi
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${SRES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/resources.ap_"

# android:lStar was stripped above; androidx.core reads R.styleable.ColorStateListItem_android_lStar on
# SDK>=31: alias it to the app:lStar index.
perl -pi -e 's/^(\s*)public static final int ColorStateListItem_lStar = (\d+);/$&\n$1public static final int ColorStateListItem_android_lStar = $2;/' "$GEN/androidx/core/R.java"
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/\s*}{}gs'

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOT
