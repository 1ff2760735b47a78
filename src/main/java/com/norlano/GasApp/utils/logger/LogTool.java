/*
 * Declares one logging call per level, each taking a tag and a message.
 */
package com.norlano.GasApp.utils.logger;

public interface LogTool{
	void v(String tag, String msg);

	void wtf(String tag, String msg);

	void d(String tag, String msg);

	void i(String tag, String msg);

	void w(String tag, String msg);

	void e(String tag, String msg);
}
