#!/usr/bin/env bash
# Builds the project and runs its tests, after installing and starting what they need:
# MariaDB (db/start.sh) and, when no display is set, Xvfb on :99.
set -euo pipefail
cd "$(dirname "$0")/.."
bash db/start.sh
if [ -z "${DISPLAY:-}" ]; then
    if ! command -v Xvfb >/dev/null; then
        apt-get update -q
        DEBIAN_FRONTEND=noninteractive apt-get install -y -q xvfb
    fi
    export DISPLAY=:99
    if [ ! -e /tmp/.X11-unix/X99 ]; then
        Xvfb :99 -screen 0 1280x1024x24 >/dev/null 2>&1 &
        sleep 2
    fi
fi
mvn -B test
