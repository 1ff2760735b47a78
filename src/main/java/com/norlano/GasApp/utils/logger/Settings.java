/*
 * Declares an empty class in the logger package, with no fields or methods.
 */
package com.norlano.GasApp.utils.logger;

public class Settings {
}
