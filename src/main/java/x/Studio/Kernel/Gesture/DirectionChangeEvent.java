/*
 * Event object that carries one swipe Direction from its source to listeners, defaulting to
 * Direction.None when built without one.
 */
package x.Studio.Kernel.Gesture;

import java.util.EventObject;

/**
 * 滑动方向事件对象类
 */
public class DirectionChangeEvent extends EventObject
{
    private static final long serialVersionUID = 3029933127102285693L;
    /**
     * Stays None for the one-argument constructor, so listeners must handle None as well as a real
     * direction.
     */
    private Direction MyDirection = Direction.None;

    public DirectionChangeEvent(Object source)
    {
        super(source);
    }

    public DirectionChangeEvent(Object source, Direction Direction)
    {
        super(source);
        MyDirection = Direction;
    }

    public Direction GetDirection()
    {
        return MyDirection;
    }
}
