/*
 * Wraps one boolean setting, stored and read through the Config base class under the key NetType.
 */
package x1.Studio.Core;

import android.content.Context;

public class NetType extends Config {
    private String KeyName = "NetType";

    public NetType() {

    }

    public NetType(Context MyContext) {
        super(MyContext);
    }

    public void Set(final Context MyContext, final boolean flag) {
        super.Set(MyContext, KeyName, flag);
    }

    public boolean Get(final Context MyContext) {
        return super.Get(MyContext, KeyName);
    }

}
