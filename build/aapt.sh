#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks every AAR in <target>/aar, puts its classes
# into <target>/classes, and makes R (into <gen dir>) and <target>/resources.ap_ with aapt from the
# app's manifest, res and assets plus each AAR's res.
# Usage: build/aapt.sh <target dir> <gen dir> <framework-res.apk>
set -euo pipefail
target=$1 gen=$2 framework=$3
mkdir -p "$target/classes" "$gen" "$target/aar-unpacked"
res_args=() packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"
