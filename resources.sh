#!/bin/bash
# Run by the build: links all resources into one APK with aapt2, compiles R, puts the AARs'
# classes on the class path and points Robolectric at the APK.
set -e
T=target; R=(); P=
rm -rf $T/res; mkdir -p $T/res/r $T/classes $T/test-classes/com/android/tools
for a in $T/dependency/*.aar; do
  d=$T/res/$(basename $a .aar); unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && R+=(-R $d.zip)
  P+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt2 compile --dir src/main/res -o $T/res/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${R[@]}" -R $T/res/app.zip --java $T/res/r --extra-packages ${P#:} -o $T/res/app.ap_
javac -nowarn -d $T/classes $(find $T/res/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.sollafen\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/res/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
