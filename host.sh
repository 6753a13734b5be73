#!/usr/bin/env bash
# Starts the stand-in host with the mod woven in and reads typed lines; --datagen runs data generation instead.
set -e
cd "$(dirname "$0")"
built=$(mvn -q -B process-classes 2>&1) || { echo "$built"; exit 1; }
exec java -Dfile.encoding=UTF-8 -Djava.awt.headless=true -javaagent:target/wepu-agent.jar \
    -cp "target/classes:$(cat target/classpath.txt)" host.Host "$@"
