/*
 * Plugin kinds that Manager branches on; Scan is the only one.
 */
package x1.Studio.Core.Plugin;

//声明枚举
public enum Type
{
	Scan;
}
