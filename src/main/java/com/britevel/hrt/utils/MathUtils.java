/*
 * Tests whether a target can be spelled from the joined characters of a string list, each used
 * once, by generating every ordered selection of every length; static fields hold the results and
 * are reset per call.
 */
package com.britevel.hrt.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数学计算相关工具类 
 **/
public class MathUtils
{

    private static char[] is;

    private static int total = 0;

    private static List<String> fin = new ArrayList<>();

    /**
     * 判断目标字符串能否由源字符串拼接后的部分字符重新排列得到
     * 通过全排列把所有长度的字符排列都列出来，然后与目标值比较
     * @param org 源字符串列表
     * @param des 目标字符串
     **/
    public static boolean isContainDesString (List<String> org, String des) {
        fin.clear();
        total = 0;
        if (org != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < org.size(); i++)
                sb.append(org.get(i));

            is = sb.toString().toCharArray();

            // For org [ab, c], is holds a, b, c; length 2 records strings like ca from indices 2
            // and 0, so des ca returns true.
            for (int i = 1; i < is.length + 1; i++) {
                List<Integer> used = new ArrayList<>();
                String result = "";
                cal(result, used, i, des);
            }
            // Lengths start at 1, so an empty des or a null or empty org gives false.
            if (fin.contains(des)) {
                return true;
            }
        }

        return false;
    }

    // 递归生成所有未使用下标的字符排列，剩余长度为 0 时记录结果
    private static void cal (String s, List<Integer> used, int number, String des) {
        if (number == 0) {
            total++;
            fin.add(s);
        }
        for (int i = 0; i < is.length; i++) {
            List<Integer> newlist = new ArrayList<>();
            newlist.addAll(used);
            if (used.contains(i)) {
                continue;
            }

            String s2 = s + is[i];
            newlist.add(i);
            cal(s2, newlist, number - 1, des);
        }
    }
}
