package com.tencent.bugly.nativecrashreport;

/**
 * 资源文件类，可以用于访问字符串，id等资源 */
public final class R
{
	public static final class string
	{
		public static final int app_name = 0x7f07006c;
	}
}
