-- Kanji (kanji.db): a small sample. kanji_base: stroke = number of strokes, level = JLPT level
-- (5 = N5), hanviet = Sino-Vietnamese reading in capitals, freq = frequency rank (1 = most used).
-- components are the parts a kanji is built from, component_lookup says which kanji has which.
-- kanjivg holds the stroke paths, one SVG <path> per stroke in stroke order, on a 100x100 grid;
-- its key `kanji` is the Java hashCode of the code point written as five hex digits
-- ("%05x", e.g. "065e5" for 日), as KanjiQueries.getKanjiVgPath looks it up.
CREATE TABLE kanji_base(_id INTEGER, stroke INTEGER, level INTEGER, kanji TEXT, onyomi TEXT, kunyomi TEXT, hanviet TEXT, radical TEXT, meaning TEXT, freq INTEGER, PRIMARY KEY(_id));
CREATE TABLE components(id INTEGER, radical TEXT, hanviet TEXT, stroke_count INTEGER, reading TEXT, PRIMARY KEY(id));
CREATE TABLE component_lookup(id INTEGER, kanji_id INTEGER, radical_id INTEGER, PRIMARY KEY(id));
CREATE TABLE kanjivg(_id INTEGER, kanji INTEGER, path TEXT, PRIMARY KEY(_id));

INSERT INTO kanji_base VALUES
(1, 4, 5, '日', 'ニチ、ジツ', 'ひ、か', 'NHẬT', '日', 'mặt trời, ngày', 1),
(2, 5, 5, '本', 'ホン', 'もと', 'BẢN', '木', 'sách; gốc, căn bản', 10),
(3, 2, 5, '人', 'ジン、ニン', 'ひと', 'NHÂN', '人', 'người', 5),
(4, 3, 5, '大', 'ダイ、タイ', 'おお、おお.きい', 'ĐẠI', '大', 'to, lớn', 7),
(5, 3, 5, '山', 'サン', 'やま', 'SƠN', '山', 'núi', 131),
(6, 3, 5, '川', 'セン', 'かわ', 'XUYÊN', '川', 'sông', 181),
(7, 4, 5, '木', 'ボク、モク', 'き、こ', 'MỘC', '木', 'cây, gỗ', 317),
(8, 6, 5, '休', 'キュウ', 'やす.む、やす.み', 'HƯU', '亻', 'nghỉ ngơi', 642),
(9, 8, 5, '学', 'ガク', 'まな.ぶ', 'HỌC', '子', 'học', 63),
(10, 5, 5, '生', 'セイ、ショウ', 'い.きる、う.まれる、なま', 'SINH', '生', 'sống, sinh ra; sống (chưa nấu)', 29),
(11, 3, 5, '口', 'コウ、ク', 'くち', 'KHẨU', '口', 'miệng, cửa', 284),
(12, 4, 5, '中', 'チュウ', 'なか', 'TRUNG', '丨', 'giữa, bên trong', 11),
(13, 4, 5, '水', 'スイ', 'みず', 'THỦY', '水', 'nước', 223),
(14, 4, 5, '火', 'カ', 'ひ、ほ', 'HỎA', '火', 'lửa', 574),
(15, 1, 5, '一', 'イチ、イツ', 'ひと、ひと.つ', 'NHẤT', '一', 'một', 2),
(16, 2, 5, '入', 'ニュウ', 'い.る、はい.る', 'NHẬP', '入', 'vào', 56),
(17, 2, 4, '力', 'リョク、リキ', 'ちから', 'LỰC', '力', 'sức mạnh, sức lực', 62),
(18, 3, 4, '工', 'コウ、ク', '', 'CÔNG', '工', 'công việc, thợ', 139),
(19, 4, 3, '化', 'カ、ケ', 'ば.ける', 'HÓA', '亻', 'biến hóa, thay đổi', 85),
(20, 6, 5, '先', 'セン', 'さき', 'TIÊN', '儿', 'trước, đầu tiên', 50);

INSERT INTO components VALUES
(1, '一', 'NHẤT', 1, 'いち'),
(2, '丨', 'CỔN', 1, 'ぼう'),
(3, '人', 'NHÂN', 2, 'ひと'),
(4, '亻', 'NHÂN', 2, 'にんべん'),
(5, '入', 'NHẬP', 2, 'いる'),
(6, '儿', 'NHÂN', 2, 'にんにょう'),
(7, '冖', 'MỊCH', 2, 'わかんむり'),
(8, '力', 'LỰC', 2, 'ちから'),
(9, '匕', 'CHỦY', 2, 'さじ'),
(10, '口', 'KHẨU', 3, 'くち'),
(11, '大', 'ĐẠI', 3, 'だい'),
(12, '子', 'TỬ', 3, 'こ'),
(13, '山', 'SƠN', 3, 'やま'),
(14, '川', 'XUYÊN', 3, 'かわ'),
(15, '工', 'CÔNG', 3, 'たくみ'),
(16, '日', 'NHẬT', 4, 'ひ'),
(17, '木', 'MỘC', 4, 'き'),
(18, '水', 'THỦY', 4, 'みず'),
(19, '火', 'HỎA', 4, 'ひ'),
(20, '生', 'SINH', 5, 'うまれる');

