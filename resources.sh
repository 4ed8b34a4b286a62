#!/usr/bin/env bash
# Run by the build at generate-sources: unpacks the aar dependencies that maven-dependency-plugin
# copied to TARGET/aar, puts their classes in TARGET/classes, makes the R classes with Debian's aapt
# into R_DIR, and tells Robolectric where the app's resources and manifest are.
# Usage: resources.sh TARGET R_DIR
set -euo pipefail
cd "$(dirname "$0")"
target=$1
r_dir=$2
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$r_dir"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
	dir=${aar%.aar}
	rm -rf "$dir" && mkdir -p "$dir"
	(cd "$dir" && jar xf "$aar")
	if [ -f "$dir/classes.jar" ]; then
		(cd "$target/classes" && jar xf "$dir/classes.jar")
	fi
	if [ -d "$dir/res" ]; then
		res_args+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
	fi
done
rm -rf "$target/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
	-M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J "$r_dir" -F "$target/p6.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/p6.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mirinix.p6
EOF
