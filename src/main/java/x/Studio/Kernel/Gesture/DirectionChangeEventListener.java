/*
 * Callback type that Distinguish invokes once for each detected swipe.
 */
package x.Studio.Kernel.Gesture;

import java.util.EventListener;

/**
 * 滑动方向事件监听类
 */
public abstract class DirectionChangeEventListener implements EventListener
{
    public abstract void OnDirectionChange(DirectionChangeEvent e);
}
