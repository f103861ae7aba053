#!/usr/bin/env bash
# Test tree only: starts the built product behind the licence check, for tests and tries.
# A copy of product/target/product gets this bundle, and its config.ini names the try application,
# which is the program's own DiagnosticApplication with the try login module handing in a licence.
# Usage (after `mvn -B -DskipTests install`): tests/launch/run-behind-licence.sh [program args...]
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
PRODUCT="$HERE/../../product/target/product"
TRY="$HERE/target/try-product"
rm -rf "$TRY" && cp -r "$PRODUCT" "$TRY"
cp "$HERE"/target/com.quaterio.diagfw.tests.launch-*.jar "$TRY/plugins/"
JAR="$(basename "$(ls "$TRY"/plugins/com.quaterio.diagfw.tests.launch-*.jar)")"
sed -i "s|^osgi.bundles=|osgi.bundles=reference:file:$JAR,|;s|^eclipse.application=.*|eclipse.application=com.quaterio.diagfw.tests.launch.application|" \
  "$TRY/configuration/config.ini"
# The simulated vehicle's hardware VCI is plugged in, as a user's interface would be.
sed -i 's|name="IXXAT_1" type="CAN" \(.*\) plugged="false"|name="IXXAT_1" type="CAN" \1|' "$TRY/simulation/vehicle.xml"
exec "$TRY/run.sh" "$@"
