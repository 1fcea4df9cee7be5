#!/usr/bin/env bash
# Compiles everything into a private temp folder, so that several people can
# check at once without touching target/. Prints aapt's errors, then javac's errors for the files whose
# path contains one of the given words (all errors when none is given), and the error counts.
# Needs `mvn -B generate-sources` to have run once (exploded AARs in target/aar).
# usage: build/check.sh [path-word ...]
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd); cd "$base"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
[ -s target/classpath.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
res=(-S src/main/res); [ -d stubs/res ] && res+=(-S stubs/res)
pkgs=cn.com.zallaro.ytlibrary
for d in target/aar/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && res+=(-S "${d}res")
  [ -s "${d}R.txt" ] && pkgs+=":$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
own=$(sed -n 's:.*<r.extra.own.packages>\(.*\)</r.extra.own.packages>.*:\1:p' pom.xml)
mkdir -p "$tmp/r"
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
     -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$tmp/r" \
     --extra-packages "$own:$pkgs" -F "$tmp/res.ap_" > "$tmp/aapt.log" 2>&1; then
  echo "== aapt FAILED"; cat "$tmp/aapt.log"; exit 1
fi
cp=$(cat target/classpath.txt):$(ls target/aar/*/classes.jar target/aar/*/libs/*.jar 2>/dev/null | paste -sd:)
find src/main/java stubs/java "$tmp/r" -name '*.java' > "$tmp/files"
javac -nowarn -Xmaxerrs 100000 --release 8 -encoding UTF-8 -proc:none -implicit:none -d "$tmp/classes" \
  -cp "$cp" @"$tmp/files" > "$tmp/javac.log" 2>&1
total=$(grep -c ': error:' "$tmp/javac.log")
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@" | paste -sd'|')
  awk -v pat="$pat" '/: error:/ {show = ($0 ~ pat)} show' "$tmp/javac.log"
  echo "== errors in matching files: $(grep ': error:' "$tmp/javac.log" | grep -cE "$pat"); in all files: $total"
else
  cat "$tmp/javac.log"; echo "== errors: $total"
fi
