#!/usr/bin/env bash
# Starts the program: the stand-in monitoring server (stubs/server) on this machine, then the
# app's launcher activity under Robolectric (LauncherTest), which prints the texts that the first
# screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
python3 stubs/server/server.py --port 8089 > target/stub-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
mvn -B -q test -Dtest=LauncherTest -Dsurefire.failIfNoSpecifiedTests=false
