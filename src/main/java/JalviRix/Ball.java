package JalviRix;

/**
 * A player or an opponent. ResetLevel lays each level out from PosX, PosY; x, y is where the
 * body stands, and where it falls from once killed.
 */
public class Ball
{
	float PosX, PosY;
	float x, y;
	float GunAng;
	float ang;
	int isKill;
	int type;

	/**
	 * Stands the body at x, y as image set type, alive and upright. dx and dy are its half width
	 * and half height.
	 */
	void set(float x, float y, float dx, float dy, int type)
	{
		this.x = x;
		this.y = y;
		this.type = type;
		isKill = 0;
		ang = 0;
	}
}
