#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): puts the classes of the AARs on the class path, lays out the sources the
# CI build compiles (src/main/java less build/excluded-sources.txt) and runs the resource step.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
unpack() { # unzip an AAR's classes.jar and libs/*.jar into a class folder
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" classes.jar 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -x module-info.class 'META-INF/versions/*' -d "$2" 2>/dev/null
  done
  rm -rf "$tmp"
}
if [ ! -f $T/aar/.unpacked ] || [ pom.xml -nt $T/aar/.unpacked ]; then
  rm -rf $T/aar/classes $T/aar/test-classes && mkdir -p $T/aar/classes $T/aar/test-classes
  for a in $T/aar/main/*.aar; do unpack "$a" $T/aar/classes; done
  for a in $T/aar/test/*.aar; do [ -f "$T/aar/main/$(basename "$a")" ] || unpack "$a" $T/aar/test-classes; done
  touch $T/aar/.unpacked
fi
# both class folders are on Maven's class paths (target/aar/classes alone serves the whole-tree compile)
mkdir -p $T/classes $T/test-classes
cp -rlf $T/aar/classes/. $T/classes/ && cp -rlf $T/aar/test-classes/. $T/test-classes/
# the included sources: every file of src/main/java that build/excluded-sources.txt and build/out-of-build.txt don't name
rm -rf $T/included-sources && mkdir -p $T/included-sources
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | LC_ALL=C sort) > $T/all-sources.txt
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build/excluded-sources.txt build/out-of-build.txt | LC_ALL=C sort -u > $T/excluded.txt
LC_ALL=C comm -23 $T/all-sources.txt $T/excluded.txt > $T/included.txt
(cd src/main/java && xargs -r -a "../../../$T/included.txt" cp --parents -t "../../../$T/included-sources")
# stubs/ holds one folder a library, each a source tree of its own: one merged tree for the compilers
rm -rf $T/stub-sources && mkdir -p $T/stub-sources && for d in stubs/*/; do cp -r "$d". $T/stub-sources/; done
{ grep '^stubs/' $T/excluded.txt || true; } | while read -r p; do rm -f "$T/stub-sources/${p#stubs/*/}"; done  # stand-ins left out
echo "prepare: $(wc -l < $T/included.txt) of $(wc -l < $T/all-sources.txt) source files in the build"
if [ -f build/resources.sh ]; then bash build/resources.sh; fi
