#!/bin/sh
# Unpacks the AAR dependencies that Maven copied to target/aar-files (classes into target/classes, res to
# aapt2), compiles src/main/res and the AARs' res with Debian's aapt2 and links them into target/resources.ap_
# (the resource APK that Robolectric loads) and the R classes in target/generated-sources/r: one for the
# app's package, and the same R for every other package whose R the code uses and for each AAR's package.
# res/values/public.xml pins the numeric ids that the code uses as literals.
# Usage (from the project root, after `mvn initialize`): sh build/resources.sh [RES_DIR [MANIFEST]]
set -e
RES=${1:-src/main/res}
MANIFEST=${2:-src/main/AndroidManifest.xml}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
mkdir -p $T/aar $T/classes $T/res-flat
# Packages whose R the code imports or uses without an import, besides the app's own.
EXTRA=com.baidu.ocr.ui:com.baidu.netdisk:com.yc.video:me.devilsen.czxing:com.talralio.widget:butterknife
EXTRA=$EXTRA:com.talralio.apartmentsabc.scanidentify:com.talralio.apartmentsabc.scanidentify.base
EXTRA=$EXTRA:com.talralio.apartmentsabc.relationship.popup:com.miremex.iosdialog:com.talralio.common
EXTRA=$EXTRA:com.xiaopo.flying:com.xiaopo.flying.stickerview:com.library.flowlayout:unnamed
OVERLAYS=
AAR_ASSETS=
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
    touch "$d/AndroidManifest.xml"
  fi
  [ -d "$d/assets" ] && AAR_ASSETS="$AAR_ASSETS -A $d/assets"
  [ -d "$d/res" ] || continue
  EXTRA=$EXTRA:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ ! -f $T/res-flat/$n.zip ] || [ "$f" -nt $T/res-flat/$n.zip ]; then
    aapt2 compile --dir "$d/res" -o $T/res-flat/$n.zip
  fi
  OVERLAYS="$OVERLAYS -R $T/res-flat/$n.zip"
done
rm -f $T/res-flat/app.zip
aapt2 compile --dir "$RES" -o $T/res-flat/app.zip
# R goes to r.new first and then replaces r in one step, for build/compile-all.sh runs going on meanwhile
R=$T/generated-sources/r
rm -rf $R.new
mkdir -p $R.new
# The AARs' resources go in as overlays first, the app's last, so that the app's win; their assets go in too.
ASSETS=$AAR_ASSETS
[ -d src/main/assets ] && ASSETS="$ASSETS -A src/main/assets"
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest "$MANIFEST" --auto-add-overlay $OVERLAYS -R $T/res-flat/app.zip $ASSETS \
  --java $R.new --extra-packages "$EXTRA"
# ButterKnife's R2 (what its Gradle plugin generates): the app's R under the name R2
sed 's/^public final class R {/public final class R2 {/' $R.new/com/talralio/apartmentsabc/R.java \
  > $R.new/com/talralio/apartmentsabc/R2.java
rm -rf $R && mv $R.new $R
