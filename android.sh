#!/bin/sh
# Build steps that Maven has no plugin for, run by pom.xml:
#   main: unpacks the AARs that Maven copied to target/aars/main, puts their classes on the class
#         path, makes R for the app and each AAR with Debian's aapt, and builds the stand-in
#         native library NativeImageProcessor (stubs/native) with gcc.
#   test: unpacks the test AARs and names the resource package for Robolectric.
set -e
T=target
case "$1" in
main)
  rm -rf $T/aar $T/generated-sources/r
  mkdir -p $T/aar $T/classes $T/generated-sources/r $T/native
  res=""; pkgs=""
  for a in $T/aars/main/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    if [ -d "$d/res" ]; then
      # aapt v1 takes ids only as <item type="id">
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
      res="$res -S $d/res"
    fi
  done
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
    --extra-packages "${pkgs#:}" -J $T/generated-sources/r -F $T/resources.ap_
  JH=$2
  gcc -O2 -shared -fPIC -I"$JH/include" -I"$JH/include/linux" stubs/native/NativeImageProcessor.c \
    -o $T/native/libNativeImageProcessor.so
  ;;
test)
  mkdir -p $T/test-classes/com/android/tools
  for a in $T/aars/test/*.aar; do
    d=$T/aar/test-$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d $T/test-classes
  done
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=valtemex.photocamera
PROPS
  ;;
esac
