#!/usr/bin/env bash
# Starts the app under Robolectric: the launcher activity, then the screen it hands over to.
# Prints that screen and the path of its screenshot.
cd "$(dirname "$0")"
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false > target/start.log 2>&1
status=$?
grep -E "^(Screen reached|Screenshot):" target/start.log
[ "$status" -eq 0 ] || { tail -40 target/start.log; exit "$status"; }
