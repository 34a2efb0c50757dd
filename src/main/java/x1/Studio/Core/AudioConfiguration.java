package x1.Studio.Core;

/**
 * .PCM音频系统配置文件
 */
public class AudioConfiguration {

	// 正常采样帧率 8K 采样频率
	public final static int sampleRate = 8000;
	// 最大采样帧率 16K 采样频率
	public final static int sampleRate1 = 16000;
	// 音频数据字节数
	public final static int bitstreamLength = 80;
	//.pcm
	public final static String AudioTypeOfPCM = "PCM";
	//.g711
	public final static String AudioTypeOfG711 = "G711";
	//.g726
	public final static String AudioTypeOfG726 = "G726";
	
}
