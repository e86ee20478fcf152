#!/usr/bin/env bash
# Builds the project and runs its tests, after installing and starting what they need:
# MariaDB (db/start.sh) and, when no display is set, Xvfb through xvfb-run.
set -euo pipefail
cd "$(dirname "$0")/.."
bash db/start.sh
if [ -z "${DISPLAY:-}" ]; then
    if ! command -v xvfb-run >/dev/null || ! command -v xauth >/dev/null; then
        apt-get update -q
        DEBIAN_FRONTEND=noninteractive apt-get install -y -q xvfb xauth
    fi
    # -a takes the first free display, so a stale lock or socket left by an old Xvfb is no matter.
    exec xvfb-run -a -s "-screen 0 1280x1024x24" mvn -B test
fi
mvn -B test
