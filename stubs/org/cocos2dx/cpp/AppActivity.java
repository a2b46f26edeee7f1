/*
 * Stand-in for the cocos2d-x game's activity: the engine is not rebuilt here. It only shows that
 * the game has started.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Game started");
        setContentView(text);
    }
}
