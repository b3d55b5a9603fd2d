/*
 * Reads the first line of /proc/meminfo, takes its second whitespace-separated token as kilobytes
 * and returns that times 1024 as a decimal string of bytes, or "0" when an IOException occurs.
 */
package com.obrelor.router.app.util;

import com.obrelor.router.network.net.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ReadSystemMemory {

	/**
	 * 获得系统总内存
	 *
	 * @return
	 */
	public static String getTotalMemory() {
		String firstLine;
		String[] tempStr;
		long initial_memory = 0;
		try {
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader reader = new BufferedReader(fileReader, 8192);
			//读取meminfo第一行 ，系统总内存大小
			firstLine = reader.readLine();
			tempStr = firstLine.split("\\s+");
			for (String s : tempStr) {
				LogUtil.i(firstLine, s + "\t");
			}
			//meminfo中单位为KB，换算成字节
			initial_memory = Integer.valueOf(tempStr[1]).intValue() * 1024L;
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return initial_memory + "";
	}
}
