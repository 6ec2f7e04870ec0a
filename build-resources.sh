#!/usr/bin/env bash
# Android resource step of the Maven build (run by maven-antrun-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class paths, merges their manifests into the app's, links all resources with Debian's aapt2
# against framework-res.apk (API 29), and writes R plus the config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
APP=voice.translator.voicetranslate
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/compiled-res $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

pkgs=()
overlays=()
lib_manifests=()
for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  case "$aar" in */test/*) classes=$T/test-classes ;; *) classes=$T/classes ;; esac
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o $T/compiled-res/"$name".zip
    fi
  fi
  case "$aar" in */test/*) continue ;; esac
  lib_manifests+=("$dir/AndroidManifest.xml")
  if [ -f $T/compiled-res/"$name".zip ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    overlays+=(-R $T/compiled-res/"$name".zip)
  fi
done

# Merged manifest: the libraries' permissions and <application> children join the app's. The app
# declares androidx.startup's provider itself (tools:node="replace"), so the libraries' copies of
# that provider are left out; tools: attributes are dropped and ${applicationId} is filled in.
# API 29's aapt2 knows no foregroundServiceType "specialUse" (API 34): the linked copy goes without it.
merged=$T/merged/AndroidManifest.xml
mkdir -p $T/merged
perms=$(cat "${lib_manifests[@]}" | grep '<uses-permission' | sed 's/^ *//' | sort -u || true)
children=$(for m in "${lib_manifests[@]}"; do
  awk '/<application/ {inapp=1; if ($0 ~ /\/>/) inapp=0; next}
       /<\/application>/ {inapp=0}
       inapp && /<provider/ {skip=1; open=0}
       inapp && !skip {print}
       skip && /<\/provider>/ {skip=0; next}
       skip && !open && /\/>/ {skip=0; next}
       skip && />/ {open=1}' "$m"
done)
awk -v perms="$perms" -v children="$children" '
  /<application/ && !done {n=split(perms, p, "\n"); for (i=1;i<=n;i++) if (p[i] != "" && index(seen, p[i]) == 0) print "    " p[i]; done=1}
  /<uses-permission/ {seen = seen $0}
  /<\/application>/ {print children}
  {print}' src/main/AndroidManifest.xml \
  | sed -e 's/ *tools:[A-Za-z]*="[^"]*"//g' -e "s/\${applicationId}/$APP/g" \
        -e 's/ *android:foregroundServiceType="specialUse"//' > $merged

aapt2 compile --dir src/main/res -o $T/compiled-res/app.zip
rm -rf $T/generated-sources/r/*
aapt2 link -I $FRAMEWORK --manifest $merged -o $T/resources.ap_ \
  --java $T/generated-sources/r --custom-package $APP \
  --warn-manifest-validation --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --auto-add-overlay \
  -A src/main/assets "${overlays[@]}" -R $T/compiled-res/app.zip 2>&1 \
  | { grep -v 'warn: unexpected element <\(queries\|property\)>' || true; }

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$merged
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
EOF