-- kanji_id = kanji_base._id, radical_id = components.id
INSERT INTO component_lookup(kanji_id, radical_id) VALUES
(1, 16), (2, 17), (2, 1), (3, 3), (4, 11), (4, 1), (4, 3), (5, 13), (6, 14), (7, 17), (8, 4),
(8, 17), (9, 12), (9, 7), (10, 20), (10, 1), (11, 10), (12, 10), (12, 2), (13, 18), (14, 19),
(15, 1), (16, 5), (17, 8), (18, 15), (18, 1), (19, 4), (19, 9), (20, 6), (20, 1);

INSERT INTO kanjivg VALUES
(1, 45991839, '<path d="M28,18 L28,86"/><path d="M28,18 L72,18 L72,86"/><path d="M28,52 L72,52"/><path d="M28,84 L72,84"/>'), -- 日
(2, 45992226, '<path d="M14,38 L86,38"/><path d="M50,10 L50,92"/><path d="M49,38 C40,58 28,72 12,82"/><path d="M51,38 C60,56 72,70 88,80"/><path d="M34,72 L66,72"/>'), -- 本
(3, 45978336, '<path d="M50,12 C49,40 38,70 14,88"/><path d="M50,42 C58,62 72,80 88,88"/>'), -- 人
(4, 45964313, '<path d="M14,40 L86,40"/><path d="M50,12 C50,48 36,74 12,88"/><path d="M52,44 C62,64 74,78 88,86"/>'), -- 大
(5, 46004824, '<path d="M50,14 L50,82"/><path d="M22,38 L22,82 L80,82"/><path d="M80,38 L80,84"/>'), -- 山
(6, 46007231, '<path d="M26,22 C27,50 24,72 14,88"/><path d="M50,26 L50,76"/><path d="M76,16 L76,90"/>'), -- 川
(7, 45992183, '<path d="M14,38 L86,38"/><path d="M50,10 L50,92"/><path d="M49,38 C40,58 28,72 12,82"/><path d="M51,38 C60,56 72,70 88,80"/>'), -- 木
(8, 45977730, '<path d="M34,12 C30,30 22,46 10,58"/><path d="M26,38 L26,92"/><path d="M40,36 L92,36"/><path d="M66,12 L66,92"/><path d="M65,36 C58,54 50,66 40,76"/><path d="M67,36 C74,52 82,64 92,74"/>'), -- 休
(9, 46003837, '<path d="M32,10 L36,20"/><path d="M50,8 L52,20"/><path d="M72,8 L66,20"/><path d="M16,24 L16,34"/><path d="M16,24 L84,24 L80,34"/><path d="M30,42 L68,42 C62,48 56,54 50,58"/><path d="M50,58 L50,88 C50,92 46,92 42,90"/><path d="M14,66 L86,66"/>'), -- 学
(10, 46020067, '<path d="M32,16 C28,30 22,40 14,48"/><path d="M22,36 L80,36"/><path d="M50,12 L50,86"/><path d="M24,60 L76,60"/><path d="M12,88 L88,88"/>'), -- 生
(11, 45960124, '<path d="M26,28 L26,78"/><path d="M26,28 L74,28 L74,78"/><path d="M26,76 L74,76"/>'), -- 口
(12, 45976851, '<path d="M24,34 L24,66"/><path d="M24,34 L76,34 L76,66"/><path d="M24,64 L76,64"/><path d="M50,12 L50,92"/>'), -- 中
(13, 46034494, '<path d="M52,12 L52,86 C52,90 48,90 44,88"/><path d="M16,38 L40,38 C34,56 26,70 14,80"/><path d="M78,26 C72,34 64,40 56,46"/><path d="M56,46 C64,64 74,78 88,86"/>'), -- 水
(14, 46015413, '<path d="M26,34 C28,44 30,50 32,54"/><path d="M76,30 C72,40 68,46 64,52"/><path d="M50,12 C50,48 36,74 12,88"/><path d="M52,48 C62,66 74,80 88,88"/>'), -- 火
(15, 45976737, '<path d="M14,52 C30,50 70,49 86,50"/>'), -- 一
(16, 45956747, '<path d="M40,14 C46,18 50,30 50,42 C48,64 36,78 14,88"/><path d="M50,44 C58,64 72,80 88,88"/>'), -- 入
(17, 45957846, '<path d="M20,34 L78,34 C78,60 76,80 64,90"/><path d="M50,12 C48,48 36,74 14,88"/>'), -- 力
(18, 46007215, '<path d="M22,22 L78,22"/><path d="M50,22 L50,80"/><path d="M12,82 L88,82"/>'), -- 工
(19, 45958515, '<path d="M32,12 C28,30 20,46 8,58"/><path d="M24,38 L24,92"/><path d="M80,30 C68,42 56,50 44,56"/><path d="M58,14 L58,78 C58,88 64,90 88,88"/>'), -- 化
(20, 45956688, '<path d="M30,14 C28,24 24,30 18,36"/><path d="M24,30 L78,30"/><path d="M50,10 L50,50"/><path d="M14,52 L86,52"/><path d="M40,52 C38,70 30,82 14,90"/><path d="M60,52 L60,82 C60,90 66,90 88,88"/>'); -- 先
