#!/usr/bin/env bash
# Builds the library and runs its tests against the services scripts/start-services.sh starts.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/start-services.sh
mvn -B test
