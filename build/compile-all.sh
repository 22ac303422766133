#!/bin/sh
# Compiles every source (src/main/java, kept-out files included, stubs/ and the generated R), Kotlin first,
# and writes all errors to OUTDIR/errors.txt (default target/compile-all). Reuses what `mvn generate-sources`
# left in target/ (class path, AAR classes, R); several runs with different OUTDIRs can go at once.
# Usage: build/compile-all.sh [OUTDIR]
exec python3 "$(dirname "$0")/keptout.py" --all "${1:-$(dirname "$0")/../target/compile-all}"
