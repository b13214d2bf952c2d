#!/usr/bin/env bash
# Run by the pom: unpacks the AARs Maven copied to target/aar, puts their classes on the class
# paths (target/classes) and links the app's and libraries' resources with aapt into R and the
# resource APK that Robolectric reads.
set -e
t=target; res=(); pkgs=()
rm -rf $t/aars; mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for a in $t/aar/*.aar; do
  d=$t/aars/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qo $j -d $t/classes
  done
  if [ -d $d/res ]; then
    find $d/res -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    res+=(-S $d/res)
  fi
  pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $t/generated-sources/r -F $t/resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=tdr.fitness.bodybuilding.plan\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.apk" > $t/test-classes/com/android/tools/test_config.properties
