#!/usr/bin/env bash
# Starts what the tests and the example need: MariaDB on 127.0.0.1 with a fresh database built from
# src/main/resources/sql/schema.sql (the user and database named in config/game-server.json;
# RALTATRO_DB names another database for a second config, as -Dserver.config.dir picks it).
set -euo pipefail
DB=${RALTATRO_DB:-raltatro_game}
cd "$(dirname "$0")/.."

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
    for _ in $(seq 1 60); do
        mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi

mariadb -uroot <<SQL
DROP DATABASE IF EXISTS $DB;
CREATE DATABASE $DB CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'raltatro'@'localhost' IDENTIFIED BY 'raltatro';
CREATE USER IF NOT EXISTS 'raltatro'@'%' IDENTIFIED BY 'raltatro';
GRANT ALL ON \`$DB\`.* TO 'raltatro'@'localhost';
GRANT ALL ON \`$DB\`.* TO 'raltatro'@'%';
SQL
mariadb -uroot "$DB" < src/main/resources/sql/schema.sql

# The stand-in for the operators' external wallet server (stubs/wallet, see README): started once on
# 127.0.0.1:${RALTATRO_WALLET_PORT:-18480} and left running; the tests' operator rows point at it.
WALLET_PORT=${RALTATRO_WALLET_PORT:-18480}
if ! (exec 3<>/dev/tcp/127.0.0.1/$WALLET_PORT) 2>/dev/null; then
    nohup java stubs/wallet/WalletStandInServer.java "$WALLET_PORT" 1000 "${RALTATRO_WALLET_KEY:-wallet-stand-in-key}" \
        >"${TMPDIR:-/tmp}/wallet-stand-in-$WALLET_PORT.log" 2>&1 &
    for _ in $(seq 1 60); do
        (exec 3<>/dev/tcp/127.0.0.1/$WALLET_PORT) 2>/dev/null && break
        sleep 1
    done
fi
