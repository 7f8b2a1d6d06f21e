#!/bin/bash
# Called by exec-maven-plugin in generate-sources:  bash build/android-res.sh <basedir> <build dir>
# 1. copies classes.jar (and libs/*.jar) of every unpacked AAR into the class output dirs
# 2. runs aapt once: R.java for the app package and for every AAR package (--extra-packages),
#    plus target/resources.ap_ (binary resources + manifest) for Robolectric.
set -euo pipefail
BASE=$1; T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
for t in aapt unzip; do
  command -v $t >/dev/null || { echo "$t missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f $FRAMEWORK ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # $1 = dir with the copied *.aar files, $2 = class output dir
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # exit 1 is a warning (bugly ships an empty classes.jar), 11 an unmatched exclusion
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x META-INF/MANIFEST.MF 2>/dev/null || { rc=$?; [ $rc = 1 ] || [ $rc = 11 ]; }; fi
    done
  done
}
extract $T/aar $T/classes
extract $T/aar-test $T/test-classes

RES=(-S $BASE/src/main/res); PKGS=()
while IFS= read -r m; do
  d=$(dirname $m)
  if [ -d $d/res ] && [ -n "$(find $d/res -type f -print -quit)" ]; then RES+=(-S $d/res); fi
  if [ -s $d/R.txt ]; then PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1)); fi
done < <(find $T/aar -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort)
# the code also imports R under these packages of its own: the same table
PKGS+=(com.britevel.sdk com.megvii.idcardlib com.hybrid.web)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf $GEN && mkdir -p $GEN
ASSETS=(); [ -d $BASE/src/main/assets ] && ASSETS=(-A $BASE/src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M $BASE/src/main/AndroidManifest.xml -I $FRAMEWORK "${RES[@]}" "${ASSETS[@]}" \
  -J $GEN --extra-packages "$EXTRA" -F $T/resources.ap_
