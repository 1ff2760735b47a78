/*
 * Callback with one method, comfirm, that receives the entered password string.
 */
package com.norlano.GasApp.view.psdinput;

public interface PasswordComfirm {

    public void comfirm(String password);
}
