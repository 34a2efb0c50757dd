package x1.Studio.Core;

/**
 * 翻转的类型
 * 水平翻转和垂直翻转
 *
 */
public enum ReversalType {
	/** 水平翻转 */
	Horizontally,
	/** 垂直翻转 */
	Vertically
}
