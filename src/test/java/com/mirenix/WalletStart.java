/*
 * Opens the wallet through the package's launcher intent under Robolectric and prints every
 * visible text in its window. It walks the view tree depth-first, in child order.
 */
package com.mirenix;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric as the host opens the wallet from the launcher's intent, on
 * the stand-in database, and prints the texts that it shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletStart {

	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mirenix");
		print(Robolectric.buildActivity(ShuvoWalletActivity.class, launch).setup().get().getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown is also false for views inside a hidden parent, so only text actually on screen
		// is printed.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		// For a view that is not a group the condition fails at once, which ends the recursion
		// there.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
