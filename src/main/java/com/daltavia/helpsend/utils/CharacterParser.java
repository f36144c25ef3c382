/*
 * Converts a string to lowercase, toneless pinyin, with ü written as v, one character at a time
 * through a single shared pinyin4j output format. At each position the fixed phrases in PHRASES
 * are tried first and emitted whole. Otherwise the first reading pinyin4j gives is used, and
 * characters it cannot read are copied unchanged.
 */
package com.daltavia.helpsend.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Chinese text into lowercase toneless pinyin; other characters stay as they are.
 */
public class CharacterParser {

    /** City names whose first character pinyin4j reads with another sound. */
    private static final Map<String, String> PHRASES = new HashMap<>();

    static {
        PHRASES.put("重庆", "chongqing");
        PHRASES.put("长沙", "changsha");
        PHRASES.put("长春", "changchun");
        PHRASES.put("厦门", "xiamen");
    }

    private static CharacterParser sInstance;
    private final HanyuPinyinOutputFormat format;

    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The instance is created lazily under the class lock, so concurrent first calls share one
     * instance.
     */
    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * Example: for 重庆路 the phrase 重庆 matches at index 0, so chongqing is appended and i moves past
     * its second character; then 路 goes through pinyin4j. If two phrases could start at the same
     * index, the HashMap's iteration order decides which one wins. A null input throws at
     * chs.length().
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        outer:
        for (int i = 0; i < chs.length(); i++) {
            for (Map.Entry<String, String> phrase : PHRASES.entrySet()) {
                if (chs.startsWith(phrase.getKey(), i)) {
                    sb.append(phrase.getValue());
                    // The minus one is there because the loop's own i++ supplies the last step.
                    i += phrase.getKey().length() - 1;
                    continue outer;
                }
            }
            char c = chs.charAt(i);
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // pinyin4j gives null for characters that are not Chinese, such as digits or Latin
            // letters, and these are appended as they are.
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
