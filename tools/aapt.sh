#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# (direct and transitive) to target/aar/ (compile+runtime scope) and target/aar-test/ (test scope).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
APP_PACKAGE=com.pribevan.jingning             # = package in src/main/AndroidManifest.xml
MODULE_PACKAGES="com.pribevan.mvp com.pribevan.xsb.loginregister com.pribevan.xsb_main com.pribevan.xsb_mine com.pribevan.xsb_news com.pribevan.xsb_news_common com.pribevan.xsb_service com.pribevan.xsb_splash"
R2_PACKAGES="com.pribevan.xsb.loginregister com.pribevan.xsb_mine com.pribevan.xsb_service com.pribevan.xsb_splash"  # packages whose R2 the code names
FW=/usr/share/android-framework-res/framework-res.apk
T=target GEN=target/generated-sources/r
command -v aapt >/dev/null && [ -f $FW ] || { echo "aapt.sh: run: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. unpack each AAR beside itself and its classes into target/classes or target/test-classes
mkdir -p $T/classes $T/test-classes
for a in $T/aar/*.aar $T/aar-test/*.aar; do
  d=${a%.aar} out=$T/classes
  [[ $a == $T/aar-test/* ]] && out=$T/test-classes
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d $out; done
done

# 2. one aapt run, one resource table: app res first (wins), then every main AAR's res as overlays;
#    R.java for the app package, the module packages and each AAR with a non-empty R.txt
RES=(-S src/main/res) PKGS=$MODULE_PACKAGES
for d in $T/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=" $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FW "${RES[@]}" "${ASSETS[@]}" \
  --custom-package $APP_PACKAGE --extra-packages "$(tr ' ' '\n' <<<"$PKGS" | sort -u | paste -sd:)" \
  -J $GEN -F $T/resources.ap_

# 3. R2 = R with the class renamed (same constant ids, usable in annotations)
for p in $R2_PACKAGES; do
  sed 's/public final class R {/public final class R2 {/' $GEN/${p//.//}/R.java > $GEN/${p//.//}/R2.java
done

# 4. where Robolectric finds the binary resources (read by org.robolectric.internal.DefaultManifestFactory)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
