/*
 * Maps a user level to its drawable resource id.
 */
package com.calnedor.dfwc.util;

import com.calnedor.dfwc.R;

public class LevelIcons {
	public static int getLevelIcon(int level) {
		// Levels 1 through 12 each get their own drawable; this default covers every other value,
		// such as 0, negatives or 13 and above.
		int icon = R.drawable.anx;
		if (level == 3)
		{
			icon = R.drawable.asc;
		}
		else if (level == 4)
		{
			icon = R.drawable.awb;
		}
		else if (level == 5)
		{
			icon = R.drawable.b2z;
		}
		else if (level == 6)
		{
			icon = R.drawable.awf;
		}
		else if (level == 7)
		{
			icon = R.drawable.b2x;
		}
		else if (level == 8)
		{
			icon = R.drawable.atc;
		}
		else if (level == 9)
		{
			icon = R.drawable.b3b;
		}
		else if (level == 10)
		{
			icon = R.drawable.b3c;
		}
		else if (level == 11)
		{
			icon = R.drawable.b2w;
		}
		else if (level == 12)
		{
			icon = R.drawable.axq;
		}
		else if (level == 1)
		{
			icon = R.drawable.b30;
		}
		else if (level == 2)
		{
			icon = R.drawable.b2y;
		}
		
		return icon;
	}
}
