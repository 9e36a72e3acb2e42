/*
 * Static helpers for the export and vote screens: reading a count from an input field, marking
 * phone numbers with a prefixed Base64 form that RowBuffer reverses, removing a leading country
 * code, and copying an exported file into a user-visible folder. None of the helpers keeps state
 * between calls.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.util.Base64;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Small file and text helpers of the export and vote screens.
 */
public class FileSaver {

    // 编码后号码的前缀，RowBuffer.decodeNumber据此识别
    static final String ENCODED_PREFIX = "b64:";

    //输入框中的数量，空白或非数字为0
    public static int parseCount(EditText editText) {
        // Whitespace is trimmed first, so " 12 " gives 12; an empty field, letters, or a value
        // beyond the int range such as "99999999999" all throw NumberFormatException and give 0.
        String text = editText.getText().toString().trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 把电话号码编码后再传给服务器。An already encoded number is returned as it is, so encoding twice
     * gives the same text; RowBuffer.decodeNumber gives the number back.
     */
    public static String encode(String number) {
        // Any text that already starts with the prefix counts as encoded, so encoding twice
        // changes nothing; the bytes are taken as UTF-8, the same charset the decoder uses.
        if (number == null || number.startsWith(ENCODED_PREFIX)) {
            return number;
        }
        return ENCODED_PREFIX + Base64.encodeToString(number.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    //去掉号码开头的国家代码，如"86"、"0086"；几个前缀都匹配时去掉最长的一个
    public static String stripPrefixes(String number, ArrayList<String> prefixes) {
        // Starts as the empty prefix so that, when nothing matches, substring(0) returns the
        // number unchanged. Example: "008613811112222" with prefixes "86" and "0086" matches only
        // "0086" and gives "13811112222".
        String longest = "";
        for (String prefix : prefixes) {
            if (number.startsWith(prefix) && prefix.length() > longest.length()) {
                longest = prefix;
            }
        }
        return number.substring(longest.length());
    }

    /**
     * 把导出的文件复制一份到手机存储的根目录 rootDir，返回用户在手机文件夹中看到的路径（rootLabel/文件名）。
     * If the copy fails, the path of the original file is returned.
     */
    public static String copyToFolder(String srcPath, String rootDir, String rootLabel) {
        File src = new File(srcPath);
        File dest = new File(rootDir, src.getName());
        try {
            InputStream in = new FileInputStream(src);
            OutputStream out;
            try {
                // If the destination cannot be opened, the input is closed before rethrowing, so
                // the outer handler returns srcPath.
                out = new FileOutputStream(dest);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        }
        return rootLabel + File.separator + dest.getName();
    }

    public static String saveFile(String srcPath, String rootDir, String rootLabel) {
        return copyToFolder(srcPath, rootDir, rootLabel);
    }
}
