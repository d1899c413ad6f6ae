#!/usr/bin/env bash
# Starts the app under Robolectric: the launcher activity, then the screen it hands over to.
# Prints that screen and the path of its screenshot.
# With a content folder (bash start.sh FOLDER), the content stand-in serves it first, and the app
# resolves the content hosts to this machine (stubs/hosts) and trusts the stand-in's certificate.
cd "$(dirname "$0")"
mkdir -p target
jvm=""
if [ -n "$1" ]; then
	java stubs/server/contentserver/ContentServer.java "$1" > target/content-server.log 2>&1 &
	server=$!
	trap 'kill $server 2>/dev/null' EXIT
	until grep -q "^Trust store:" target/content-server.log; do
		kill -0 $server 2>/dev/null || { cat target/content-server.log; exit 1; }
		sleep 0.5
	done
	head -2 target/content-server.log
	store=$(sed -n 's/^Trust store: \(.*\) (password.*/\1/p' target/content-server.log)
	jvm="-Djavax.net.ssl.trustStore=$store -Djavax.net.ssl.trustStorePassword=changeit"
fi
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "-Dapp.jvm=$jvm" > target/start.log 2>&1
status=$?
grep -E "^(Screen reached|Screenshot):" target/start.log
[ "$status" -eq 0 ] || { tail -40 target/start.log; exit "$status"; }
