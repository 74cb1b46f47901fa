#!/usr/bin/env bash
# Run by Maven (generate-sources) with the dependency class path as $1. It does what the Android
# Gradle plugin would: unpacks the AARs that Maven copied to target/aar/in (their classes go into
# one jar for kotlinc and into target/classes for javac and the tests), jetifies the refresh-layout
# libraries, built against android.support, then links every library's res with the app's through aapt2,
# giving R for each package and target/resources.apk (with the assets) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
CP="$1"
T=target/aar
FW=/usr/share/android-framework-res/framework-res.apk
stamp="$T/stamp"
inputs=$(find src/main/res src/main/assets src/main/AndroidManifest.xml pom.xml -newer "$stamp" 2>/dev/null | head -1 || true)
if [ -f "$stamp" ] && [ -z "$inputs" ] && [ -f target/resources.apk ] && [ -d target/classes/androidx ]; then exit 0; fi

rm -rf "$T/x" "$T/merged" "$T/flat" target/generated-sources/r
mkdir -p "$T/x" "$T/merged" "$T/flat" target/generated-sources/r target/classes target/test-classes/com/android/tools
pkgs=()
for aar in "$T"/in/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/x/$name"
  unzip -q -o "$aar" -d "$d"
  if [[ "$name" == refresh-* ]]; then
    cat > "$T/Jetify.java" <<'EOF'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.Set;
class Jetify {
  public static void main(String[] a) {
    Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
    p.transform2(Set.of(new FileMapping(new File(a[0]), new File(a[1]))), false, false);
  }
}
EOF
    java -cp "$CP" "$T/Jetify.java" "$d/classes.jar" "$d/jetified.jar"
    mv "$d/jetified.jar" "$d/classes.jar"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/merged"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$T/flat/$name.zip"
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  fi
done
rm -rf "$T/classes.jar" "$T/merged/META-INF/MANIFEST.MF" "$T"/merged/META-INF/*.SF "$T"/merged/META-INF/*.RSA "$T"/merged/META-INF/*.DSA
(cd "$T/merged" && jar cf ../classes.jar .)
cp -r "$T/merged/." target/classes/

aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
overlays=()
for f in "$T"/flat/*.zip; do [ "$f" != "$T/flat/app.zip" ] && overlays+=(-R "$f"); done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link --auto-add-overlay -I "$FW" --manifest src/main/AndroidManifest.xml \
  --extra-packages "$extra" "${assets[@]}" --java target/generated-sources/r \
  "${overlays[@]}" -R "$T/flat/app.zip" -o target/resources.apk

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.apk
android_custom_package=com.ys.zzkp
EOF
touch "$stamp"
