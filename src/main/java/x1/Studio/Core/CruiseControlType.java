package x1.Studio.Core;

/**
 * 巡航类型
 */
public enum CruiseControlType {
    /**
     * 横向
     */
    Horizontally,
    /**
     * 纵向
     */
    Vertically,
    /**
     * 组合
     */
    Full,
    /**
     * 停止
     */
    Stop
}
