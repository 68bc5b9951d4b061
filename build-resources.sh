#!/usr/bin/env bash
# Maven step after the AARs are copied into target/aar: unpacks them, puts each AAR's classes on the
# class path and makes R (for the app and every AAR package) and target/resources.ap_ with Debian's
# aapt.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-unpacked" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-res" "$T/generated-sources/r"
res=()
pkgs=()
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    d="$T/aar-unpacked/$name"
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    dest="$T/classes"
    case "$name" in monitor|espresso-idling-resource) dest="$T/test-classes" ;; esac
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$dest"
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        r="$T/aar-res/$name"
        cp -r "$d/res" "$r"
        # aapt 1 reads neither <id name=".."/>, a format on an android: attr, nor "@id/" to an id
        # that no values file declares.
        find "$r" -path '*/values*' -name '*.xml' -exec perl -pi -e '
            s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
            s#(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"#$1#g;
            s#(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)#$1$2#g;' {} +
        find "$r" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$r")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
