#!/usr/bin/env bash
# Starts the diagnostic program under Equinox. Usage: run.sh [extra program args...]
# The program reads its data relative to the working directory (./workspace, ./logs, ./OTXData, ...),
# so it runs from this folder. Env: JAVA (default: java), JVM_ARGS, DISPLAY (use xvfb-run or an X server).
set -euo pipefail
DIR="$(cd "$(dirname "$0")" && pwd)"
cd "$DIR"
JAVA="${JAVA:-java}"
OSGI_JAR="$(ls "$DIR"/plugins/org.eclipse.osgi-*.jar | head -1)"
LAUNCHER_JAR="$(ls "$DIR"/plugins/org.eclipse.equinox.launcher-*.jar | head -1)"
# The licence/OAuth server and update site stand-in on 127.0.0.1:8089 (the addresses in config.ini);
# it refuses every login and licence request. It stops when the program ends.
"$JAVA" -jar "$DIR/servers/license-server.jar" 8089 "$DIR/updates" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
# org.eclipse.equinox.launcher shuts the framework down and exits with the application's exit code;
# Maven names jars artifactId-version.jar, so the framework is named with -Dosgi.framework.
# No -clean: a second start (a project file handed to the running program) would delete the bundle cache the running
# program still reads; config.ini's osgi.checkConfiguration makes a start pick up rebuilt plug-ins instead.
# The program logs (java.util.logging) as logging.properties says, its CAN traces (log4j) as log4j.properties says.
# Exit code 23 asks for a restart (an update was installed): the program is started again, as Eclipse's launcher does.
STATUS=23
while [ "$STATUS" = 23 ]; do
  STATUS=0
  "$JAVA" -Djava.util.logging.config.file=logging.properties -Dlog4j.configuration=file:log4j.properties ${JVM_ARGS:-} \
    -Dosgi.framework="file:$OSGI_JAR" \
    -jar "$LAUNCHER_JAR" \
    -install "$DIR" \
    -configuration "$DIR/configuration" \
    -data "$DIR/workspace" \
    -consoleLog "$@" || STATUS=$?
done
exit "$STATUS"
