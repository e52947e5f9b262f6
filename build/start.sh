#!/usr/bin/env bash
# The start: runs the Application and an activity of the manifest (the launcher unless named) in Robolectric and
# shows what the screen holds (src/test/java/Launcher.java).   bash build/start.sh [activity-class] [key=value ...]
# The app's servers are the stand-in server of stubs/server on this machine (port APP_SERVER_PORT, default 8765),
# which this script starts and points the app at (system property app.server).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt
port="${APP_SERVER_PORT:-8765}"
python3 stubs/server/server.py "$port" > target/server.log 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null || true' EXIT
for _ in $(seq 50); do grep -q '^server: http' target/server.log && break; sleep 0.1; done
java --add-opens java.base/java.lang.ref=ALL-UNNAMED --add-opens java.base/java.text=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -Duser.timezone=Asia/Hong_Kong -Dapp.server="http://localhost:$port/" -Djavax.net.ssl.trustStore=target/stand-in-tls/trust.p12 -Djavax.net.ssl.trustStorePassword=stand-in -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" Launcher "$@"
