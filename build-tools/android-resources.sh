#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes, test-only ones into
# target/test-classes) and runs aapt to make R.java and the resource apk that Robolectric loads.
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3; GEN=$4; APK=$5
UNPACK=$TARGET/aars/unpacked
mkdir -p "$UNPACK" "$TARGET/classes" "$TARGET/test-classes" "$GEN"

unpack_classes() { # aar, destination
  local dir=$UNPACK/$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2"
  done
  rm -f "$2/module-info.class"
  return 0
}

RES_ARGS=(); PACKAGES=(com.example.app_advertise)
for aar in "$TARGET"/aars/main/*.aar; do
  unpack_classes "$aar" "$TARGET/classes"
  dir=$UNPACK/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
for aar in "$TARGET"/aars/all/*.aar; do
  [ -f "$TARGET/aars/main/$(basename "$aar")" ] || unpack_classes "$aar" "$TARGET/test-classes"
done

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$EXTRA" -F "$APK"
