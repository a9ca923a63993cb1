/*
 * Maps a zodiac code from 1 to 12 to a drawable resource id through a chain of equality checks.
 * Any other value, including 0 and negatives, falls back to R.drawable.ic_launcher.
 */
package com.calnedor.dfwc.utils;

import com.calnedor.dfwc.R;

public class ZodiacUtils {

	public static int find(int zodiacCode) {
		// 1. 白羊
		// 2. 金牛
		// 3. 双子
		// 4. 巨蟹
		// 5. 狮子
		// 6. 处女
		// 7. 天平
		// 8. 天蝎
		// 9. 射手
		// 10. 魔蝎
		// 11. 水瓶
		// 12. 双鱼
		if (zodiacCode == 1) {
			return R.drawable.baiyang;
		} else if (zodiacCode == 2) {
			return R.drawable.jinniu;
		} else if (zodiacCode == 3) {
			return R.drawable.shuangzi;
		} else if (zodiacCode == 4) {
			return R.drawable.juxie;
		} else if (zodiacCode == 5) {
			return R.drawable.shizi;
		} else if (zodiacCode == 6) {
			return R.drawable.chunv;
		} else if (zodiacCode == 7) {
			return R.drawable.tianping;
		} else if (zodiacCode == 8) {
			return R.drawable.tianxie;
		} else if (zodiacCode == 9) {
			return R.drawable.sheshuo;
		} else if (zodiacCode == 10) {
			return R.drawable.mojie;
		} else if (zodiacCode == 11) {
			return R.drawable.shuiping;
		} else if (zodiacCode == 12) {
			return R.drawable.shuangyu;
		} else {
			// The fallback means every input yields a real resource id, so callers never need a
			// separate invalid-code check.
			return R.drawable.ic_launcher;
		}
	}
}
