#!/usr/bin/env bash
# Start example: starts the backend stand-in on a free loopback port, launches MainActivity under
# Robolectric (the app's host here) against it, prints the screen that shows with its visible
# texts, and saves a screenshot to start-screen.png (native graphics: x86 Linux only).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q install -DskipTests
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
mvn -B -q -pl stubs/backend dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp_backend="stubs/backend/target/classes:$(cat stubs/backend/target/classpath.txt)"
java -cp "$cp_backend" com.ixviro.backend.BackendServer "$port" &
backend=$!
trap 'kill $backend' EXIT
mode=LEGACY
case "$(uname -m)" in x86_64|amd64) mode=NATIVE ;; esac
mvn -B -q -pl app surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dixviro.api.url="http://127.0.0.1:$port/" -Dixviro.legacy.api.url="http://127.0.0.1:$port/" \
  -Drobolectric.graphicsMode=$mode \
  -Dixviro.screenshot="$PWD/start-screen.png" -DtrimStackTrace=false
