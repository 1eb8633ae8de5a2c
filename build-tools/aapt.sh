# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes where
# javac and surefire see them (target/classes), and links src/main/res with every AAR's res/
# using Debian's aapt: R for the app and each library package, the resource APK, and
# test_config.properties for Robolectric.
set -e
T=target; rm -rf $T/aar-x $T/generated-sources/butterknife; mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
for f in $T/aars/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar-x/$n; unzip -q -o $f -d $T/aar-x/$n
  [ -f $T/aar-x/$n/classes.jar ] && unzip -qq -o $T/aar-x/$n/classes.jar -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  for j in $T/aar-x/$n/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d $T/aar-x/$n/res ] && [ -n "$(ls $T/aar-x/$n/res)" ]; then S="$S -S $T/aar-x/$n/res"; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar-x/$n/AndroidManifest.xml | head -1); P="$P:$pk"; fi
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=br.com.pelretra.solar2
EOP
