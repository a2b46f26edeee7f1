package org.cocos2dx.cpp.xieyi;

/**
 * Told which button of an FXAlertDialog was pressed.
 */
public interface FXCallback {
    void onResult(boolean agree);
}
