/*
 * A pass-through screen: on creation it opens SplashActivity through IntentNavigator and finishes
 * itself at once.
 */
package com.dorvelix.uka.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorvelix.uka.util.IntentNavigator;

public class LucencyActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentNavigator.openActivity(this,SplashActivity.class);
        finish();
    }
}
