#!/usr/bin/env bash
# Unpacks the AAR and apklib libraries that Maven copied to target/aars (Maven puts no AAR on a class path),
# then runs Debian's aapt over the app's and the libraries' resources: it writes R (app and libraries)
# and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/libs $t/generated-sources/r $t/generated-sources/apklib
res_args=() packages=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/libs/$name
  if [ ! -f "$dir/.unpacked" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # androidx.test comes with Robolectric: its classes belong to the tests only
    case "$name" in androidx.test.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for apklib in $t/aars/*.apklib; do
  dir=$t/libs/$(basename "$apklib" .apklib)
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$apklib" -d "$dir"; }
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# of ViewPagerIndicator only the circle indicator is used; its other sources do not compile against SDK 35
vpi=$(ls -d $t/libs/com.viewpagerindicator.library-*)/src/com/viewpagerindicator
mkdir -p $t/generated-sources/apklib/com/viewpagerindicator
cp $vpi/CirclePageIndicator.java $vpi/PageIndicator.java $t/generated-sources/apklib/com/viewpagerindicator/

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
