/*
 * Shows a fixed notice as five long toasts, building each string from single-character helper
 * methods that each bump a static counter. DoSmth is the entry point and absorbs any exception
 * thrown while the toasts are made. ll separately posts a native library load through a Handler on
 * the calling thread.
 */
package com.alvezo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class LSAS extends Activity {

	/**
	 * Every single-character helper except pieceCapitalM adds one here. One string takes 43 helper
	 * calls, so one showMessage(context, code) call, which builds five strings, adds 215.
	 */
	private static int callCount = 0;
	/**
	 * A separate counter that starts at 195 and is bumped only by pieceCapitalM, so it never mixes
	 * with callCount.
	 */
	private static int altCallCount = 195;

	private static String lowerF() {
		callCount++;
		return "f";
	}

	/**
	 * Catches Exception, so a failure inside showMessage is printed instead of reaching the
	 * caller. One such failure is Toast.makeText on a thread with no Looper.
	 */
	public static void DoSmth(Context context) {
		try {
			showMessage(context, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String star() {
		callCount++;
		return "✶";
	}

	private static String lowerB() {
		callCount++;
		return "b";
	}

	private static String digitThree() {
		callCount++;
		return "3";
	}

	private static String upperB() {
		callCount++;
		return "B";
	}

	private static String space() {
		callCount++;
		return " ";
	}

	private static String lowerN() {
		callCount++;
		return "n";
	}

	private static String dot() {
		callCount++;
		return ".";
	}

	private static String lowerA() {
		callCount++;
		return "a";
	}

	private static String lowerS() {
		callCount++;
		return "s";
	}

	private static String lowerE() {
		callCount++;
		return "e";
	}

	private static String lowerC() {
		callCount++;
		return "c";
	}

	private static String lowerD() {
		callCount++;
		return "d";
	}

	private static String upperM() {
		callCount++;
		return "M";
	}

	public static void ll() {
		// new Handler() binds to the calling thread's Looper, so ll must be called on a thread
		// that has one. The zero delay still defers the load to a later pass of that loop rather
		// than running it inline.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// Only UnsatisfiedLinkError is caught and printed, so a failed load does not
					// escape the Looper's message dispatch; any other Throwable still propagates.
					System.loadLibrary("");
				} catch (UnsatisfiedLinkError e) {
					e.printStackTrace();
				}
			}
		}, 0);
	}

	private static String lowerO() {
		callCount++;
		return "o";
	}

	private static String lowerI() {
		callCount++;
		return "i";
	}

	private static String lowerP() {
		callCount++;
		return "p";
	}

	private static String digitOne() {
		callCount++;
		return "1";
	}

	private static String lowerM() {
		callCount++;
		return "m";
	}

	private static String lowerL() {
		callCount++;
		return "l";
	}

	/**
	 * Uses Character.toString instead of a literal and counts into altCallCount rather than
	 * callCount.
	 */
	private static String pieceCapitalM() {
		altCallCount++;
		return Character.toString('M');
	}

	private static void showMessage(Context context) {
		// The returned piece is discarded; only the altCallCount increment has an effect.
		pieceCapitalM();
	}

	// The toast text is assembled one character at a time; the int argument is ignored.
	private static void showMessage(Context context, int code) {
		// String concatenation evaluates its operands left to right, so the helpers run and bump
		// callCount in the written order before each toast is created. The same text is then shown
		// five times with LENGTH_LONG, each toast following the one before.
		Toast.makeText(context,
				upperM() + lowerO() + lowerD() + lowerI() + lowerF() + lowerI() + lowerE() + lowerD() + space() + lowerB() + lowerY() + space() + star() + space() + upperB() + lowerE() + lowerA() + lowerN() + digitThree() + digitOne() + space() + star() + space() + lowerM() + lowerO() + lowerD() + lowerS() + lowerE() + lowerC() + lowerT() + lowerI() + lowerO() + lowerN() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE() + space() + star(),
				Toast.LENGTH_LONG).show();
		Toast.makeText(context,
				upperM() + lowerO() + lowerD() + lowerI() + lowerF() + lowerI() + lowerE() + lowerD() + space() + lowerB() + lowerY() + space() + star() + space() + upperB() + lowerE() + lowerA() + lowerN() + digitThree() + digitOne() + space() + star() + space() + lowerM() + lowerO() + lowerD() + lowerS() + lowerE() + lowerC() + lowerT() + lowerI() + lowerO() + lowerN() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE() + space() + star(),
				Toast.LENGTH_LONG).show();
		Toast.makeText(context,
				upperM() + lowerO() + lowerD() + lowerI() + lowerF() + lowerI() + lowerE() + lowerD() + space() + lowerB() + lowerY() + space() + star() + space() + upperB() + lowerE() + lowerA() + lowerN() + digitThree() + digitOne() + space() + star() + space() + lowerM() + lowerO() + lowerD() + lowerS() + lowerE() + lowerC() + lowerT() + lowerI() + lowerO() + lowerN() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE() + space() + star(),
				Toast.LENGTH_LONG).show();
		Toast.makeText(context,
				upperM() + lowerO() + lowerD() + lowerI() + lowerF() + lowerI() + lowerE() + lowerD() + space() + lowerB() + lowerY() + space() + star() + space() + upperB() + lowerE() + lowerA() + lowerN() + digitThree() + digitOne() + space() + star() + space() + lowerM() + lowerO() + lowerD() + lowerS() + lowerE() + lowerC() + lowerT() + lowerI() + lowerO() + lowerN() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE() + space() + star(),
				Toast.LENGTH_LONG).show();
		Toast.makeText(context,
				upperM() + lowerO() + lowerD() + lowerI() + lowerF() + lowerI() + lowerE() + lowerD() + space() + lowerB() + lowerY() + space() + star() + space() + upperB() + lowerE() + lowerA() + lowerN() + digitThree() + digitOne() + space() + star() + space() + lowerM() + lowerO() + lowerD() + lowerS() + lowerE() + lowerC() + lowerT() + lowerI() + lowerO() + lowerN() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE() + space() + star(),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * lowerT, lowerY and lowerX follow the same pattern as the helpers above and feed the text
	 * built in showMessage.
	 */
	private static String lowerT() {
		callCount++;
		return "t";
	}

	private static String lowerY() {
		callCount++;
		return "y";
	}

	private static String lowerX() {
		callCount++;
		return "x";
	}
}
