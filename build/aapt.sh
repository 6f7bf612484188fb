#!/bin/bash
# Build step run by Maven (generate-sources): explodes the AARs that maven-dependency-plugin
# copied, puts their classes on the class paths, and runs aapt (v1) to make R.java and
# target/resources.ap_ from src/main/res plus the AARs' res folders.
# Args: <project dir> <aar dir> <framework-res.apk>
set -euo pipefail
BASE="$1"; AARS="$2"; FRAMEWORK="$3"
TARGET="$BASE/target"
EXPLODED="$AARS/exploded"
mkdir -p "$EXPLODED" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r"

res_args=(); packages=()
for scope_dir in "$AARS"/*/; do
  scope=$(basename "$scope_dir")
  [ "$scope" = exploded ] && continue
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out="$EXPLODED/$scope/$name"
    if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
    fi
    if [ "$scope" = test ]; then dest="$TARGET/test-classes"; else dest="$TARGET/classes"; fi
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      # exit code 11: nothing but META-INF in the jar
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]; fi
    done
    if [ "$scope" != test ] && [ -d "$out/res" ]; then
      res_args+=(-S "exploded/$scope/$name/res")
      if [ -d "$out/res/values" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
      fi
    fi
  done
done

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
cd "$AARS"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_"
