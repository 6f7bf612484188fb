/*
 * A started service that does no work: each start request stops the service at once, and the
 * system is told not to recreate it.
 */
package com.dorvelix.uka.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started once by the splash screen. There is no source of splash adverts to fetch from, so it
 * stops itself straight away.
 */
public class AdvertisingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // stopSelf(startId) only stops the service if startId is the latest start request, so a
        // newer start is not cut short.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
