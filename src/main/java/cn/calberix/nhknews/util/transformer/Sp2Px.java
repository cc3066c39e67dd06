package cn.calberix.nhknews.util.transformer;

import android.util.DisplayMetrics;

/**
 * sp2px returns 0 until initSp2Px has been called.
 */
public class Sp2Px {
	private static float density;
	
	public static void initSp2Px(DisplayMetrics dm){
		density=dm.scaledDensity;
	}
	
	public static int sp2px(int sp){
		// Scales by the font density, which follows the user's font size, and truncates toward zero.
		return (int)(density*sp);
	}
	
}
