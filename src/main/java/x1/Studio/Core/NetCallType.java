/*
 * Enumerates the call modes, with None serving as the error value.
 */
package x1.Studio.Core;

public enum NetCallType {
    /**
     * 错误值
     */
    None,
    /**
     * 单向视频监控
     */
    Video,

    /**
     * 双向视频监控对讲
     */
    VideoAudioIn,

    /**
     * 回放到客户端
     */
    RePlay;
}
