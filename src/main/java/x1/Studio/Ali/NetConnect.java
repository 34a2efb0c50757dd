package x1.Studio.Ali;

/**
 * 网络恢复后用默认账号重新登录，过程与Splash相同
 */
public class NetConnect extends Splash {
}
