package com.britevel.hrt.activity.city;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母（城市列表按拼音首字母分组）：GB2312 一级汉字按拼音排列，由汉字的区位码落在哪个字母的区间
 * 得到它的拼音首字母，如 "深圳" 得 "sz"。其他字符（字母、数字）转小写原样保留；GB2312 二级字和生僻字没有
 * 拼音次序，查不到，不输出（这样的城市名归入 "#"）。
 */
public final class PinyinHelper {

	private static PinyinHelper instance;

	/**
	 * First GB2312 code (high byte * 256 + low byte) of each initial letter among the level-one
	 * characters, which GB2312 orders by pinyin; the last entry ends the level-one block.
	 */
	private static final int[] GB_BOUNDS = { 45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
			49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481,
			55290 };
	private static final char[] GB_LETTERS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
			'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

	private PinyinHelper() {
	}

	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	/**
	 * The pinyin initials of the text, lower case; "" for null or empty text.
	 */
	public String getPinyin(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 0x80) {
				sb.append(Character.toLowerCase(c));
			} else {
				char initial = gbInitial(c);
				if (initial != 0) {
					sb.append(initial);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The pinyin initial of a level-one GB2312 character, 0 for any other character.
	 */
	static char gbInitial(char c) {
		byte[] bytes;
		try {
			bytes = String.valueOf(c).getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return 0;
		}
		if (bytes.length != 2) {
			return 0;
		}
		int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
		for (int i = 0; i < GB_LETTERS.length; i++) {
			if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
				return GB_LETTERS[i];
			}
		}
		return 0;
	}
}
