/*
 * Stores and reads one boolean flag under the key MuteType by delegating to the keyed Set and Get
 * of the Config base class.
 */
package x1.Studio.Core;

import android.content.Context;

public class MuteType extends Config {
    private final String KeyName = "MuteType";

    public MuteType() {
    }

    public MuteType(Context mContext) {
        super(mContext);
    }

    /**
     * 设置静音类型
     */
    public void Set(Context MyContext, boolean MuteFlag) {

        super.Set(MyContext, KeyName, MuteFlag);

    }

    /**
     * 获取静音类型
     */
    public boolean Get(Context MyContext) {

        return super.Get(MyContext, KeyName);

    }

}
