#!/bin/bash
# Compiles the whole tree (src/main/java, stubs/ and the generated R) without the pom's excludes
# and prints the error count per folder; all errors go to target/all-errors.txt.
# Files written for ButterKnife 7 compile in a second pass with butterknife 7.0.1 first, as in the pom.
set -u
cd "$(dirname "$0")/.."
mvn -q -B generate-sources dependency:build-classpath -Dmdep.includeScope=compile \
  -Dmdep.outputFile=target/cp.txt >target/compile-all-mvn.log 2>&1 || { cat target/compile-all-mvn.log; exit 1; }
CP="target/aar-classes:$(cat target/cp.txt)"
OUT=target/all-classes
rm -rf "$OUT" && mkdir -p "$OUT"
find src/main/java stubs target/generated-sources/r -name '*.java' | sort >target/all-files.txt
xargs grep -lE 'import butterknife\.Bind;|ButterKnife\.(Finder|ViewBinder|unbind)' <target/all-files.txt >target/bk7-files.txt
grep -vxF -f target/bk7-files.txt target/all-files.txt >target/main-files.txt
JAVAC="javac -encoding UTF-8 -source 8 -target 8 -proc:none -nowarn -Xlint:none -Xmaxerrs 100000"
$JAVAC -d "$OUT" -cp "$CP" @target/main-files.txt >target/main-errors.txt 2>&1
# files that fail the first pass (often only for using a ButterKnife 7 class) are tried again in the second
grep -oE '^[^ ]+\.java(:[0-9]+: error:)' target/main-errors.txt | sed 's/:[0-9]*: error://' | sort -u >>target/bk7-files.txt
$JAVAC -d "$OUT" -cp "$OUT:$CP" -implicit:none -sourcepath src/main/java:stubs:target/generated-sources/r \
  -Xbootclasspath/a:target/extra/butterknife-7.0.1.jar @target/bk7-files.txt >target/bk7-errors.txt 2>&1
grep -F -f target/bk7-files.txt target/bk7-errors.txt | grep ': error:' >target/all-errors.txt
grep -oE '^[^ ]+\.java:[0-9]+: error:' target/all-errors.txt | sed -E 's|^(src/main/java/\|stubs/\|target/generated-sources/r/)?||; s|/[^/]*\.java:.*||' \
  | sort | uniq -c | sort -k2 | tee target/errors-per-folder.txt
echo "total errors: $(grep -cE '^[^ ]+\.java:[0-9]+: error:' target/all-errors.txt)"
