package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stand-in for the zxing camera scanner (a device): the frame is the image file named by the
 * system property "capture.image" (default capture.png in external storage), decoded with zxing
 * core. A code found: RESULT_OK with its text under the extra key that Start.Analyze reads; none:
 * RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
	public static final String ResultKey = "user@example.com";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String Text = Decode(System.getProperty("capture.image", Environment.getExternalStorageDirectory() + "/capture.png"));
		if (Text != null) {
			setResult(RESULT_OK, new Intent().putExtra(ResultKey, Text));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private String Decode(String File) {
		try {
			Bitmap Frame = BitmapFactory.decodeFile(File);
			int W = Frame.getWidth(), H = Frame.getHeight();
			int[] Pixels = new int[W * H];
			Frame.getPixels(Pixels, 0, W, 0, 0, W, H);
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(W, H, Pixels)))).getText();
		} catch (Exception e) {
			return null;
		}
	}
}
