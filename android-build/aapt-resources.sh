#!/usr/bin/env bash
# Explodes the AAR dependencies, puts their classes on the class path and compiles
# all Android resources (app + libraries) with Debian's aapt v1.
# Run by exec-maven-plugin (phase generate-sources) from the project base directory.
# Inputs:
#   target/aar/main-jetified.txt  ':'-separated compile-scope AAR files in Maven class-path order
#                                 (maven-dependency-plugin:build-classpath -> target/aar/main.txt -> Jetify.java)
#   target/aar/test.txt           ':'-separated test-scope AAR files (androidx.test:monitor, ...)
#   src/main/AndroidManifest.xml, src/main/res/, src/main/assets/ (optional)
# Outputs:
#   target/classes/                       classes.jar (+ libs/*.jar) of every compile-scope AAR
#   target/test-classes/                  classes.jar (+ libs/*.jar) of every test-scope AAR
#   target/generated-sources/aapt/        R.java for the app package and every library package
#   target/resources.ap_                  compiled resources (resources.arsc, binary manifest, res/, assets/)
#   target/generated-test-resources/aapt/com/android/tools/test_config.properties  (read by Robolectric)
set -euo pipefail
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
BASE=$(pwd)
T=target
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
APP_ASSETS=src/main/assets
EXPLODED=$T/aar/exploded
GEN=$T/generated-sources/aapt
APK=$T/resources.ap_
TESTCFG_DIR=$T/generated-test-resources/aapt/com/android/tools

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN"
mkdir -p "$EXPLODED" "$GEN" "$T/classes" "$T/test-classes" "$TESTCFG_DIR"

RES_ARGS=()      # -S dirs of libraries that have resources, in class-path order
PACKAGES=()      # library packages that get an R class
n=0
explode() {      # $1 = list file, $2 = where the classes go
  local list=$1 classes=$2 aar dir pkg
  [ -s "$list" ] || return 0
  IFS=: read -r -a aars < "$list" || true   # the file has no trailing newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    dir=$EXPLODED/$(printf '%03d' $n)-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    if [ "$classes" = "$T/classes" ]; then
      if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
        # aapt v1 does not know the <id name="x"/> shorthand (lifecycle 2.3+, savedstate 1.1+ use it).
        find "$dir/res" -path '*/values*/*.xml' -exec \
          sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        RES_ARGS+=(-S "$dir/res")
      fi
      # Same rule as the Android Gradle plugin: every library whose R.txt is not empty gets
      # an R class in its own package (its code reads <its package>.R$styleable etc.).
      if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        PACKAGES+=("$pkg")
      fi
    fi
  done
}
explode "$T/aar/main-jetified.txt" "$T/classes"
explode "$T/aar/test.txt" "$T/test-classes"

EXTRA=()
if [ ${#PACKAGES[@]} -gt 0 ]; then
  EXTRA=(--extra-packages "$(IFS=:; echo "${PACKAGES[*]}")")
fi
ASSETS=()
[ -d "$APP_ASSETS" ] && ASSETS=(-A "$APP_ASSETS")

# The app's res/ comes first: with aapt v1 the first -S that defines a resource wins.
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  "${EXTRA[@]}" \
  -J "$GEN" \
  -F "$APK"

cat > "$TESTCFG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$BASE/$MANIFEST
android_resource_apk=$BASE/$APK
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R classes, $((${#RES_ARGS[@]} / 2)) library res dirs, $APK"
