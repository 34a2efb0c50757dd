/*
 * Reads and writes one boolean setting under the fixed key "ShakeType" by passing that key to the
 * inherited Config Set and Get.
 */
package x1.Studio.Core;

import android.content.Context;

/**
 * 摇一摇的配置数据，是否启用摇一摇
 *
 */
public class ShakeType extends Config {
	private String KeyName = "ShakeType";

	public ShakeType() {

	}

	public ShakeType(Context context) {
		super(context);
	}

	public void Set(Context context, boolean value) {
		super.Set(context, this.KeyName, value);
	}

	public boolean Get(Context context) {
		return super.Get(context, this.KeyName);
	}
}
