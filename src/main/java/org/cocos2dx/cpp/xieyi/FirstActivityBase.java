/*
 * Gates entry to the game behind a user agreement whose acceptance is remembered in private shared
 * preferences. CheckEnterGame reads the stored flag through checkHasAgreeEnter and either calls
 * jumpMain at once or shows an agreement dialog. That dialog's text carries four clickable links,
 * each opening ChannelActivity with a page address in the "url" extra. Accepting stores the flag
 * and calls jumpMain; declining shows a second dialog whose accept reopens the first and whose
 * decline finishes the activity. jumpMain does nothing here, so a subclass must override it to
 * leave this screen.
 */
package org.cocos2dx.cpp.xieyi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.shengtu.twltcs.R;

public  abstract   class FirstActivityBase extends Activity {




    private AlertDialog dialog;
    /**
     * The read in checkHasAgreeEnter and the write after agreement both use this file name and
     * GAME_SIGN, so changing either one makes earlier consent invisible.
     */
    public static String FILE_CONF_NAME="conf";
    public static String GAME_SIGN="ProtectionAgreement";


    /*
权益
 */
    private final String children_url="http://privacy.studio.example/children.html?game_id=888";

    //隐私内容
    private final String  privacy_url="http://privacy.studio.example/Privacy.html?game_id=888";

    /**
     * Each page address is attached by a clickable span and passed to ChannelActivity under the
     * "url" extra.
     */
    private final String user_url="http://privacy.studio.example/register.html?game_id=888";
    private final String channel_url="https://privacy.studio.example/privacy_SDK.html";



    /**
     * Only delegates; subclasses decide when to call CheckEnterGame.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
    /*
方法
 */



    public Boolean checkHasAgreeEnter() {
        SharedPreferences shared;
        shared = getSharedPreferences(FILE_CONF_NAME,Context.MODE_PRIVATE);
        // A missing key defaults to "0", so a fresh install counts as not agreed; any stored value
        // other than "0" counts as agreed, and the dialog writes "1".
        String b = shared.getString(GAME_SIGN, "0");
        if(b.equals("0")){
            return false;
        }
        return true;
    }

    /**
     * Entry point for subclasses: after earlier consent it goes straight to jumpMain, otherwise
     * the agreement dialog flow decides.
     */
    public void CheckEnterGame() {
        if (checkHasAgreeEnter()) {
            jumpMain();
        }else{
            showDialogTipUserProtectionAgreement();
        }
    }


    /**
     * Span ranges are fixed character offsets into the protection_view_text resource: [95,103)
     * terms, [104,112) privacy, [113,123) children, [124,135) SDK page, so editing or translating
     * that text means moving these numbers too. The text must be at least 135 characters long or
     * setSpan throws.
     */
    private void showDialogTipUserProtectionAgreement() {
        String apptipString = this.getString(R.string.protection_view_text);
        final SpannableString ss1 = new SpannableString(apptipString);
        // The whole text is black first; the later green spans cover only the link ranges.
        ss1.setSpan(new ForegroundColorSpan(Color.BLACK),0,apptipString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        //设置点击事件
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstActivityBase.this, ChannelActivity.class);
                intent.putExtra("url", user_url);
                startActivity(intent);
            }
        }, 95, 103, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的颜色
        ss1.setSpan(new ForegroundColorSpan(Color.GREEN), 95,  103, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstActivityBase.this, ChannelActivity.class);
                intent.putExtra("url", privacy_url);
                startActivity(intent);
            }
        }, 104,  112, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的颜色
        ss1.setSpan(new ForegroundColorSpan(Color.GREEN), 104,  112, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);




        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstActivityBase.this, ChannelActivity.class);
                intent.putExtra("url", children_url);
                startActivity(intent);
            }
        }, 113, 123, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的颜色
        ss1.setSpan(new ForegroundColorSpan(Color.GREEN), 113, 123, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstActivityBase.this, ChannelActivity.class);
                intent.putExtra("url", channel_url);
                startActivity(intent);
            }
        }, 124,  135, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的颜色
        ss1.setSpan(new ForegroundColorSpan(Color.GREEN), 124, 135, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The listener's boolean reports whether the user accepted or declined.
        FXAlertDialog fxDialog = new FXAlertDialog(this, ss1, true);
        fxDialog.setListener(new FXCallback() {
            @Override
            public void onResult(boolean agree) {
                // apply writes to disk in the background, but the in-memory preferences update at
                // once, so a later checkHasAgreeEnter already sees "1".
                if (agree) {
                    //若同意，则记录第一次打开游戏已同意协议的标志
                    SharedPreferences.Editor editor = getSharedPreferences(FILE_CONF_NAME,Context.MODE_PRIVATE).edit();
                    editor.putString(GAME_SIGN, "1");
                    editor.apply();
                    // Runs only after consent has been stored, so the next launch skips the
                    // dialog.
                    jumpMain();
                } else {
                    //若不同意，则提醒同意由同意协议的才能进入游戏
                    showDontAgreeDialog();
                }
            }
        });
        fxDialog.show();
    }

    /**
     * Second-chance dialog built from agreeTip_title with the same four links at offsets [5,13),
     * [14,22), [23,33) and [34,45); the text must reach at least 45 characters.
     */
    private void showDontAgreeDialog() {
        String apptipString =this.getString(R.string.agreeTip_title);

        final SpannableString ss1 = new SpannableString(apptipString);
        ss1.setSpan(new ForegroundColorSpan(Color.BLACK),0,apptipString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );


        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstActivityBase.this, ChannelActivity.class);
                intent.putExtra("url", user_url);
                startActivity(intent);
            }
        }, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的颜色
        ss1.setSpan(new ForegroundColorSpan(Color.GREEN), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstActivityBase.this, ChannelActivity.class);
                intent.putExtra("url", privacy_url);
                startActivity(intent);
            }
        }, 14,  22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的颜色
        ss1.setSpan(new ForegroundColorSpan(Color.GREEN), 14,  22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstActivityBase.this, ChannelActivity.class);
                intent.putExtra("url", children_url);
                startActivity(intent);
            }
        }, 23, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的颜色
        ss1.setSpan(new ForegroundColorSpan(Color.GREEN), 23, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstActivityBase.this, ChannelActivity.class);
                intent.putExtra("url", channel_url);
                startActivity(intent);
            }
        }, 34,  45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的颜色
        ss1.setSpan(new ForegroundColorSpan(Color.GREEN), 34,  45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


         // Greys the last 10 characters; a text shorter than 10 gives a negative start and setSpan
         // throws.
         ss1.setSpan(new ForegroundColorSpan(Color.GRAY),  apptipString.length() - 10,  apptipString.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );


        FXAlertDialog fxDialog = new FXAlertDialog(this, ss1, true);
        fxDialog.setListener(new FXCallback() {
            @Override
            public void onResult(boolean agree) {
                // Accepting here stores nothing and only reopens the main agreement dialog, so
                // consent is still recorded in one place; declining closes the activity.
                if (agree) {
                    showDialogTipUserProtectionAgreement();
                } else {
                    finish();
                }
            }
        });
        fxDialog.show();
    }

    

    /**
     * Only forwards to the framework; no permission handling happens here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * No-op hook: without an override, accepting the agreement leaves the user on this activity.
     */
    public void jumpMain() {
    }



}
