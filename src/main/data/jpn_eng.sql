-- Japanese-English dictionary (jpn_eng.db, downloaded by the app as jpn_eng_v2.zip): a small
-- sample. Meanings are separated by ";". fts_main is the full-text index that WordRepository
-- searches: docid = main._id, with a romaji column (Hepburn) beside the kana.
CREATE TABLE main(priority INTEGER, _id INTEGER, origin TEXT, kana TEXT, definition TEXT, PRIMARY KEY(_id));
CREATE TABLE examples(translation TEXT, _id INTEGER, example TEXT, PRIMARY KEY(_id));
CREATE TABLE word_ex(_id INTEGER, word_id INTEGER, ex_id INTEGER, PRIMARY KEY(_id));
CREATE TABLE relate_word(id INTEGER, kanji_id INTEGER, word_id INTEGER, PRIMARY KEY(id));
CREATE VIRTUAL TABLE fts_main USING fts4(origin, kana, romaji, definition, priority);

CREATE TEMP TABLE words(_id INTEGER, priority INTEGER, origin TEXT, kana TEXT, romaji TEXT, definition TEXT);
INSERT INTO words VALUES
(1, 90, '日本', 'にほん', 'nihon', 'Japan'),
(2, 85, '日本語', 'にほんご', 'nihongo', 'Japanese (language)'),
(3, 60, '日曜日', 'にちようび', 'nichiyoubi', 'Sunday'),
(4, 80, '本', 'ほん', 'hon', 'book; volume; main, principal'),
(5, 95, '人', 'ひと', 'hito', 'person; human being; people'),
(6, 70, '大学', 'だいがく', 'daigaku', 'university; college'),
(7, 75, '大きい', 'おおきい', 'ookii', 'big; large; great'),
(8, 65, '山', 'やま', 'yama', 'mountain; hill'),
(9, 60, '川', 'かわ', 'kawa', 'river; stream'),
(10, 60, '木', 'き', 'ki', 'tree; wood; timber'),
(11, 70, '休む', 'やすむ', 'yasumu', 'to rest; to take a day off; to be absent'),
(12, 65, '休み', 'やすみ', 'yasumi', 'rest; holiday; vacation'),
(13, 90, '食べる', 'たべる', 'taberu', 'to eat; to live on'),
(14, 80, '学生', 'がくせい', 'gakusei', 'student'),
(15, 80, '学校', 'がっこう', 'gakkou', 'school'),
(16, 85, '先生', 'せんせい', 'sensei', 'teacher; master; doctor'),
(17, 75, '水', 'みず', 'mizu', 'water'),
(18, 40, '火山', 'かざん', 'kazan', 'volcano'),
(19, 50, 'カメラ', 'カメラ', 'kamera', 'camera'),
(20, 80, '勉強', 'べんきょう', 'benkyou', 'study; diligence'),
(21, 60, '静か', 'しずか', 'shizuka', 'quiet; peaceful; calm'),
(22, 70, '行く', 'いく', 'iku', 'to go; to move towards'),
(23, 70, '来る', 'くる', 'kuru', 'to come; to arrive');
INSERT INTO main SELECT priority, _id, origin, kana, definition FROM words;
INSERT INTO fts_main(docid, origin, kana, romaji, definition, priority)
SELECT _id, origin, kana, romaji, definition, priority FROM words;

-- In the examples, a group {word;reading} carries the reading shown above the word.
INSERT INTO examples(_id, example, translation) VALUES
(1, '{日本語;にほんご}を{勉強;べんきょう}しています。', 'I am studying Japanese.'),
(2, '{毎朝;まいあさ}パンを{食べる;たべる}。', 'I eat bread every morning.'),
(3, 'この{本;ほん}はおもしろい。', 'This book is interesting.'),
(4, 'あの{人;ひと}は{先生;せんせい}です。', 'That person is a teacher.'),
(5, '{富士山;ふじさん}は{日本;にほん}で{一番;いちばん}{高;たか}い{山;やま}です。', 'Mount Fuji is the highest mountain in Japan.'),
(6, '{明日;あした}は{学校;がっこう}を{休;やす}みます。', 'I will be absent from school tomorrow.'),
(7, '{水;みず}を{飲;の}みたい。', 'I want to drink water.'),
(8, '{新;あたら}しいカメラを{買;か}った。', 'I bought a new camera.'),
(9, '{学校;がっこう}へ{行く;いく}。', 'I go to school.');
INSERT INTO word_ex(word_id, ex_id) VALUES
(2, 1), (20, 1), (13, 2), (4, 3), (5, 4), (16, 4), (8, 5), (1, 5), (11, 6), (15, 6), (17, 7),
(19, 8), (22, 9), (15, 9);

INSERT INTO relate_word(kanji_id, word_id) VALUES
(1, 1), (1, 2), (1, 3), (2, 4), (3, 5), (4, 6), (4, 7), (5, 8), (6, 9), (7, 10), (8, 11), (8, 12);
