#!/bin/bash
# Starts the SYMOD query engine from the packaged jar (build it first: mvn -B package) with the two
# stand-ins of stubs/: the database (OracleStub on H2, through stubs/.symod) and the Graphviz
# dot.php service (DotStub, reached as the JVM's HTTP proxy for graphviz.example). Ctrl+C (or a
# kill of this script) stops the server and the stand-ins. DOT_PORT sets the stand-in's port; the
# arguments are passed to the server's JVM (e.g. -DDB=false).
cd "$(dirname "$0")/.."
DOT_PORT=${DOT_PORT:-8089}
java -cp "target/stubs/*" fr.seltatix.symod.stubs.DotStub "$DOT_PORT" &
DOT=$!
java -Duser.home="$PWD/stubs" -Dhttp.proxyHost=localhost -Dhttp.proxyPort="$DOT_PORT" "$@" \
	-cp "target/symod-qengine-0.9.0-SNAPSHOT.jar:target/stubs/*" fr.seltatix.symod.command.StartQbeServer &
SERVER=$!
trap 'kill $SERVER $DOT 2>/dev/null' INT TERM EXIT
wait $SERVER
