package cn.calberix.nhknews.datamodel.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Transformer {
    private static String transformUnicode(String unicode){
        StringBuffer string = new StringBuffer();
        String re = "\\\\u[0-9a-fA-F]{4}";
        Pattern p = Pattern.compile(re);
        Matcher matcher = p.matcher(unicode);
        while (matcher.find()) {
            String string2 = matcher.group().replace("\\u", "");
            System.out.println("string = " + string2);
            // Parses the hex digits in base 16; e.g. 0041 gives 65, which is 'A'.
            String c = "" + (char)Integer.parseInt(string2, 16);
            String replace=new String(c);
            System.out.println("replace = " + replace);
            unicode=unicode.replace(matcher.group(),replace);
        }
        return null;
    }
    public static void main(String[] args) {
        String s="<ruby>\\u53f0\\u98a8<rt>\\u305f\\u3044\\u3075\\u3046<\\/rt><\\/ruby>\\uff12\\uff11<ruby>\\u53f7<rt>\\u3054\\u3046<\\/rt><\\/ruby>\\u304c";
        transformUnicode(s);
    }
}
