#!/usr/bin/env bash
# Runs example/SystemLogExample.java against the library's context.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/start-services.sh
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" example/SystemLogExample.java
