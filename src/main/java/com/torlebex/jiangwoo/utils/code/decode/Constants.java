/*
 * Integer codes for a decode flow's messages, one per event, each ten above the previous, from 256
 * for start up to 306 for quit.
 */
package com.torlebex.jiangwoo.utils.code.decode;

/**            目标识别信息常量                    **/

public class Constants {

	public static final int ID_QUIT = 306;													//退出码
	public static final int ID_START = 256;										//开始码
	public static final int ID_RESTART_PREVIEW = 266;										//重启
	public static final int ID_DECODE = 276;											//解码消息
	public static final int ID_DECODE_SUCCESS = 296;										//成功解码
	public static final int ID_DECODE_FAILED = 286;										//解码失败

}
