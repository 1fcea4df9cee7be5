#!/usr/bin/env bash
# Runs Maven in a private copy of the work tree, so that several people can build and test at once
# without sharing target/. usage: build/try.sh TAG MAVEN-ARGS...
#   e.g. build/try.sh wallet test -Dtest=WalletTest      (pictures land in /tmp/try-TAG/screenshots)
set -euo pipefail
tag=$1; shift
base=$(cd "$(dirname "$0")/.." && pwd)
copy=/tmp/try-$tag
mkdir -p "$copy"
rsync -a --delete --exclude target --exclude .git --exclude screenshots "$base/" "$copy/"
cd "$copy" && mvn -B "$@"
