#!/usr/bin/env bash
# Maven has no Android plug-in here: this step unpacks the AARs that the app uses (classes into
# target/classes, test-only ones into target/test-aar-classes), compiles src/main/res with aapt
# into R and a resource package, and writes the Robolectric configuration that points at them.
# Called by exec-maven-plugin in generate-sources with the two class path lists that
# maven-dependency-plugin wrote (runtime and test scope, AAR files only, in class path order).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
runtime_aars=$(tr ':' ' ' < "$target/aars-runtime.txt")
test_aars=$(tr ':' ' ' < "$target/aars-test.txt")
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/aars" "$target/test-aar-classes" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=()
unpack() { # aar, folder for its classes; echoes the folder it was unpacked into
    local dir=$target/aars/$(basename "$1" .aar)
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$dir"
}
for aar in $runtime_aars; do
    dir=$(unpack "$aar" "$target/classes")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in $test_aars; do
    case " $runtime_aars " in *" $aar "*) continue ;; esac
    unpack "$aar" "$target/test-aar-classes" > /dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=it.telnero.sarabandarevolution.app
PROPS

# The game-server stand-in of stubs/ serves HTTPS with this key; the test JVM trusts it.
if [ ! -f "$target/stub-server.p12" ]; then
    hosts=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' "$base/stubs/hosts")
    keytool -genkeypair -alias game-server -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=game-server stand-in" -ext "SAN=${hosts%,}" \
        -keystore "$target/stub-server.p12" -storetype PKCS12 -storepass changeit -keypass changeit > /dev/null 2>&1
fi
