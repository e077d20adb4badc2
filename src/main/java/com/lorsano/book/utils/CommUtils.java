/*
 * Builds a SpannableString that colours every case-insensitive occurrence of a keyword.
 */
package com.lorsano.book.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommUtils {

    /**
     * 文本中的关键字 (不区分大小写) 着色
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        // Pattern.quote makes regex symbols in keyword match literally, so "c++" finds "C++".
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
        // An empty keyword gives a zero-length match, which ends the loop without adding any span.
        while (m.find() && m.end() > m.start()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
