/*
 * Launch activity that decides whether the consent gate applies for the configured SDK channel and
 * then starts AppActivity. Only the six listed channels go through CheckEnterGame; every other
 * channel jumps straight to the game.
 */
package org.cocos2dx.cpp.xieyi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.shjuhe.sdk.config.Configurationer;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;

public  class MyFirstActivity extends FirstActivityBase {

    private List<String> permissionList=null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task it finishes at once, so the gate and a
        // new AppActivity run only when it starts the task.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // checkChannel calls equals on this value, so a null channel would throw a
        // NullPointerException.
        String sdkchannel = Configurationer.getInstance().getSdkchannel();


        //列表检查
        if (checkChannel(sdkchannel)){
            CheckEnterGame();
        }else{
            jumpMain();
        }
    }


    @Override
    public void jumpMain() {
        // Waits 100 ms on a Handler bound to the current thread's looper, then starts AppActivity
        // and finishes this one so Back does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MyFirstActivity.this, AppActivity.class);
                startActivity(intent);
                finish();
            }
        }, 100);
    }



    /**
     * 本函数是检测 channel 是否在需要确认协议的渠道列表里。
     */
    private boolean checkChannel(String channel) {

        // Exact, case-sensitive match; for example "Xiaomi" does not match and skips consent.
        if (channel.equals("xiaomi")||channel.equals("uc")||channel.equals("leidian")||channel.equals("vivo")||channel.equals("oppo")||channel.equals("yyb")){

            return true;
        }

        return  false;
    }


}
