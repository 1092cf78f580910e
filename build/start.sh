#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) against the server stand-in and prints what its
# main screen shows (see AppStart).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
exec java -Xmx4g -cp "target/test-classes:target/classes:$(cat target/cp.txt)" com.selnovik.xuetang.AppStart
