#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the aars Maven copied into target/aar and
# target/aar-test, makes R and the resource apk with Debian's aapt, writes Robolectric's
# test_config.properties and makes the TLS key pair the backend stand-in serves with.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-x"

res_args=()
packages=()
unpack() { # $1 aar folder, $2 classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
      (cd "$2" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
    fi
    if [ "$2" = "$t/classes" ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
}
unpack "$t/aar" "$t/classes"
rm -rf "$t/aar-test-only"; mkdir -p "$t/aar-test-only"
for f in "$t/aar-test"/*.aar; do
  [ -e "$t/aar/$(basename "$f")" ] || cp -f "$f" "$t/aar-test-only/"
done
unpack "$t/aar-test-only" "$t/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.daltavia.helpsend
PROPS

if [ ! -f "$t/helpsend-trust.p12" ]; then
  san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$base/stubs/hosts")
  keytool -genkeypair -alias helpsend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=helpsend-standin" -ext "SAN=$san,ip:127.0.0.1" \
    -keystore "$t/helpsend-keys.p12" -storetype PKCS12 -storepass helpsend -keypass helpsend >/dev/null 2>&1
  keytool -exportcert -alias helpsend -keystore "$t/helpsend-keys.p12" -storepass helpsend \
    -file "$t/helpsend.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -alias helpsend -file "$t/helpsend.cer" \
    -keystore "$t/helpsend-trust.p12" -storetype PKCS12 -storepass helpsend >/dev/null 2>&1
fi
