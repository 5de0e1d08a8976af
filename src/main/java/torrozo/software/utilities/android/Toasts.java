/*
 * Shows a brief message in one call: show builds a Toast of LENGTH_SHORT from the context and text
 * and displays it.
 */
package torrozo.software.utilities.android;

import android.content.Context;
import android.widget.Toast;

public class Toasts
{
	/**
	 * Shows the text as a short toast.
	 */
	public static void show(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
