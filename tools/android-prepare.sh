#!/usr/bin/env bash
# Run by Maven (generate-sources). Copies the libraries of android-libs.txt (main) and
# android-test-libs.txt (test) without transitives (Maven can't resolve the androidx graph), unzips
# their classes into target/classes and target/test-classes, makes R (app, app.torberen.core, each
# library) and the resource apk with Debian's aapt, and points Robolectric at that apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi

res_args=(); pkgs=(app.torberen.core)
fw_attrs=$(aapt dump resources "$FRAMEWORK" | grep -o 'android:attr/[A-Za-z0-9_]*' | sed 's#android:attr/##' | sort -u)
for kind in main test; do
  list=android-libs.txt; [ $kind = test ] && list=android-test-libs.txt
  libs=$T/android-libs/$kind; rm -rf "$libs"; mkdir -p "$libs"
  deps=$(awk -F: 'NF>2 {printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>", $1, $2, $3, ($4 ? $4 : "jar")}' $list)
  echo "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>$kind</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > "$libs.pom"
  mvn -B -q -ntp -f "$libs.pom" dependency:copy-dependencies -DoutputDirectory="$PWD/$libs"

  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  mkdir -p "$out"
  for f in "$libs"/*; do
    case "$f" in
      *.jar) unzip -qo "$f" -d "$out" ;;
      *.aar)
        d=$T/aar/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
          if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
        done
        if [ -s "$d/R.txt" ]; then
          pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
          if [ -d "$d/res" ]; then
            # Debian's aapt (v1) needs <id name=x/> spelled <item type="id" .../>
            find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            # drop attributes that Debian's framework-res (API 29) lacks, e.g. android:lStar
            for a in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$d/res" | sed 's/.*android://; s/"//' | sort -u); do
              grep -qx "$a" <<<"$fw_attrs" || find "$d/res" -name '*.xml' -exec sed -i "/<attr name=\"android:$a\"/d" {} +
            done
            res_args+=(-S "$d/res")
          fi
        fi ;;
    esac
  done
  rm -rf "$out/META-INF/versions" "$out/module-info.class"
done

gen=$T/generated-sources/aapt; rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$gen" -F "$T/resources.ap_" --extra-packages "$extra"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" $(find "$gen" -name R.java)

mkdir -p "$T/test-classes/com/android/tools"
echo "android_resource_apk=$PWD/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
