/*
 * Callback type whose onTouchOutside does nothing unless a subclass overrides it.
 */
package com.bridetra.ads;

public class DialogListener {

    /**
     * 触摸到对话框外时回调事件
     */
    public void onTouchOutside()
    {
    }
}
