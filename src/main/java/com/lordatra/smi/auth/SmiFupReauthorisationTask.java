package com.lordatra.smi.auth;

import android.content.Context;

import com.lordatra.smi.SmiHandler;

/** Runs once the fair-use block has lasted its time: asks for a new authorisation. */
public class SmiFupReauthorisationTask implements Runnable {
    private final Context context;
    private final int limit;

    public SmiFupReauthorisationTask(Context context, int limit) {
        this.context = context;
        this.limit = limit;
    }

    @Override
    public void run() {
        SmiHandler.getSmiHandler().sendReAuthEventHandlerMessage();
    }
}
