-- Japanese-Vietnamese dictionary (jpn_vie.db): a small sample. In the definitions, "\n" starts a
-- new line; a line "* tags" carries the part-of-speech tags, the other lines the meanings.
-- fts_main is the full-text index that WordQueries searches: docid = main._id, and a romaji
-- column (Hepburn, as util/JapaneseText writes it) beside the kana.
CREATE TABLE main(priority INTEGER, _id INTEGER, origin TEXT, kana TEXT, definition TEXT, PRIMARY KEY(_id));
CREATE TABLE examples(_id INTEGER, example TEXT, PRIMARY KEY(_id));
CREATE TABLE word_ex(_id INTEGER, word_id INTEGER, ex_id INTEGER, PRIMARY KEY(_id));
CREATE TABLE relate_word(id INTEGER, kanji_id INTEGER, word_id INTEGER, PRIMARY KEY(id));
CREATE VIRTUAL TABLE fts_main USING fts4(origin, kana, romaji, definition, priority);

CREATE TEMP TABLE words(_id INTEGER, priority INTEGER, origin TEXT, kana TEXT, romaji TEXT, definition TEXT);
INSERT INTO words VALUES
(1, 90, '日本', 'にほん', 'nihon', '* n\n- Nhật Bản'),
(2, 85, '日本語', 'にほんご', 'nihongo', '* n\n- tiếng Nhật'),
(3, 60, '日曜日', 'にちようび', 'nichiyoubi', '* n-adv,n-t\n- ngày chủ nhật'),
(4, 80, '本', 'ほん', 'hon', '* n\n- sách\n- (đếm vật dài) cây, chiếc'),
(5, 95, '人', 'ひと', 'hito', '* n\n- người'),
(6, 70, '大学', 'だいがく', 'daigaku', '* n\n- đại học, trường đại học'),
(7, 75, '大きい', 'おおきい', 'ookii', '* adj\n- to, lớn'),
(8, 65, '山', 'やま', 'yama', '* n\n- núi'),
(9, 60, '川', 'かわ', 'kawa', '* n\n- sông'),
(10, 60, '木', 'き', 'ki', '* n\n- cây\n- gỗ'),
(11, 70, '休む', 'やすむ', 'yasumu', '* v5m,vi\n- nghỉ, nghỉ ngơi\n- vắng mặt'),
(12, 65, '休み', 'やすみ', 'yasumi', '* n\n- sự nghỉ ngơi\n- ngày nghỉ, kỳ nghỉ'),
(13, 90, '食べる', 'たべる', 'taberu', '* v1,vt\n- ăn'),
(14, 80, '学生', 'がくせい', 'gakusei', '* n\n- học sinh, sinh viên'),
(15, 80, '学校', 'がっこう', 'gakkou', '* n\n- trường học'),
(16, 85, '先生', 'せんせい', 'sensei', '* n\n- thầy giáo, cô giáo\n- bác sĩ'),
(17, 75, '水', 'みず', 'mizu', '* n\n- nước'),
(18, 40, '火山', 'かざん', 'kazan', '* n\n- núi lửa'),
(19, 50, 'カメラ', 'カメラ', 'kamera', '* n\n- máy ảnh'),
(20, 80, '勉強', 'べんきょう', 'benkyou', '* n,vs\n- sự học tập'),
(21, 60, '静か', 'しずか', 'shizuka', '* adj-na\n- yên tĩnh'),
(22, 50, '人口', 'じんこう', 'jinkou', '* n\n- dân số'),
(23, 50, '入口', 'いりぐち', 'iriguchi', '* n\n- lối vào, cửa vào'),
(24, 70, '中', 'なか', 'naka', '* n\n- bên trong\n- ở giữa'),
(25, 50, '中学校', 'ちゅうがっこう', 'chuugakkou', '* n\n- trường trung học cơ sở'),
(26, 90, '一', 'いち', 'ichi', '* num\n- một'),
(27, 95, '行く', 'いく', 'iku', '* v5k-s,vi\n- đi'),
(28, 95, '来る', 'くる', 'kuru', '* vk,vi\n- đến, tới'),
(29, 55, '力', 'ちから', 'chikara', '* n\n- sức mạnh, sức lực'),
(30, 45, '工場', 'こうじょう', 'koujou', '* n\n- nhà máy, công xưởng'),
(31, 40, '文化', 'ぶんか', 'bunka', '* n\n- văn hóa'),
(32, 60, '先週', 'せんしゅう', 'senshuu', '* n-adv,n-t\n- tuần trước'),
(33, 85, '毎日', 'まいにち', 'mainichi', '* n-adv,n-t\n- mỗi ngày, hằng ngày'),
(34, 90, '今日', 'きょう', 'kyou', '* n-adv,n-t\n- hôm nay'),
(35, 85, '明日', 'あした', 'ashita', '* n-adv,n-t\n- ngày mai'),
(36, 80, '昨日', 'きのう', 'kinou', '* n-adv,n-t\n- hôm qua'),
(37, 50, '日記', 'にっき', 'nikki', '* n\n- nhật ký'),
(38, 45, '平日', 'へいじつ', 'heijitsu', '* n-adv,n-t\n- ngày thường'),
(39, 40, '本日', 'ほんじつ', 'honjitsu', '* n-adv,n-t\n- hôm nay, ngày hôm nay'),
(40, 40, '先日', 'せんじつ', 'senjitsu', '* n-adv,n-t\n- hôm trước, mấy hôm trước');
INSERT INTO main SELECT priority, _id, origin, kana, replace(definition, '\n', char(10)) FROM words;
INSERT INTO fts_main(docid, origin, kana, romaji, definition, priority)
SELECT _id, origin, kana, romaji, replace(definition, '\n', char(10)), priority FROM words;

