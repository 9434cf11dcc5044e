#!/bin/bash
# aapt v1 (Debian's /usr/bin/aapt): compiles the app's src/main/res together with every AAR's res/
# (unpacked by ../aar-deps into aar-deps/target/aar-res/<aar>/), writes
#   target/generated-sources/r/**/R.java  - R for com.ixviro and for every AAR package (same ids)
#   target/aapt/app.ap_                    - the resource package (resources.arsc + binary manifest + res/)
# Robolectric loads app.ap_ through com/android/tools/test_config.properties (src/test/config, filtered).
set -eu
APP=$(cd "$(dirname "$0")" && pwd)
ROOT=$(dirname "$APP")
AARRES=$ROOT/aar-deps/target/aar-res
OUT=$APP/target/generated-sources/r
WORK=$APP/target/aapt
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$ROOT/src/main/AndroidManifest.xml
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
[ -d "$AARRES" ] || { echo "missing $AARRES: build ../aar-deps first" >&2; exit 1; }
rm -rf "$OUT" "$WORK"; mkdir -p "$OUT" "$WORK/aar-res"
# the app's res (navigation graphs moved to xml/, which aapt v1 knows) comes first: the first -S wins
python3 "$APP/nav-res.py" prep "$ROOT/src/main/res" "$WORK/app-res"
SARGS=(-S "$WORK/app-res"); PKGS=()
for d in "$AARRES"/*/; do
  name=$(basename "$d")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  case "$pkg" in android.support.*|android.arch.*) continue;; esac
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] || continue
  # aapt v1 / API-29 framework-res cannot read some newer resources: copy and sanitize.
  dst="$WORK/aar-res/$name"; cp -r "$d/res" "$dst"
  find "$dst" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  python3 "$APP/sanitize-res.py" "$dst"
  SARGS+=(-S "$dst")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
echo "aapt: $(( ${#SARGS[@]} / 2 )) res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) extra packages"
set +e
aapt package -f -m --non-constant-id --auto-add-overlay \
  -M "$MANIFEST" "${SARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  --extra-packages "$EXTRA" \
  -J "$OUT" -F "$WORK/app.ap_" > "$WORK/aapt.log" 2>&1
rc=$?
set -e
echo "aapt exit code $rc"
if [ $rc -ne 0 ]; then grep -m40 -i 'error' "$WORK/aapt.log"; exit $rc; fi
python3 "$APP/fix-r.py" "$OUT" "$AARRES"
python3 "$APP/nav-res.py" patch "$OUT/${APP_PKG//.//}/R.java" "$WORK/navigation-names.txt"
printf '%s\n' "aapt package -f -m --non-constant-id --auto-add-overlay -M $MANIFEST ${SARGS[*]} ${ASSETS[*]} -I $FW --extra-packages $EXTRA -J $OUT -F $WORK/app.ap_" > "$WORK/aapt.cmd"
