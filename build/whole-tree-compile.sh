#!/usr/bin/env bash
# Compiles every source file of src/main/java and stubs/ (Kotlin, then Java) and writes every error, by file, to
# target/whole/errors-by-file.txt; prints the errors and files with errors for each part of the GUIDE.
#   bash build/whole-tree-compile.sh                    the report
#   bash build/whole-tree-compile.sh --update-excluded  also rewrites build/excluded-sources.txt
# Java files that need a Kotlin class show errors while any Kotlin file has one (kotlinc then writes no classes).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B generate-sources dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/whole-cp.txt
[ -s target/kotlinc-cp.txt ] || mvn -q -B -f build/kotlinc.pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/target/kotlinc-cp.txt"
mkdir -p target/whole
python3 build/tools/wholetree.py "$@"
