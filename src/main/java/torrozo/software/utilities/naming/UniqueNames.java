/*
 * Builds a name as base plus the first number from 1 upward whose text matches no element's
 * toString; for example, "Item" with "Item 1" present gives "Item 2".
 */
package torrozo.software.utilities.naming;

import java.util.Collection;

public class UniqueNames
{
	static public String makeUnique(String base, Collection c)
	{
		int number = 1;
		String name;
		boolean dup;
		do
		{
			name = base + " " + number;
			dup = false;
			for (Object obj : c)
			{
				if (obj.toString().equals(name))
				{
					dup = true;
					break;
				}
			}
			number++;
		}
		while (dup);

		return name;
	}
}
