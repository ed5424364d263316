#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aars,
# jetifies the ones compiled against android.support, puts their classes into target/classes, mends the
# two value forms aapt v1 refuses, and runs aapt to make R (target/generated-sources/r) and the resource
# apk that Robolectric loads (target/app-res.apk).
set -euo pipefail
FRAMEWORK=$1
JETIFIER_CP="$(dirname "$0")/../target/jetifier/*"
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
X=$T/aar
# nothing to do when the resource apk is newer than every input
if [ -f "$T/app-res.apk" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$T/aars" "$0" \
    -newer "$T/app-res.apk" -print -quit)" ]; then exit 0; fi
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/generated-sources/r"
PACKAGES=()
RES=()
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar)
  case $n in
    refresh-*|recyclerview-swipe-*)
      java -cp "$JETIFIER_CP" "$BASE/build/Jetify.java" "$f" "$X/$n-jetified.aar"
      f=$X/$n-jetified.aar ;;
  esac
  mkdir -p "$X/$n"
  unzip -qo "$f" -d "$X/$n"
  for j in "$X/$n/classes.jar" "$X/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$X/$n/res" ] && [ -n "$(ls -A "$X/$n/res")" ]; then
    find "$X/$n/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:translation\([XYZ]\)"/<attr name="android:translation\1"/g' {} +
    # ids that layouts use as @id/ before any @+id/ defines them
    ids=$(comm -23 <(grep -rhoE '@id/[A-Za-z0-9_]+' "$X/$n/res" | sed 's/@id\///' | sort -u) \
                   <(grep -rhoE 'type="id" name="[^"]+"' "$X/$n/res" | sed 's/.*name="//;s/"//' | sort -u))
    if [ -n "$ids" ]; then
      { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } \
        > "$X/$n/res/values/ids_declared.xml"
    fi
    RES+=(-S "$X/$n/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PACKAGES+=("$p")
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/app-res.apk" --extra-packages "$EXTRA"
