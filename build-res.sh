#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, resources to aapt) and builds R and the
# resource package that Robolectric loads. Args: target dir, framework-res.apk, R source dir, .ap_ file.
set -eu
target=$1; framework=$2; rdir=$3; apk=$4
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/classes" "$target/aar-x" "$rdir"
res=(-S "$base/src/main/res")
for d in "$base"/stubs/res; do [ -d "$d" ] && res+=(-S "$d"); done
pkgs=(com.lxj.xpopup)  # stand-ins under stubs/ whose classes read their own R
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar); x="$target/aar-x/$name"
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
  fi
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res+=(-S "$x/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" -J "$rdir" -F "$apk" ${extra:+--extra-packages "$extra"}