-- Example sentences: "Japanese sentence|Vietnamese translation"; in the Japanese, a group
-- {word;reading} carries the reading that FuriganaView shows above the word.
INSERT INTO examples VALUES
(1, '{日本;にほん}は{島国;しまぐに}です。|Nhật Bản là một đảo quốc.'),
(2, '{日本語;にほんご}を{勉強;べんきょう}しています。|Tôi đang học tiếng Nhật.'),
(3, '{毎朝;まいあさ}パンを{食べる;たべる}。|Sáng nào tôi cũng ăn bánh mì.'),
(4, 'この{本;ほん}はおもしろい。|Quyển sách này thú vị.'),
(5, 'あの{人;ひと}は{先生;せんせい}です。|Người kia là giáo viên.'),
(6, '{富士山;ふじさん}は{日本;にほん}で{一番;いちばん}{高;たか}い{山;やま}です。|Núi Phú Sĩ là ngọn núi cao nhất Nhật Bản.'),
(7, '{明日;あした}は{学校;がっこう}を{休;やす}みます。|Ngày mai tôi nghỉ học.'),
(8, '{水;みず}を{飲;の}みたい。|Tôi muốn uống nước.'),
(9, '{弟;おとうと}は{大学;だいがく}の{学生;がくせい}です。|Em trai tôi là sinh viên đại học.'),
(10, 'この{部屋;へや}は{静か;しずか}です。|Căn phòng này yên tĩnh.'),
(11, '{大きい;おおきい}{川;かわ}が{流;なが}れている。|Một con sông lớn đang chảy.'),
(12, '{日曜日;にちようび}に{友達;ともだち}が{来る;くる}。|Chủ nhật bạn tôi sẽ đến.'),
(13, '{学校;がっこう}へ{行く;いく}。|Tôi đi đến trường.'),
(14, '{新;あたら}しいカメラを{買;か}った。|Tôi đã mua một chiếc máy ảnh mới.'),
(15, '{先週;せんしゅう}は{休み;やすみ}でした。|Tuần trước là kỳ nghỉ.');
INSERT INTO word_ex(word_id, ex_id) VALUES
(1, 1), (2, 2), (20, 2), (13, 3), (4, 4), (5, 5), (16, 5), (8, 6), (1, 6), (11, 7), (15, 7),
(17, 8), (6, 9), (14, 9), (21, 10), (9, 11), (7, 11), (3, 12), (28, 12), (27, 13), (15, 13),
(19, 14), (32, 15), (12, 15);

-- Words written with each kanji (kanji_id = kanji_base._id in kanji.db).
INSERT INTO relate_word(kanji_id, word_id) VALUES
(1, 1), (1, 2), (1, 3), (2, 1), (2, 2), (2, 4), (3, 5), (3, 22), (4, 6), (4, 7), (5, 8), (5, 18),
(6, 9), (7, 10), (8, 11), (8, 12), (9, 6), (9, 14), (9, 15), (9, 25), (10, 14), (10, 16),
(11, 22), (11, 23), (12, 24), (12, 25), (13, 17), (14, 18), (15, 26), (16, 23), (17, 29),
(18, 30), (19, 31), (20, 16), (20, 32), (1, 33), (1, 34), (1, 35), (1, 36), (1, 37), (1, 38),
(1, 39), (2, 39), (1, 40), (20, 40);
