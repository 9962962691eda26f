/*
 * Makes a touch outside the dialog a call on its DialogListener instead of a cancel. onTouchEvent
 * takes either an ACTION_OUTSIDE event or an ACTION_DOWN that falls beyond the decor view plus the
 * window touch slop, reports it, and consumes it so the dialog stays.
 */
package com.bridetra.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * AlertDialog that reports a touch outside it to its DialogListener instead of cancelling.
 */
public class ComAlertDialog extends AlertDialog {

	DialogListener mListener = new DialogListener();

	public ComAlertDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
	}

	public void setListener(DialogListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE || (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(event))) {
			mListener.onTouchOutside();
			return true;
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(MotionEvent event) {
		int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
		View decor = getWindow().getDecorView();
		// Example: with a slop of 16 and a decor 300 wide, x = -20 or x = 320 counts as outside,
		// while x = -10 does not.
		return event.getX() < -slop || event.getY() < -slop
				|| event.getX() > decor.getWidth() + slop || event.getY() > decor.getHeight() + slop;
	}
}
