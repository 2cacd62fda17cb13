#!/usr/bin/env bash
# Runs in generate-sources (pom.xml). 1) copies src/main/java to target/src, leaving out the files that
# pom.xml's excluded.sources names (or the file
# -Dexcluded.file names, which build/check.py uses while it searches); 2) puts each AAR's classes on the class path (target/classes) and
# its res under target/aar-res, adjusted for Debian's aapt; 3) links src/main/res with aapt2 into R.java
# files and a resources apk, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/src $T/classes $T/aar-res $T/generated-sources/r $T/test-config/com/android/tools

# 1. sources
if [ -n "${EXCLUDED_FILE:-}" ] && [ -f "$EXCLUDED_FILE" ]; then EXCLUDED=$(cat "$EXCLUDED_FILE"); fi
python3 - "$EXCLUDED" <<'PY'
import os, sys, shutil, filecmp
excluded = set(sys.argv[1].split())
src, dst = 'src/main/java', 'target/src'
keep = set()
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in excluded or not (f.endswith('.java') or f.endswith('.kt')) or f.count('.') > 1:
            continue
        keep.add(rel)
        d = os.path.join(dst, rel)
        s = os.path.join(src, rel)
        if not os.path.exists(d) or not filecmp.cmp(s, d, shallow=False):
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)
for root, _, files in os.walk(dst):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), dst)
        if rel not in keep:
            os.remove(os.path.join(root, f))
PY

# 2. AARs
PKGS=""
RES_ARGS=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      python3 build/fix_aar_res.py "$dir/res"
    fi
    touch "$dir/.done"
  fi
  # The AARs' classes go into target/classes whenever it was cleaned (build/check.py cleans it each round).
  if [ ! -f $T/classes/.aar-classes ]; then
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d $T/classes
    done
    case "$name" in
      vlayout-*) python3 build/jetify.py $T/classes/com/alibaba/android/vlayout ;;
      ucrop-*) python3 build/jetify.py $T/classes/com/yalantis/ucrop ;;
    esac
    # Kotlin finds an AAR's top-level functions (e.g. core-ktx's bundleOf) through its .kotlin_module
    [ -f "$dir/classes.jar" ] && unzip -q -n "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
done

touch $T/classes/.aar-classes

# 3. resources: aapt2, which (unlike aapt 1) lets public.xml pin anim at type 0x01 and attr at 0x03
APP_PKGS="app.res:app.res2:app.res3:app.res4:res:com.galnovo.common:com.galnovo.im:com.galnovo.main"
rm -rf $T/generated-sources/r $T/res-flat/app.zip; mkdir -p $T/generated-sources/r $T/res-flat
OVERLAYS=()
for d in "${RES_ARGS[@]}"; do
  [ "$d" = -S ] && continue
  z=$T/res-flat/$(basename "$(dirname "$d")").zip
  [ -f "$z" ] || aapt2 compile --dir "$d" -o "$z"
  OVERLAYS+=(-R "$z")
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
aapt2 link --auto-add-overlay --no-version-vectors \
  --manifest src/main/AndroidManifest.xml -I $FRAMEWORK "${OVERLAYS[@]}" -R $T/res-flat/app.zip \
  --java $T/generated-sources/r -o $T/resources.ap_ -A src/main/assets \
  --extra-packages "$APP_PKGS$PKGS"
cat > $T/test-config/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.galnovo.fliptalk
P
