#!/usr/bin/env bash
# Starts MariaDB (Debian's mariadb-server, installed if missing) for NetworkDemo, gives
# root@localhost the password that NetworkDemo names and loads chemical.sql. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
if [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
password=$(sed -n 's/.*String dbPassword = "\(.*\)";.*/\1/p' ../src/main/java/phoenix/visualization/demo/NetworkDemo.java)
# Root logs in through the socket here; the password is for NetworkDemo's TCP login.
mariadb-admin -uroot password "$password"
mariadb -uroot < chemical.sql
