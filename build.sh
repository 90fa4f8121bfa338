#!/usr/bin/env bash
# Installs what the build needs (Debian's aapt and android-framework-res), then runs Maven:
#   bash build.sh test      builds and runs all tests
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
exec mvn -B -ntp "$@"
