/*
 * Points the shared AppPreferences handle at the private "HaloPref" file when the component is
 * created, and declares no dependencies.
 */
package com.qualania.halo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.ComponentInitializer;
import unnamed.NoResult;

public final class SharedPrefInitializer implements ComponentInitializer {
    @Override
    public final Object create(Context context) {
        // getClass() throws on a null context, so a missing context fails before any preference
        // lookup.
        context.getClass();
        AppPreferences.preferences = context.getSharedPreferences("HaloPref", Context.MODE_PRIVATE);
        return NoResult.INSTANCE;
    }

    @Override
    public final List dependencies() {
        return new ArrayList<>();
    }
}
