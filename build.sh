#!/bin/sh
# Builds target/app.apk, then checks that it holds each resource of R.java at its id.
set -e
V=14-robolectric-10818077
J=target/android-all-$V.jar
R=src/main/java/com/ralnerex/science13410
[ -f $J ] || mvn -q dependency:copy -Dartifact=org.robolectric:android-all:$V -DoutputDirectory=target
javac -cp $J -d target/classes $R/*.java
awk '/final class/ {t=$5} /static int/ {n=$4; sub(/Base_/, "Base.", n); sub(/Theme_/, "Theme.", n); printf "com.ralnerex.science13410:%s/%s = 0x%08x\n", t, n, $6}' $R/R.java >target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I $J --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -o target/app.apk target/res.zip
aapt2 dump resources target/app.apk >target/dump.txt
p=0
while read name eq id; do
    if grep -q "resource $id ${name#*:}\$" target/dump.txt; then p=$((p + 1)); else echo "missing: $name $id"; fi
done <target/ids.txt
n=$(wc -l <target/ids.txt)
echo "$p passed, $((n - p)) failed"
[ $p = $n ]
