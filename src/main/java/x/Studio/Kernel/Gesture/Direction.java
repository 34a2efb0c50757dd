package x.Studio.Kernel.Gesture;

/**
 * 滑动方向类型
 */
public enum Direction
{
    /**
     * None is the default of DirectionChangeEvent when no direction is given.
     */
    None,//无效方向
    Up,//向上方向
    Down,//向下方向
    Left,//向左方向
    Right//向右方向
}
