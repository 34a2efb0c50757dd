/*
 * Static helpers shared by the app. They hold connection-state flags, read a capability digit from
 * a device id to decide, per edition mode, whether initDevtype reports true, and choose a
 * power-of-two or multiple-of-eight decode sample size for BitmapFactory. They also reverse a File
 * array in place.
 */
package x1.Studio.Core;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;

public class Tool {
	public static boolean IsLanInit = false;//局域网是否初始化 
	public static boolean IsWanInit = false;//广域网是否初始化 
	public static boolean IsLogin = false;//是否已经登陆 
	public static boolean IsOnline = false;//是否可以联网 
	
	/**
	 * getDevidType treats ids shorter than this as invalid.
	 */
	public static int DEVIDVAILMINSIZE = 9;
	public static int DEVOPTS_V = 1;
	public static int DEVOPTS_V_A = 2;
	public static int DEVOPTS_V_A_TF = 3;
	public static int DEVOPTS_V_A_PT = 4;
	public static int DEVOPTS_V_A_TF_PT = 5;
	public static int DEVOPTS_V_A_PTZ = 6;
	public static int DEVOPTS_V_A_TF_PTZ = 7;
	/**
	 * Slot i holds value i for 1 to 7, so getDevType maps a digit from 1 to 7 to itself and any
	 * other value to 0.
	 */
	private static Integer[] gSysOptValue = {0, DEVOPTS_V,DEVOPTS_V_A,DEVOPTS_V_A_TF,DEVOPTS_V_A_PT,DEVOPTS_V_A_TF_PT,DEVOPTS_V_A_PTZ,DEVOPTS_V_A_TF_PTZ,0,0};
	

	public boolean IsDebug(Context context){
		return true;
	}
	
	public static boolean getDevidType(String devid){
		int devLen=devid.length();
		if(devLen<DEVIDVAILMINSIZE)
			return false;
		return true;
	}
	
	public static int getDevType(String devid,int opt){
		int devLen=devid.length();

		int devType = 0;
			
		Integer devtype = 0;
		try{
			// Reads the single character at position opt. For "ab3…" with opt 2 it gets 3. A
			// non-digit or an out-of-range position throws, the empty catch swallows it, and the
			// result stays 0.
			devtype = Integer.valueOf(devid.substring(opt,opt+1));//1个字符转换成数字
			for(int i=1;i<8;i++){
				if(devtype.intValue() == gSysOptValue[i].intValue()){
					devType = i;
					break;
				}
			}
		}catch(Exception e){}
		
		return devType;	
	}
	/**
	 * Returns true for ids shorter than DEVIDVAILMINSIZE, for modes other than 1 to 3, and for
	 * type digits outside the mode's list. For example, mode 2 with type digit 1 gives false,
	 * while type digit 2 gives true.
	 */
	public static boolean initDevtype(int gSysOptValue_p,String devid){
		boolean initDevTipS = true;
		
		if(!Tool.getDevidType(devid)) return initDevTipS;

		int mDevtype = Tool.getDevType(devid,2);
		if(gSysOptValue_p==1){//非工程版初始化
			if(mDevtype==Tool.DEVOPTS_V||mDevtype==Tool.DEVOPTS_V_A||mDevtype==Tool.DEVOPTS_V_A_TF)
				initDevTipS = false;
		}else if(gSysOptValue_p==2){//简单工程版初始化
			if(mDevtype==Tool.DEVOPTS_V)
				initDevTipS = false;
		}else if(gSysOptValue_p==3){//标准工程版初始化
			if(mDevtype==Tool.DEVOPTS_V||mDevtype==Tool.DEVOPTS_V_A||mDevtype==Tool.DEVOPTS_V_A_PT||mDevtype==Tool.DEVOPTS_V_A_PTZ)
				initDevTipS = false;
		}
		return initDevTipS;
	}

	/**
	 * Rounds the initial size up to a power of two when it is at most 8, so 3 becomes 4 and 5
	 * becomes 8. Larger sizes round up to a multiple of 8, so 13 becomes 16.
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
    	int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

	    int roundedSize;
	    if (initialSize <= 8) {
	        roundedSize = 1;
	        while (roundedSize < initialSize) {
	            roundedSize <<= 1;
	        }
	    } else {
	        roundedSize = (initialSize + 7) / 8 * 8;
	    }

	    return roundedSize;
	}

	private static int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
	    double w = options.outWidth;
	    double h = options.outHeight;

	    // A value of -1 disables either bound. For a 4000 by 3000 image with a 1,000,000 pixel
	    // budget, sqrt(12) gives 3.46, so lowerBound is 4. A minimum side of 500 gives upperBound
	    // min(8, 6) = 6, which is returned and then rounded to 8.
	    int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
	    int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

	    if (upperBound < lowerBound) {
	        // return the larger one when there is no overlapping zone.
	        return lowerBound;
	    }

	    if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
	        return 1;
	    } else if (minSideLength == -1) {
	        return lowerBound;
	    } else {
	        return upperBound;
	    }
	}
	
	/**
	 * Reverses the array in place and returns the same array. For example, [a, b, c] becomes [c,
	 * b, a], and the middle element stays put. A null or empty array is returned unchanged.
	 */
	public static File[] sortFileList(File[] list){ 
	    if(list != null && list.length > 0){  
	        for(int i=0 ;i<(list.length/2); i++){    
	            File temp = list[i];  
	            list[i] = list[list.length-1-i];  
	            list[list.length-1-i] = temp;
	        }  
	    }  
	    return list;  
	}
}
