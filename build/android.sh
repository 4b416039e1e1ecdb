#!/usr/bin/env bash
# Android steps of the Maven build (pom.xml calls it in generate-sources with the target folder):
# unpacks each AAR that maven-dependency-plugin copied, explodes its classes into target/classes
# (main) or target/test-classes (test only), and packs src/main/res with every AAR's res into one
# resources apk with Debian's aapt, writing the libraries' R classes as sources.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
dir=$target/android
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$dir/x" "$dir/r" "$dir/lstar"
mkdir -p "$dir/x" "$dir/r" "$dir/assets" "$dir/lstar/res/values" "$target/classes" "$target/test-classes"
res=()
packages=()
for aar in "$dir"/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$dir/x/$name
  unzip -qo "$aar" -d "$out"
  classes=$target/test-classes
  [ -e "$dir/aar-main/$name.aar" ] && classes=$target/classes
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$out/res" ]; then
    # aapt 1 knows no short <id name="x"/> tag
    find "$out/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$out/res")
  fi
  if [ -s "$out/R.txt" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
    # these R classes are checked in with the app's sources
    case $package in
      androidx.navigation.common|androidx.test.core|androidx.test.ext.junit|androidx.test.ext.junit.ktx) ;;
      *) packages+=("$package") ;;
    esac
  fi
done

# aapt 1 lacks android:lStar (API 31), which core's ColorStateListItem reads: a tiny "android"
# package defines it at its real public id.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$dir/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$dir/lstar/res/values/lstar.xml"
aapt package -f -x -M "$dir/lstar/AndroidManifest.xml" -S "$dir/lstar/res" -F "$dir/lstar.apk"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -I "$dir/lstar.apk" --extra-packages "$extra" -m -J "$dir/r" -F "$dir/resources.apk"
# the app's own R is the checked-in one, with the ids its code was built with
rm -f "$dir/r/com/ralrerio/wichro/R.java"
