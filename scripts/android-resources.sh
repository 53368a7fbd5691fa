#!/bin/bash
# Puts the classes of the AARs that maven-dependency-plugin copied under target/ on the class paths
# (Maven leaves AARs off them) and makes R for the app and each library with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=target/aar
mkdir -p "$OUT" target/classes target/test-classes target/generated-sources/r

# unpack AAR CLASSES_DIR: unzips the AAR, then its classes.jar and libs/*.jar into CLASSES_DIR
unpack() {
    local dir="$OUT/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
}

res_args=() packages=()
for aar in target/aars/*.aar; do
    unpack "$aar" target/classes
    dir="$OUT/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
# the AARs that only the tests use (androidx.test:monitor and the like)
for aar in target/test-aars/*.aar; do
    if [ ! -f "target/aars/$(basename "$aar")" ]; then unpack "$aar" target/test-classes; fi
done

aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
