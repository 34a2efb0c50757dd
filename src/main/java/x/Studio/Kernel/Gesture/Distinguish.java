/*
 * Turns Android fling gestures into four-way swipe notifications: GestureDetector calls onFling,
 * which classifies the movement by distance and speed and then notifies every registered
 * DirectionChangeEventListener. All other gesture callbacks do nothing and return false. The
 * listener list is guarded by this object's monitor, which is shared by add, remove and dispatch.
 */
package x.Studio.Kernel.Gesture;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.Vector;

/**
 * 屏幕手势滑动解析类
 */
public class Distinguish implements GestureDetector.OnGestureListener
{
    /**
     * A swipe along one axis is rejected if it drifts this many pixels or more on the other axis.
     */
    private static final int SWIPE_MAX_OFF_PATH = 100;//滑动最大偏移量
    private static final int SWIPE_MIN_DISTANCE = 100;//滑动最小距离
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;//滑动最小速度
    private static final String tag = "Gesture";

    private Vector<DirectionChangeEventListener> vectorListeners = new Vector<DirectionChangeEventListener>();

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        boolean ProcessSlipFinish = false;
        // Start minus end, so a positive value means the finger moved left (X) or up (Y); for
        // example, x going from 300 to 150 gives 150.
        float iStepX = e1.getX() - e2.getX();
        float iStepY = e1.getY() - e2.getY();
        // Vertical candidate: at least 100 px of travel on Y with less than 100 px of sideways
        // drift.
        if( Math.abs(iStepY) >= SWIPE_MIN_DISTANCE  //纵坐标移动超过最小值
                && Math.abs(iStepX) < SWIPE_MAX_OFF_PATH  //横坐标移动小于最大偏移量
        )
        {
            // Triggered when the finger moves up by more than 100 px.
            if(iStepY > SWIPE_MIN_DISTANCE  && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) //向上滑动
            {
                DirectionChangeEvent(Direction.Up);
                ProcessSlipFinish = true;
            }
            else if(iStepY < SWIPE_MIN_DISTANCE  && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) //向下滑动
            {
                DirectionChangeEvent(Direction.Down);
                ProcessSlipFinish = true;
            }
            else
            {
                // Reached when vertical speed is 100 or below, or when iStepY is exactly 100.
                Log.i(tag, "JJJJJJJJJJJJJJJJJ");
            }
        }
        else if( Math.abs(iStepY) < SWIPE_MAX_OFF_PATH //纵坐标移动小于最大偏移量
                && Math.abs(iStepX) >= SWIPE_MIN_DISTANCE  //横坐标移动超过最小值
        )
        {
            // A finger moving left by more than 100 px is reported as Left.
            if(iStepX > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)//向左滑动
            {
                // Example: a 150 px leftward move with velocityX of -800 fires Left.
                DirectionChangeEvent(Direction.Left);
                ProcessSlipFinish = true;
            }
            else if(iStepX < SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)//向右滑动
            {
                DirectionChangeEvent(Direction.Right);
                ProcessSlipFinish = true;
            }
            else
            {
                // Horizontal distance is met, but the speed is too low or iStepX is exactly 100.
                Log.i(tag, "KKKKKKKKKKKK");
            }
        }
        else
        {
            // Diagonal or short movement: both axes moved 100 px or more, or neither did.
            Log.i(tag, "TTTTTTTT");
        }

        // True only when a direction event was fired.
        return ProcessSlipFinish;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    /**
     * 添加方向变化事件监听器
     * @param ml
     * DirectionChangeEventListener事件监听器
     */
    public synchronized void addDirectionChangeEventListener(DirectionChangeEventListener ml)
    {
        vectorListeners.addElement(ml);
    }

    /**
     * 移除方向变化事件监听器
     * @param ml
     * DirectionChangeEventListener事件监听器
     */
    public synchronized void removeDirectionChangeEventListener(DirectionChangeEventListener ml)
    {
        vectorListeners.removeElement(ml);
    }

    /**
     * 方向变化事件通知
     * @param Direction
     *            滑动方向
     */
    private void DirectionChangeEvent(Direction Direction)
    {
        DirectionChangeEventListener ml;
        // One event instance is shared by all listeners for this swipe.
        DirectionChangeEvent e = new DirectionChangeEvent(this, Direction);
        synchronized(this)
        {
            @SuppressWarnings("unchecked")
            Vector<DirectionChangeEventListener> tempVector = (Vector<DirectionChangeEventListener>) vectorListeners.clone();
            // fire to all registered listeners
            for (int i = 0; i < tempVector.size(); i++)
            {
                ml = tempVector.elementAt(i);
                // Listeners run synchronously on the calling thread while this object's lock is
                // held.
                ml.OnDirectionChange(e);
            }
        }
    }
}
