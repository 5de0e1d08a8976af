/*
 * Saves a Serializable object to app-private storage with a checksum and loads it back.
 * writeObject serializes into memory, appends a 4-byte big-endian hash of the serialized bytes,
 * and writes the whole buffer to the named file. readObject reads all but the last 4 bytes and
 * compares the trailing int with the hash of those bytes. It deserializes only on a match. Neither
 * method throws: they log the exception message and return false or null, and a checksum mismatch
 * also shows a toast.
 */
package torrozo.software.utilities.storage;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import torrozo.software.utilities.android.Toasts;

public class FileStorage
{

	/**
	 * mode is passed straight to openFileOutput, for example Context.MODE_PRIVATE.
	 */
	public static boolean writeObject(Context context, Object toWrite, String fileName, int mode)
	{
		ByteArrayOutputStream bytearraystream = null;
		FileOutputStream fos = null;
		try
		{
			bytearraystream = new ByteArrayOutputStream();
			ObjectOutputStream objectoutput = new ObjectOutputStream(bytearraystream);

			objectoutput.writeObject(toWrite);

			DataOutputStream out = new DataOutputStream(bytearraystream);

			// The hash covers only the serialized object; the int written above goes onto the same
			// buffer, so the second toByteArray below includes it.
			byte[] data = bytearraystream.toByteArray();

			// append the hash of the serialized data as a checksum
			out.writeInt(Arrays.hashCode(data));
			fos = context.openFileOutput(fileName, mode);
			fos.write(bytearraystream.toByteArray());
		}
		catch (Exception e)
		{
			Log.d("Utilities", e.getLocalizedMessage());
			return false;

		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
					Log.d("Utilities", e.getLocalizedMessage());
				}
			}
			if (bytearraystream != null)
			{
				try
				{
					bytearraystream.close();
				}
				catch (IOException e)
				{
					Log.d("Utilities", e.getLocalizedMessage());
				}
			}
		}
		return true;
	}

	public static Object readObject(Context context, String fileName)
	{
		Object result = null;

		ByteArrayInputStream byteinputstream = null;
		FileInputStream fis = null;
		try
		{
			File f = new File(context.getFilesDir(), fileName);
			// the last 4 bytes hold the checksum
			byte[] data = new byte[(int) f.length() - 4];
			fis = context.openFileInput(fileName);
			fis.read(data);

			// Wraps fis at its current position, so readInt reads the 4 trailing checksum bytes.
			DataInputStream in = new DataInputStream(fis);

			boolean valid = (in.readInt() == Arrays.hashCode(data));

			if (!valid)
			{
				Toasts.show(context, "Failed to validate file " + fileName + " .");
				return null;
			}

			byteinputstream = new ByteArrayInputStream(data);
			ObjectInputStream objectinput = new ObjectInputStream(byteinputstream);

			result = objectinput.readObject();
		}

		catch (Exception e)
		{
			// Any failure, such as a missing file or an unknown class, leaves result null.
			Log.d("Utilities", e.getLocalizedMessage());

		}
		finally
		{

			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
					Log.d("Utilities", e.getLocalizedMessage());
				}
			}
			if (byteinputstream != null)
			{
				try
				{
					byteinputstream.close();
				}
				catch (IOException e)
				{
					Log.d("Utilities", e.getLocalizedMessage());
				}
			}
		}
		return result;
	}
}
