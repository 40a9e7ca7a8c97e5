-- Grammar points (grammar.db): a small sample. Each definition holds the meaning after "Nghĩa:",
-- the explanation after "Giải thích:", and ends with its JLPT level, "Cấp độ: N3"; the search
-- looks for those markers. "\n" starts a new line.
CREATE TABLE grammar(_id INTEGER, origin TEXT, kana TEXT, definition TEXT, PRIMARY KEY(_id));
CREATE TABLE grammar_example(_id INTEGER, word_id INTEGER, ex_id INTEGER, PRIMARY KEY(_id));
CREATE TABLE examples(_id INTEGER, example TEXT, PRIMARY KEY(_id));

INSERT INTO grammar VALUES
(1, 'ことができる', 'ことができる', 'Cấu trúc: V(thể từ điển) + ことができる\nNghĩa: có thể làm gì\nGiải thích: Diễn tả năng lực hoặc khả năng làm một việc.\nCấp độ: N4'),
(2, 'たい', 'たい', 'Cấu trúc: V(bỏ ます) + たい\nNghĩa: muốn làm gì\nGiải thích: Diễn tả mong muốn của người nói.\nCấp độ: N5'),
(3, 'ている', 'ている', 'Cấu trúc: V(thể て) + いる\nNghĩa: đang làm gì\nGiải thích: Diễn tả hành động đang diễn ra hoặc trạng thái kéo dài.\nCấp độ: N5'),
(4, 'てもいい', 'てもいい', 'Cấu trúc: V(thể て) + もいい\nNghĩa: làm gì cũng được, được phép làm gì\nGiải thích: Diễn tả sự cho phép.\nCấp độ: N5'),
(5, 'なければならない', 'なければならない', 'Cấu trúc: V(thể ない, bỏ い) + ければならない\nNghĩa: phải làm gì\nGiải thích: Diễn tả nghĩa vụ, việc bắt buộc phải làm.\nCấp độ: N4'),
(6, 'ようにする', 'ようにする', 'Cấu trúc: V(thể từ điển/ない) + ようにする\nNghĩa: cố gắng làm gì\nGiải thích: Diễn tả sự cố gắng duy trì một thói quen.\nCấp độ: N3'),
(7, 'ばかり', 'ばかり', 'Cấu trúc: N/V(thể て) + ばかり\nNghĩa: toàn là, chỉ toàn\nGiải thích: Diễn tả một việc lặp đi lặp lại nhiều, thường với ý chê.\nCấp độ: N3'),
(8, 'わけではない', 'わけではない', 'Cấu trúc: V/A + わけではない\nNghĩa: không hẳn là, không có nghĩa là\nGiải thích: Phủ định một phần điều được suy ra từ trước.\nCấp độ: N3'),
(9, 'にもかかわらず', 'にもかかわらず', 'Cấu trúc: N/V + にもかかわらず\nNghĩa: mặc dù, bất chấp\nGiải thích: Diễn tả kết quả trái với điều được dự đoán.\nCấp độ: N2'),
(10, 'ざるを得ない', 'ざるをえない', 'Cấu trúc: V(thể ない, bỏ ない) + ざるを得ない\nNghĩa: không thể không, buộc phải\nGiải thích: Diễn tả việc không còn cách nào khác ngoài làm việc đó.\nCấp độ: N1');
UPDATE grammar SET definition = replace(definition, '\n', char(10));

-- Example sentences: "Japanese sentence|Vietnamese translation"; in the Japanese, a group
-- {word;reading} carries the reading shown above the word.
INSERT INTO examples VALUES
(1, '{日本語;にほんご}を{話す;はなす}ことができます。|Tôi có thể nói tiếng Nhật.'),
(2, '{水;みず}が{飲;の}みたい。|Tôi muốn uống nước.'),
(3, '{今;いま}、{本;ほん}を{読;よ}んでいる。|Bây giờ tôi đang đọc sách.'),
(4, 'ここで{写真;しゃしん}を{撮;と}ってもいいですか。|Tôi chụp ảnh ở đây có được không?'),
(5, '{明日;あした}は{早;はや}く{起;お}きなければならない。|Ngày mai tôi phải dậy sớm.'),
(6, '{毎日;まいにち}{野菜;やさい}を{食べる;たべる}ようにしている。|Tôi cố gắng ăn rau mỗi ngày.'),
(7, '{弟;おとうと}はゲームばかりしている。|Em trai tôi toàn chơi game.'),
(8, '{高;たか}いからといって、おいしいわけではない。|Đắt không có nghĩa là ngon.'),
(9, '{雨;あめ}にもかかわらず、{試合;しあい}は{行;おこな}われた。|Mặc dù trời mưa, trận đấu vẫn diễn ra.'),
(10, '{行;い}かざるを{得;え}ない。|Tôi buộc phải đi.'),
(11, '{泳;およ}ぐことができません。|Tôi không thể bơi.');
INSERT INTO grammar_example(word_id, ex_id) VALUES
(1, 1), (1, 11), (2, 2), (3, 3), (4, 4), (5, 5), (6, 6), (7, 7), (8, 8), (9, 9), (10, 10);
