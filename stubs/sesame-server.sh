#!/usr/bin/env bash
# Stand-in host for the remote jobs: fetches the real Sesame server (sesame-http-server 2.7.16,
# a war) and jetty-runner with Maven, puts the stand-in OWLIM sail into the unpacked war's
# WEB-INF/classes, and starts it on 127.0.0.1:$SESAME_PORT (default 8089) under /openrdf-sesame.
#   bash stubs/sesame-server.sh start | stop
#   bash stubs/sesame-server.sh run COMMAND...   start, run COMMAND, stop; exits as COMMAND did
set -euo pipefail
cd "$(dirname "$0")/.."
port=${SESAME_PORT:-8089}
dir=target/sesame-server
url=http://127.0.0.1:$port/openrdf-sesame

start() {
    mkdir -p "$dir"
    if [ ! -d "$dir/war/WEB-INF" ]; then
        mvn -q -B dependency:copy -Dartifact=org.openrdf.sesame:sesame-http-server:2.7.16:war \
            -Dmdep.stripVersion=true -DoutputDirectory="$dir"
        mvn -q -B dependency:copy -Dartifact=org.eclipse.jetty:jetty-runner:9.4.58.v20250814 \
            -Dmdep.stripVersion=true -DoutputDirectory="$dir"
        mkdir -p "$dir/war" && (cd "$dir/war" && jar xf ../sesame-http-server.war)
    fi
    mvn -q -B compile
    mkdir -p "$dir/war/WEB-INF/classes/put/stubs" "$dir/war/WEB-INF/classes/META-INF/services"
    cp target/classes/put/stubs/SwiftOwlimSailFactory.class "$dir/war/WEB-INF/classes/put/stubs/"
    cp target/classes/META-INF/services/org.openrdf.sail.config.SailFactory "$dir/war/WEB-INF/classes/META-INF/services/"
    java --add-opens java.base/java.lang=ALL-UNNAMED -Dinfo.aduna.platform.appdata.basedir="$PWD/$dir/appdata" \
        -jar "$dir/jetty-runner.jar" --host 127.0.0.1 --port "$port" --path /openrdf-sesame "$dir/war" \
        > "$dir/server.log" 2>&1 &
    echo $! > "$dir/pid"
    for _ in $(seq 120); do
        curl -sf "$url/protocol" > /dev/null && { echo "Sesame server at $url"; return 0; }
        kill -0 "$(cat "$dir/pid")" 2> /dev/null || break
        sleep 1
    done
    echo "Sesame server did not start; see $dir/server.log" >&2
    stop
    return 1
}

stop() {
    if [ -f "$dir/pid" ]; then
        kill "$(cat "$dir/pid")" 2> /dev/null || true
        rm -f "$dir/pid"
    fi
}

case "${1:-}" in
    start) start ;;
    stop) stop ;;
    run) shift; start; trap stop EXIT; "$@" ;;
    *) echo "usage: $0 start | stop | run COMMAND..." >&2; exit 2 ;;
esac
