/*
 * Provides a first-in, first-out queue of byte arrays for two-way audio, with every operation
 * synchronized on the queue object so separate threads can add and poll.
 */
package x1.Studio.Core;

import java.util.LinkedList;

/**
 * 双向对讲模块---专用队列
 */
public class QueueOfAudioByte {
    // 消息队列
    private LinkedList<byte[]> msgList = null;

    public QueueOfAudioByte() {
        msgList = new LinkedList<byte[]>();
    }

    /**
     * 获取并删除队首元素，队列为空时返回null
     */
    public byte[] poll() {
        // Returns null when the queue is empty instead of throwing, so a consumer can poll without
        // checking size first.
        synchronized (this) {
            byte[] msg = null;

            if (msgList.size() > 0) {
                msg = msgList.removeFirst();
            }

            return msg;
        }
    }

    /**
     * 将元素添加到队尾。
     */
    public void add(byte[] msg) {
        synchronized (this) {
            // Null entries are accepted, and poll later returns them in a way that cannot be told
            // apart from an empty queue.
            msgList.addLast(msg);
        }
    }

    /**
     * 清空相应的缓冲区
     */
    public void clear() {
        synchronized (this) {
            msgList.clear();
        }
    }

    /**
     * 返回队列的大小.
     */
    public int size() {
        synchronized (this) {
            return msgList.size();
        }
    }

    /**
     * 队列是否为空
     */
    public boolean isEmpty() {
        synchronized (this) {
            return msgList.isEmpty();
        }
    }
}
