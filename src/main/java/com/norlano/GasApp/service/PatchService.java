package com.norlano.GasApp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MainActivity when it opens and stopped when it closes; it does no work of its own.
 */
public class PatchService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
