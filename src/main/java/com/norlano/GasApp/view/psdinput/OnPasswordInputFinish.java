/*
 * Callbacks for password entry: one receives the finished password, one reports unfinished input.
 */
package com.norlano.GasApp.view.psdinput;

public interface OnPasswordInputFinish {
    public void inputFinish(String password);
    public void inputUnDone();
}
