/*
 * Callback with one no-argument method, cancle, for a password prompt.
 */
package com.norlano.GasApp.view.psdinput;

public interface PasswordCancle {

    public void cancle();
}
