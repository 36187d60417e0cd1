package JalviRix;

/**
 * CLDC has no Math.atan2, so the game works it out from sqrt alone.
 */
public class TrigMath
{
	/**
	 * The angle of the point x, y in radians, from -pi to pi.
	 */
	static double atan2(double y, double x)
	{
		double ax = Math.abs(x);
		double ay = Math.abs(y);
		if (ax == 0 && ay == 0)
		{
			return 0;
		}
		// atan of the smaller over the larger keeps the series argument within 0..1.
		double a = (ay > ax) ? Math.PI / 2 - atan(ax / ay) : atan(ay / ax);
		if (x < 0)
		{
			a = Math.PI - a;
		}
		return (y < 0) ? -a : a;
	}

	/**
	 * atan of z in 0..1. Two half-angle steps, atan(z) = 2 atan(z / (1 + sqrt(1 + z * z))), bring
	 * z under 0.2, where the series z - z^3/3 + z^5/5 - ... converges fast.
	 */
	static double atan(double z)
	{
		z = z / (1 + Math.sqrt(1 + z * z));
		z = z / (1 + Math.sqrt(1 + z * z));
		double sum = 0;
		double term = z;
		for (int n = 1; n < 40; n += 2)
		{
			sum += term / n;
			term *= -z * z;
		}
		return 4 * sum;
	}
}
