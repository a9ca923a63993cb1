/*
 * Measures and trims strings by byte length, either with a two-bytes-above-255 estimate or with a
 * real charset encoding.
 */
package com.calnedor.dfwc.util;

import java.io.UnsupportedEncodingException;

public class TextByteUtils
{

    /**
     * <p>
     * 1、在所有字符都是标准ASCII码时，该方法的返回值结果与使用String的length方法的返回值是一样的。<BR>
     * 2、中文以及日文汉字等是多字节的，该方法可以便捷地统计出一个不同语言文字混合的字符串中多字节的个数<BR>
     * 3、计算字节数时，假设了一个中文全角字符是双字节的。<BR>
     * 4、但该方法没有考虑一个中文字符通过EUC-KR或Big5方式进行编码时，一个中文字符不一定是双字节的。<BR>
     * </p>
     */
    public static int getByteLength(String s)
    {
      int len = 0;
      for (int i = 0; i < s.length(); i++)
      {
          // Every char index is visited, so a surrogate pair counts 4: the high index yields the
          // full code point and the low index yields the low surrogate. Example: "a中" counts 1 + 2
          // = 3.
          int ascii = Character.codePointAt(s, i);
          if (ascii >= 0 && ascii <= 255)
              len++;
          else
              len += 2;
      }
      return len;
    }
    
    public static int getGbkLength(String s) throws UnsupportedEncodingException
    {
        return s.getBytes("GBK").length;
    }

    /**
     * Keeps the longest prefix whose encoded bytes fit maxlen; the running total only grows, so
     * once it passes the limit no further chars are kept. Example in GBK with maxlen 4: "ab中文"
     * runs 1, 2, 4, 6, giving "ab中".
     */
    public static String truncateToBytes(String str, int maxlen, String encodingCoding) throws UnsupportedEncodingException
    {
        byte[] bt = str.getBytes(encodingCoding);
        int textLen = str.length();
        int i = 0;
        // Writes a diagnostic line to standard output.
        System.out.println("字符编码："+ encodingCoding+ ",字符串的字符个数："+ textLen+ ", 字节长度为："+ bt.length);
        
        int byteLen = 0;
        int subLen = 0;
        while (i < textLen)
        {
            byteLen = byteLen + str.substring(i, i+1).getBytes(encodingCoding).length;
            if (byteLen <= maxlen)
                subLen++;
            i++;
        }
        return str.substring(0, subLen);
    }
}
