/*
 * Declares a logger whose level calls take a message with format arguments, with Throwable
 * variants for errors, json and xml printing, clear, access to its Settings, and t, which takes a
 * tag and method count and returns a Printer.
 */
package com.norlano.GasApp.utils.logger;

public interface Printer {

  Printer t(String tag, int methodCount);

  void d(String message, Object... args);

  void e(String message, Object... args);

  void e(Throwable throwable);

  void e(Throwable throwable, String message, Object... args);

  void i(String message, Object... args);

  void v(String message, Object... args);

  void w(String message, Object... args);

  void wtf(String message, Object... args);

  void json(String json);

  void xml(String xml);

  void clear();

  Settings getSettings();
}
