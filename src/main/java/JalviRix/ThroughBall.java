package JalviRix;

/**
 * The thrown bomb: its position and its velocity per frame.
 */
public class ThroughBall
{
	float x, y;
	float vx, vy;

	/**
	 * Parks the ball off screen at -100, -100, at rest.
	 */
	void reset()
	{
		x = y = -100;
		vx = vy = 0;
	}
}
