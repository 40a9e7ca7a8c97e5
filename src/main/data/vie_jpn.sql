-- Vietnamese-Japanese dictionary (vie_jpn.db): a small sample. kana holds the headword without
-- its tone marks, so that a search typed without them finds it too. In the definitions, "\n"
-- starts a new line; a line "* tags" carries the part-of-speech tags.
CREATE TABLE main(_id INTEGER, origin TEXT, kana TEXT, definition TEXT, PRIMARY KEY(_id));
CREATE TABLE examples(_id INTEGER, example TEXT, PRIMARY KEY(_id));
CREATE TABLE word_ex(_id INTEGER, word_id INTEGER, ex_id INTEGER, PRIMARY KEY(_id));

INSERT INTO main VALUES
(1, 'ăn', 'an', '* v\n- 食べる (たべる)'),
(2, 'ăn sáng', 'an sang', '* n\n- 朝ご飯 (あさごはん)'),
(3, 'an toàn', 'an toan', '* adj-na\n- 安全 (あんぜん)'),
(4, 'học', 'hoc', '* v\n- 勉強する (べんきょうする)\n- 学ぶ (まなぶ)'),
(5, 'học sinh', 'hoc sinh', '* n\n- 学生 (がくせい)'),
(6, 'sách', 'sach', '* n\n- 本 (ほん)'),
(7, 'người', 'nguoi', '* n\n- 人 (ひと)'),
(8, 'núi', 'nui', '* n\n- 山 (やま)'),
(9, 'nước', 'nuoc', '* n\n- 水 (みず)\n- 国 (くに)'),
(10, 'sông', 'song', '* n\n- 川 (かわ)'),
(11, 'nghỉ', 'nghi', '* v\n- 休む (やすむ)'),
(12, 'đi', 'di', '* v\n- 行く (いく)'),
(13, 'đến', 'den', '* v\n- 来る (くる)'),
(14, 'lớn', 'lon', '* adj\n- 大きい (おおきい)'),
(15, 'yên tĩnh', 'yen tinh', '* adj-na\n- 静か (しずか)'),
(16, 'máy ảnh', 'may anh', '* n\n- カメラ'),
(17, 'trường học', 'truong hoc', '* n\n- 学校 (がっこう)'),
(18, 'giáo viên', 'giao vien', '* n\n- 先生 (せんせい)'),
(19, 'Nhật Bản', 'nhat ban', '* n\n- 日本 (にほん)'),
(20, 'tiếng Nhật', 'tieng nhat', '* n\n- 日本語 (にほんご)');
UPDATE main SET definition = replace(definition, '\n', char(10));

-- Example sentences: "Vietnamese sentence|Japanese sentence" (the word screen swaps them); in the
-- Japanese, a group {word;reading} carries the reading shown above the word.
INSERT INTO examples VALUES
(1, 'Tôi ăn cơm.|ご{飯;はん}を{食;た}べます。'),
(2, 'Tôi học tiếng Nhật.|{日本語;にほんご}を{勉強;べんきょう}します。'),
(3, 'Em trai tôi là học sinh.|{弟;おとうと}は{学生;がくせい}です。'),
(4, 'Đây là quyển sách của tôi.|これは{私;わたし}の{本;ほん}です。'),
(5, 'Tôi muốn uống nước.|{水;みず}を{飲;の}みたいです。'),
(6, 'Ngày mai tôi đi Nhật Bản.|{明日;あした}{日本;にほん}へ{行;い}きます。'),
(7, 'Tôi đã mua máy ảnh.|カメラを{買;か}いました。'),
(8, 'Căn phòng này yên tĩnh.|この{部屋;へや}は{静か;しずか}です。'),
(9, 'Ngày mai tôi nghỉ học.|{明日;あした}は{学校;がっこう}を{休;やす}みます。');
INSERT INTO word_ex(word_id, ex_id) VALUES
(1, 1), (4, 2), (20, 2), (5, 3), (6, 4), (9, 5), (12, 6), (19, 6), (16, 7), (15, 8), (11, 9),
(17, 9);
