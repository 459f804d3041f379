#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, makes R and the resource table with
# Debian's aapt, writes Robolectric's test config, builds the libdatak stand-in and the stand-in
# server's TLS keystore.
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/gen $T/native $T/test-classes/com/android/tools
res_args=() packages=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ -d "$d/res" ] && packages+=("$pkg")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/gen -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
P
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o $T/native/libdatak.so stubs/datak/datak.c
[ -f $T/stub.jks ] || keytool -genkeypair -keystore $T/stub.jks -storepass stubpass -keypass stubpass \
  -alias panel -keyalg RSA -dname CN=panel.example -ext SAN=dns:panel.example -validity 3650 >/dev/null 2>&1
