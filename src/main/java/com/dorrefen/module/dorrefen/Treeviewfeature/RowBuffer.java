/*
 * Reverses FileSaver.encode: it strips the shared prefix and decodes the rest from Base64 as
 * UTF-8.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reads back the numbers that FileSaver.encode wrote.
 */
public class RowBuffer {

    //还原FileSaver.encode编码的号码；未编码的号码原样返回
    public static String decodeNumber(String number) {
        // Text without the prefix is returned as it is, so plain numbers read back unchanged.
        if (number == null || !number.startsWith(FileSaver.ENCODED_PREFIX)) {
            return number;
        }
        byte[] bytes = Base64.decode(number.substring(FileSaver.ENCODED_PREFIX.length()), Base64.NO_WRAP);
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
