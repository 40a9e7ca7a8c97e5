#!/usr/bin/env bash
# Builds the dictionary databases from the SQL in src/main/data with Debian's sqlite3, and packs
#  - target/data/databases.zip: jpn_vie.db, vie_jpn.db, kanji.db, grammar.db, the asset that
#    AppHelper.extractDatabases unpacks on first start;
#  - target/downloads/jpn_eng_v2.zip: jpn_eng.db, the Japanese-English dictionary the app downloads.
#    JaEnSearchFragment counts the file as installed only above 20,000,000 bytes, so it is padded
#    with a table of zero blobs (which compresses to almost nothing).
# Then lays out target/assets: src/main/assets plus databases.zip.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
src="$base/src/main/data"
out="$base/target/data"
downloads="$base/target/downloads"
assets="$base/target/assets"
mkdir -p "$out" "$downloads"

if [ ! -f "$out/databases.zip" ] || [ ! -f "$downloads/jpn_eng_v2.zip" ] \
    || [ -n "$(find "$src" "$0" -newer "$out/databases.zip")" ]; then
  for name in jpn_vie vie_jpn kanji grammar jpn_eng; do
    rm -f "$out/$name.db"
    sqlite3 -bail "$out/$name.db" < "$src/$name.sql"
  done
  sqlite3 -bail "$out/jpn_eng.db" "CREATE TABLE filler(data BLOB); INSERT INTO filler VALUES (zeroblob(20000000));"
  rm -f "$out/databases.zip" "$downloads/jpn_eng_v2.zip"
  (cd "$out" && zip -q -X databases.zip jpn_vie.db vie_jpn.db kanji.db grammar.db)
  (cd "$out" && zip -q -X "$downloads/jpn_eng_v2.zip" jpn_eng.db)
fi

rm -rf "$assets"
mkdir -p "$assets"
if [ -d "$base/src/main/assets" ]; then
  cp -a "$base/src/main/assets/." "$assets/"
fi
cp "$out/databases.zip" "$assets/"
