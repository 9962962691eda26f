/*
 * Covers Main's interstitial. With a positive seat it shows a native ad in a ComAlertDialog built
 * from the dkads_nacp layout, and with a seat that is not positive it sends onNoAD and shows
 * nothing. The static helpers take the latest dialog after showInsert and find its views by
 * resource name through ResourceHelper. The last test drives Insert directly against a started
 * unity activity and expects the block view dialog with a placeholder as its first content child.
 */
package com.bridetra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import tj.activity.unity;
import tj.tools.ResourceHelper;

public class InsertTest extends PluginTest {

	static ComAlertDialog shownDialog(Main main) {
		main.showInsert();
		idle();
		// The cast uses whatever dialog ShadowDialog saw last, so only a test that expects a
		// dialog to be shown should call this.
		return (ComAlertDialog) ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, String id) {
		return ((TextView) dialog.findViewById(ResourceHelper.GetId(dialog.getContext(), id))).getText().toString();
	}

	static void click(Dialog dialog, String id) {
		dialog.findViewById(ResourceHelper.GetId(dialog.getContext(), id)).performClick();
	}

	@Test
	public void nativeAdDialogShowsAndCloses() {
		Main main = game();
		assertFalse(main.isInsertReady());
		main.initInsert("4004");
		assertTrue(main.isInsertReady());
		ComAlertDialog dialog = shownDialog(main);
		assertTrue(dialog.isShowing());
		assertEquals("Native ad, seat 4004", text(dialog, "dkads_nacp_text_name"));
		assertEquals("seat 4004, type 7, direction 1", text(dialog, "dkads_nacp_text_desc"));
		click(dialog, "dkads_nacp_addialog_close");
		assertFalse(dialog.isShowing());
		// Exposure is reported when the dialog opens and the close button adds onADClosed; nothing
		// else reaches Unity.
		assertEquals(Arrays.asList("Insert|onADExposure", "Insert|onADClosed"), sent());
	}

	@Test
	public void tapOnTheAdOrOutsideIsAnAdClickNotAClose() {
		Main main = game();
		main.initInsert("4004");
		ComAlertDialog dialog = shownDialog(main);
		click(dialog, "dkads_nacp_native_ad_container");
		// A press at (-100, -100) lies beyond the decor view plus the slop, so ComAlertDialog
		// gives it to its listener as an outside touch, and the test counts it as a second ad
		// click.
		dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, -100, 0));
		assertTrue(dialog.isShowing());
		assertEquals(Arrays.asList("exposure Native ad, seat 4004", "click Native ad, seat 4004", "click Native ad, seat 4004"),
				logged("NativeADDataRef"));
		// Neither click sends anything to Unity or closes the dialog, so only the exposure is
		// reported.
		assertEquals(Collections.singletonList("Insert|onADExposure"), sent());
	}

	@Test
	public void secondShowDismissesTheFirstDialog() {
		Main main = game();
		main.initInsert("4004");
		ComAlertDialog first = shownDialog(main);
		ComAlertDialog second = shownDialog(main);
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());
	}

	@Test
	public void failingSeatAndShowBeforeInit() {
		Main main = game();
		main.showInsert();
		idle();
		// Before initInsert, showInsert creates no dialog at all, not even a failed one.
		assertNull(ShadowDialog.getLatestDialog());
		main.initInsert("0");
		main.showInsert();
		idle();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(Collections.singletonList("Insert|onNoAD"), sent());
	}

	@Test
	public void blockViewInterstitialShowsAfterInit() {
		Activity activity = Robolectric.buildActivity(unity.class).setup().get();
		Insert insert = new Insert();
		insert.show();
		// show on an Insert that has not been given an activity and a seat shows no dialog.
		assertNull(ShadowDialog.getLatestDialog());
		insert.init(activity, "4006");
		insert.load();
		assertTrue(insert.isReady());
		insert.show();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView ad = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Block ad: seat 4006, type 1, direction 1", ad.getText().toString());
	}
}
