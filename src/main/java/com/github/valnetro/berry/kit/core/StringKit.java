/*
 * Fills {0}-style placeholders with MessageFormat, where a single quote in the pattern starts
 * quoted text.
 */
package com.github.valnetro.berry.kit.core;

import java.text.MessageFormat;

/**
 * 字符串工具
 */
public class StringKit {

	public String formart(String pattern, Object... arguments) {
		return MessageFormat.format(pattern, arguments);
	}
}
