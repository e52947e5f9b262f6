#!/usr/bin/env bash
# The start: runs the Application and an activity of the manifest (the launcher unless named) in Robolectric and
# shows what the screen holds (src/test/java/Launcher.java).   bash build/start.sh [activity-class] [key=value ...]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt
java -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" Launcher "$@"
