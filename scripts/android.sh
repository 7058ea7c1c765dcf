#!/bin/sh
# Build step (run by maven-antrun-plugin in generate-sources): puts each AAR's classes on the
# class path and makes R for the app and every library package with Debian's aapt.
# usage: sh scripts/android.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
T=$1
FW=$2
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES=""
PKGS=""
for f in "$T"/aar-files/*.aar "$T"/extra/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar)
  d="$T/aar/$n"
  out="$T/classes"
  case "$n" in monitor-*) out="$T/extra/monitor-classes" ;; esac
  if [ ! -f "$d/.done" ]; then
    mkdir -p "$d" "$out"
    (cd "$d" && jar xf "$f")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF)
      # the libraries' classes alone too, for scripts/compile-all.sh
      [ -f "$j" ] && [ "$out" = "$T/classes" ] && mkdir -p "$T/aar-classes" && (cd "$T/aar-classes" && jar xf "$j" && rm -rf META-INF)
    done
    touch "$d/.done"
  fi
  case "$n" in monitor-*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES="$RES -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
# the vendors' native libraries can't be had: an empty stand-in under each name (stubs/native)
mkdir -p "$T/native"
for n in NativeMobilePocDrmAgent skdrmwrapper PixTileComposerAPI; do
  [ -f "$T/native/lib$n.so" ] || gcc -shared -fPIC -o "$T/native/lib$n.so" stubs/native/standin.c
done
# the in-tree SDKs whose R the build makes (the others ship an R.java of their own)
PKGS="$PKGS:com.evtavik.oksusutracer:tid.sktelecom.ssolib:com.evtavik.nps.android.sdk:com.cysanix.abtest"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $RES \
  --extra-packages "${PKGS#:}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
