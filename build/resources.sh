#!/usr/bin/env bash
# Links src/main/res with the res of the AARs (target/aar/main) by Debian's aapt (v1) into target/app.apk, writes the
# R classes code imports from other packages (target/generated-sources/r) and Robolectric's test_config.properties.
# The app's own R is the hand-written src/main/java/com/fenbetec/mtrmobile/R.java (its ids pinned by res/values/public.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target G=$PWD/target/generated-sources/r
rm -rf "$T/res/aar" "$G" && mkdir -p "$T/res/aar" "$G" "$T/test-classes/com/android/tools"
# packages whose R code names (not made by an AAR; the in-tree R classes are left alone)
P="com.fenbetec.mtrqrcode com.zenmeria.pmpmapsdk com.zenmeria.locationmanager com.airbnb.lottie com.google.android.material
com.google.maps.android com.microsoft.windowsazure.messaging com.brabeto.sjqr com.brabeto.tpqr com.zenmeria.starbeacon.analyticssdk
com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode com.zenmeria.starbeacon.locationsdk com.zenmeria.starbeacon.network.databundle"
S=()
for a in "$T"/aar/main/*.aar; do
  d=$T/res/aar/$(basename "$a" .aar)
  unzip -qo "$a" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -s "$d/R.txt" ] && P="$P $(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
P=$(for p in $P; do [ -f "src/main/java/${p//.//}/R.java" ] || echo "$p"; done | sort -u)
java build/tools/FixRes.java "$T"/res/aar/*/res
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.apk" -J "$G" 2>&1 | grep -v 'libpng warning' || true
# aapt's app R (a full copy of the table; the given R in src wins) becomes the base class of the R of each package in P
B=$G/com/fenbetec/mtrmobile/aapt/R.java
mkdir -p "$(dirname "$B")" && mv "$G/com/fenbetec/mtrmobile/R.java" "$B"
sed -i -e 's/^package com.fenbetec.mtrmobile;/package com.fenbetec.mtrmobile.aapt;/' -e 's/public static final class/public static class/' \
  -e 's/_android_identifier\b/_android_lStar/' -e 's/0x01010606/0x01010647/' "$B"  # android:lStar (API 31), see FixRes
types=$(sed -n 's/^    public static class \(\w*\) {/\1/p' "$B")
for p in $P; do
  f=$G/${p//.//}/R.java && mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo 'public final class R {'
    for t in $types; do echo "    public static final class $t extends com.fenbetec.mtrmobile.aapt.R.$t {}"; done
    case $f in */mtrqrcode/R.java) echo '    public static final class QrViewIds extends com.fenbetec.mtrmobile.aapt.R.id {}';;
      */pmpmapsdk/R.java) echo '    public static final class ViewIds extends com.fenbetec.mtrmobile.aapt.R.id {}';; esac  # code reads ids so too
    echo '}'; } > "$f"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$T/app.apk" \
  > "$T/test-classes/com/android/tools/test_config.properties"
echo "resources: $(find "$G" -name R.java | wc -l) R classes, $(du -h "$T/app.apk" | cut -f1) app.apk"
