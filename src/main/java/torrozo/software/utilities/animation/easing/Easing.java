/*
 * Eases animation values with progress clamped to 0..1. For start 0, end 100 and progress 0.5,
 * remaining is 0.5, and the result is 100 - 100 × 0.125 = 87.5.
 */
package torrozo.software.utilities.animation.easing;

public class Easing
{
	/**
	 * Cubic ease-out from start at progress 0 to end at progress 1: fast at first, slow near the
	 * end. Progress past 1 stays at end.
	 */
	public static double ease(double progress, double start, double end)
	{
		double remaining = 1 - Math.min(Math.max(progress, 0), 1);
		return end + (start - end) * remaining * remaining * remaining;
	}
}
