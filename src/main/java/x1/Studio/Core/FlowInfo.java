/*
 * Plain holder for two traffic counters, a total and a monthly figure, with no unit fixed by this
 * code.
 */
package x1.Studio.Core;

/**
 * 流量统计的一行数据
 */
public class FlowInfo {
	private long total;
	private long month;

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getMonth() {
		return month;
	}

	public void setMonth(long month) {
		this.month = month;
	}
}
