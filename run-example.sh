#!/usr/bin/env bash
# Starts the tile-service stand-in (stubs/TileServer.java) on 127.0.0.1:8088 in the background, builds the
# library and the example, and runs the example MIDlet in MicroEmulator's window (under xvfb-run without a display).
# BUILD_DIR, if set, is where Maven builds instead of target/.
set -euo pipefail
cd "$(dirname "$0")"
BUILD=${BUILD_DIR:-$PWD/target}
java stubs/TileServer.java 8088 &
STUB=$!
trap 'kill $STUB' EXIT
mvn -q -B -DbuildDir="$BUILD" compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$BUILD/example.cp"
CP="$BUILD/classes:$(cat "$BUILD/example.cp")"
javac --release 8 -nowarn -cp "$CP" -d "$BUILD/example-classes" src/example/java/example/*.java
RUN=(java -cp "$BUILD/example-classes:$CP" -Dtile.server.url=http://127.0.0.1:8088/
     org.microemu.app.Main --appclassloader system example.MapExample)
if [ -z "${DISPLAY:-}" ]; then RUN=(xvfb-run -a "${RUN[@]}"); fi
"${RUN[@]}"
