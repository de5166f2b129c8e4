#!/usr/bin/env bash
# The Android part of the build, run by Maven in generate-sources (argument: the build directory).
#  1. copies src/main/java to <build>/src and stubs/ to <build>/stubs, leaving out the files that
#     build/left-out.txt (or the second argument) names;
#  2. unpacks the AARs that Maven copied to <build>/aar/{main,test}: their classes go into
#     <build>/classes (or test-classes), which start afresh from them on every build, and their
#     resources are compiled by Debian's aapt2;
#  3. links the app's and the libraries' resources against Debian's framework-res.apk into
#     <build>/resources.ap_, with R.java for the app and each library package;
#  4. writes the properties that tell Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=$(realpath -m "$1")
LEFT_OUT=${2:-build/left-out.txt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$T/src" "$T/stubs"
cp -r src/main/java "$T/src"
cp -r stubs "$T/stubs"
sed -e '/^#/d' -e '/^$/d' "$LEFT_OUT" | while read -r f || [ -n "$f" ]; do
  case $f in stubs/*) rm -f "$T/$f" ;; *) rm -f "$T/src/$f" ;; esac
done

mkdir -p "$T/aar-classes/main" "$T/aar-classes/test" "$T/aapt" "$T/generated-sources/r"
packages=()
links=()
for scope in main test; do
  out=$T/aar-classes/$scope
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? = 11 ]; fi
      done
      # Debian's framework-res.apk is API 29: attributes the platform added later are dropped.
      if [ -d "$dir/res" ]; then
        grep -rl -e 'android:lStar' "$dir/res" | xargs -r sed -i '/android:lStar/d' || true
      fi
      touch "$dir"
    fi
    [ "$scope" = main ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      name=$(basename "$dir")
      [ "$T/aapt/$name.zip" -nt "$dir" ] || aapt2 compile --dir "$dir/res" -o "$T/aapt/$name.zip"
      links+=(-R "$T/aapt/$name.zip")
    fi
  done
done

# Every build starts from the libraries' classes alone, so no class of a file that is now left out
# stays behind from an earlier build.
rm -rf "$T/classes" "$T/test-classes"
cp -a "$T/aar-classes/main" "$T/classes"
cp -a "$T/aar-classes/test" "$T/test-classes"

aapt2 compile --dir src/main/res -o "$T/aapt/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml -o "$T/resources.ap_" \
  --java "$T/generated-sources/r" --extra-packages "$extra" --auto-add-overlay \
  --min-sdk-version 26 --target-sdk-version 34 "${links[@]}" -R "$T/aapt/app.zip"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.akamai.android.calviren
EOF
