/*
 * Turns part-of-speech and usage tags from dictionary entries into readable labels through a
 * lookup table built on first use. translate fills a shared static map once: it picks labels for
 * the basic tags by the language constant, then adds a fixed set of further tags and combined
 * tags. It returns the label for a tag, or the tag itself when the tag has no entry.
 */
package com.pririnex.dictionary.util;

import java.util.HashMap;

public class Formatter {
  /**
   * The map is shared by every call and is built on the first one, so null means it is not built
   * yet. It is package-visible, so code in the same package can see the filled map.
   */
  static HashMap<String,String> translations;
  /**
   * Because this is final, the set of basic labels that gets loaded is decided here and cannot
   * change at run time.
   */
  private final static TagLanguage language = TagLanguage.JPN_VIE;
  
  /**
   * Lookup is by exact, case-sensitive key, so "adj" and "Adj" are both listed but "ADJ" comes
   * back as it was passed in.
   */
  public static String translate(String tag) {
    // Later calls skip building the whole table and go straight to the lookup.
    if(translations == null) {
      translations = new HashMap<String,String>();
      // Both branches fill the same sixteen basic keys: Vietnamese labels for JPN_VIE and Japanese
      // labels otherwise.
      if(language == TagLanguage.JPN_VIE) {
        translations.put("adj",       "tính từ");
        translations.put("Adj",       "tính từ");
        translations.put("adv",       "phó từ");
        translations.put("aux",       "trợ từ");
        translations.put("col",       "cách nói thông tục");
        translations.put("conj",      "từ nối, liên từ");
        translations.put("exp",       "câu, diễn đạt");
        translations.put("gram",      "thuộc ngữ pháp");
        translations.put("hon",       "tôn kính ngữ");
        translations.put("n",         "danh từ");
        translations.put("noun",      "danh từ");
        translations.put("sl",        "tiếng lóng");
        translations.put("num",       "số");
        translations.put("v",         "động từ");
        translations.put("X",         "thô tục");
        translations.put("vulg",      "lối nói thô thiển");
      } else {
        translations.put("adj",       "形容詞");
        translations.put("Adj",       "形容詞");
        translations.put("adv",       "副詞");
        translations.put("aux",       "補助");
        translations.put("col",       "口語表現");
        translations.put("conj",      "接続詞");
        translations.put("exp",       "表現");
        translations.put("gram",      "文法");
        translations.put("hon",       "尊敬語");
        translations.put("n",         "名詞");
        translations.put("noun",      "名詞");
        translations.put("sl",        "スラング");
        translations.put("num",       "数字");
        translations.put("v",         "動詞");
        translations.put("X",         "失礼");
        translations.put("vulg",      "卑語");
      }
      // Entries from here on are added whichever branch ran, so these tags have the same labels
      // under either setting.
      translations.put("abbr",      "viết tắt");
      translations.put("adj-na",    "danh từ, tính từ đuôi \"na\"");
      translations.put("adj-no",    "danh từ (có thể dùng với \"no\")");
      translations.put("adj-pn",    "tính từ đứng trước danh từ");
      translations.put("adj-s",     "tính từ đặc biệt");
      translations.put("adj-t",     "tính từ \"taru\"");
      translations.put("adv-n",     "danh từ làm phó từ");
      translations.put("adv-to",    "phó từ dùng với \"to\"");
      translations.put("arch",      "từ cổ");
      translations.put("ateji",     "kí tự thay thế");
      // aux was already put in both branches, and put replaces the earlier value, so aux always
      // ends up with this label.
      translations.put("aux",       "trợ từ");
      translations.put("aux-v",     "trợ động từ");
      translations.put("aux-adj",   "trợ tính từ");
      translations.put("Buddh",     "Phật giáo");
      translations.put("chn",       "trẻ em");
      translations.put("comp",      "thuật ngữ máy tính");
      translations.put("derog",     "xúc phạm");
      translations.put("ek",        "kanji đặc biệt");
      translations.put("fam",       "thân thuộc, quen thuộc");
      translations.put("fem",       "phụ nữ, con gái");
      translations.put("food",      "thức ăn");
      translations.put("geom",      "hình học");
      translations.put("gikun",     "cách đọc kanji bởi nghĩa");
      translations.put("hum",       "khiêm nhường ngữ");
      translations.put("id",        "thành ngữ");
      translations.put("int",       "thán từ");
      translations.put("iK",        "cách dùng kanji hiếm gặp");
      translations.put("ik",        "cách dùng kana hiếm gặp");
      translations.put("io",        "cách dùng okurigana hiếm gặp");
      translations.put("iv",        "động từ bất quy tắc");
      translations.put("kyb",       "từ địa phương (Kyoto)");
      translations.put("ksb",       "từ địa phương (Kansai)");
      translations.put("ktb",       "từ địa phương (Kantou)");
      translations.put("ling",      "ngôn ngữ học");
      translations.put("MA",        "võ thuật");
      translations.put("male",      "đàn ông, con trai");
      translations.put("math",      "toán học");
      translations.put("mil",       "quân sự");
      translations.put("m-sl",       "từ lóng manga");
      translations.put("n-adv",     "danh từ (làm phó từ)");
      translations.put("n-pref",    "danh từ tiền tố");
      translations.put("n-suf",     "danh từ hậu tố");
      translations.put("n-t",       "danh từ (thời gian)");
      translations.put("neg",       "phủ định");
      translations.put("neg-v",     "động từ phủ định");
      translations.put("ng",        "đồng bóng");
      translations.put("obs",       "từ đã lỗi thời");
      translations.put("obsc",      "mơ hồ, không rõ ràng");
      translations.put("oK",        "chứa kanji cũ");
      translations.put("ok",        "cách dùng kana cũ");
      translations.put("osk",       "từ địa phương (Osaka)");
      translations.put("physics",   "vật lý");
      translations.put("pol",   "lịch sự (teineigo)");
      translations.put("pref",      "tiền tố");
      translations.put("prt",       "mạo từ, tiểu từ");
      translations.put("qv",        "quod vide");
      translations.put("rare",      "hiếm");
      translations.put("suf",       "hậu tố");
      // Several keys share one label, such as n and noun, suf and suffix, or vs and n-vs, so a
      // label cannot be mapped back to a single tag.
      translations.put("suffix",   "hậu tố");
      translations.put("tsb",       "từ địa phương (Tosa)");
      translations.put("uK",        "thường viết bằng kanji");
      translations.put("uk",        "thường viết bằng kana");
      // Each godan ending has its own key, and a plain v5 tag gets the general group 1 label.
      translations.put("v1",        "động từ nhóm 2 (ichidan)");
      translations.put("v5",        "động từ nhóm 1 (godan)");
      translations.put("v5aru",     "động từ nhóm 1 (-aru)");
      translations.put("v5b",       "động từ nhóm 1 (-bu)");
      translations.put("v5g",       "động từ nhóm 1 (-gu)");
      translations.put("v5k",       "động từ nhóm 1 (-ku)");
      translations.put("v5k-s",     "động từ nhóm 1 (-iku/yuku)");
      translations.put("v5m",       "động từ nhóm 1 (-mu)");
      translations.put("v5n",       "động từ nhóm 1 (-nu)");
      translations.put("v5r",       "động từ nhóm 1 (-ru)");
      translations.put("v5r-i",     "động từ nhóm 1 (-ru), bất quy tắc");
      translations.put("v5s",       "động từ nhóm 1 (-su)");
      translations.put("v5t",       "động từ nhóm 1 (-tsu)");
      translations.put("v5u",       "động từ nhóm 1 (-u)");
      translations.put("v5u-s",     "động từ nhóm 1 (-u), đặc biệt");
      translations.put("v5uru",     "động từ nhóm 1 (-uru), cũ");
      translations.put("vi",        "nội động từ (jidoushi)");
      translations.put("vk",        "động từ kuru, đặc biệt");
      translations.put("vs",        "danh động từ (suru)");
      translations.put("n-vs",        "danh động từ (suru)");
      translations.put("vs-i",      "danh động từ (bất quy tắc)");
      translations.put("vs-s",      "danh động từ (đặc biệt)");
      translations.put("vt",        "ngoại động từ (tadoushi)");
      translations.put("a",         "câu nói");
      translations.put("v5z",       "động từ nhóm 1 (-zuru)");
      translations.put("??", "");

      //Combos
      translations.put("軍記",   "phó từ");
      // Combined tags are whole keys of their own, because translate does not split on "/" or "-".
      // A combination not listed here, such as adv/n, comes back unchanged, and n/ v with a space
      // is a separate key from n/v. ｖｓ is the full-width spelling and is a different key from the
      // ASCII vs.
      translations.put("ｖｓ",   "danh động từ");
      translations.put("n/v",    "danh động từ");
      translations.put("n/ v",   "danh động từ");
      translations.put("n/adj-na","danh từ/tính từ đuôi na");
      translations.put("adj-na/n","danh từ/tính từ đuôi na");
      translations.put("n/a",    "danh từ/tính từ đuôi na");
      translations.put("adv-vs","danh động từ/phó từ");
      translations.put("n-adv-vs","danh động từ/phó từ");
      translations.put("n/adj","danh từ/tính từ");
      translations.put("n-adj","danh từ/tính từ");
      translations.put("adv/adj","phó từ/tính từ");
      translations.put("桜桃","danh từ");
      translations.put("vz","ngoại động từ");
    }
    
    // No value put into the table is null, so a present key yields a label, while a null tag finds
    // no key and is returned as null.
    if(translations.containsKey(tag)) {
      return translations.get(tag);
    } else {
      // Unknown tags pass through unchanged, so v5k gives its verb label but v5x comes back as
      // v5x.
      return tag;
    }
  }
  
  /**
   * VIE_JPN selects the Japanese labels for the sixteen basic tags, and the further tags keep the
   * labels listed after the branch.
   */
  static enum TagLanguage { VIE_JPN, JPN_VIE };
}
