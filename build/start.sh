#!/usr/bin/env bash
# The README's start command: starts the backend stand-in (stubs/server) on port 18080, then runs the app under
# Robolectric from AppContext and LauncherActivity; the screens it shows are saved under target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-18080}
mvn -B -q -o compile || mvn -B -q compile
FASTJSON=$(find ~/.m2/repository/com/alibaba/fastjson/1.2.83 -name 'fastjson-1.2.83.jar' | head -1)
java -cp target/classes:"$FASTJSON" server.BackendServer --port "$PORT" > target/backend.log 2>&1 &
BACKEND=$!
trap 'kill $BACKEND' EXIT
sleep 1
mvn -B -q test -Dtest=AppStartTest -Dapp.base_url="http://localhost:$PORT/" -Dscreens="$(pwd)/target/screens"
ls target/screens
