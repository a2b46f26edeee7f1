package org.cocos2dx.cpp.xieyi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.shengtu.twltcs.R;

/**
 * A text with clickable links, an agree button and, if showDisagree, a decline button.
 */
public class FXAlertDialog {
    private final AlertDialog.Builder builder;
    private FXCallback listener;

    public FXAlertDialog(Context context, CharSequence text, boolean showDisagree) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        builder = new AlertDialog.Builder(context).setMessage(text).setCancelable(false)
                .setPositiveButton(R.string.agree, onClick);
        if (showDisagree) {
            builder.setNegativeButton(R.string.disagree, onClick);
        }
    }

    public void setListener(FXCallback listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog dialog = builder.show();
        // Without a movement method the ClickableSpans in the text do not react to taps.
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
