#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (and target/test-aars) and runs Debian's aapt:
# each AAR's classes.jar (and libs/*.jar) goes onto the class path (target/classes, test ones into
# target/test-classes), its res/ and package join src/main/res in one aapt run that writes R.java
# for the app, the widget library and every library package, and packs the resources for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # aar, class output
    local aar=$1 out=$2 dir
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"; done
    return 0
}

res_args=(-S src/main/res)
packages=(com.quavetia.frame)
for aar in "$target"/aars/*.aar; do
    [ -f "$aar" ] || continue
    unpack "$aar" "$target/classes"
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # Debian's aapt rejects <id name="x"/> in values files
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# vlayout still refers to android.support: point it at AndroidX
java -cp "$target/tools/asm-9.7.jar:$target/tools/asm-commons-9.7.jar" build/Jetify.java "$target/classes/com/alibaba"
for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    [ -f "$target/aars/$(basename "$aar")" ] && continue
    unpack "$aar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.privevan.yc
EOF
