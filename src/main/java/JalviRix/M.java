/*
 * Holds global game state and tuning values as statics shared across the program: screen-state
 * codes, the current GameScreen, screen sizes, physics and speed values, sprite offsets, sound
 * indices and key codes. Other classes read and write GameScreen directly, so it serves as the one
 * screen-state variable; for example, pauseMainApp moves it from GamePlay (7) to GamePause (4).
 */
package JalviRix;

public class M {
	public static final int GameLogo = 0;
	public static final int GameMenu = 1;
	public static final int GameHelp = 2;
	public static final int GameLevSel = 3;
	public static final int GamePause = 4;
	public static final int GameOver = 5;
	public static final int GameComplete = 6;
	public static final int GamePlay = 7;
	public static final int GameSplash = 9;
	public static final int GameAbtUs = 10;
	public static final int GameHighScore = 11;
	public static final int Going2GameOver = 12;
	public static final int Going2GameWin = 13;
	public static final int GameStart = 14;
	public static final int GameWin = 15;
	public static final int GameGoingComplete = 16;
	public static final int Gameoption = 17;
	/**
	 * Starts on the logo screen; no screen constant takes the value 8.
	 */
	public static int GameScreen = GameLogo;

	public static final float mMaxX = 320;
	public static final float mMaxY = 240;

	/**
	 * Starts equal to the fixed 320 by 240 size, but is not final, so it can be reassigned at run
	 * time.
	 */
	public static  float ChangeMaxX = 320;
	public static  float ChangeMaxY = 240;

	public static boolean setValue = true;
	public static boolean BgsetValue = true;

	public static boolean pause = false;

	public static final int ANIL = 0;
	public static final int SONU = 1;
	public static final int THOLA = 2;
	public static final int JOHN = 0;
	public static final int TUSHAR = 1;

	/**
	 * The player offset arrays have two entries each, the same count as the values 0 and 1 taken
	 * by JOHN and TUSHAR.
	 */
	static int[] PlayerEyeX = { 4, 4 };
	static int[] PlayerEyeY = { -10, -10 };
	static int[] PlayerGunX = { -10, -10 };
	static int[] PlayerGunY = { -15, -15 };
	static int[] EnemeyEyeX = { 1, 0, 0 };
	static int[] EnemeyEyeY = { -15, -15, -15 };
	static int[] EnemeyGunX = { -4, -4, -4, -4 };
	static int[] EnemeyGunY = { -15, -15, -15, -15 };
	public static int topspeed = 30;
	public static int Normalspeed = 20;
	public static int intY = -100;
	public static final float gravity = .9F;
	public static final float PlrSpeed = 8F;

	public static final int BgSound = 0;
	public static final int ClickSound = 1;
	public static final int LevelWinSound = 2;
	public static final int OverSound = 3;
	public static final int HitSound = 4;
	public static final int BlastSound = 5;
	/**
	 * Holds the int values of lowercase character literals; not final, so the keys can be rebound.
	 */
	public static int key_R = 'r';
	public static int key_T = 't';
	public static int key_Y = 'y';
	public static int key_F = 'f';
	public static int key_G = 'g';
	public static int key_H = 'h';
	public static int key_V = 'v';
	public static int key_B = 'b';
	public static int key_N = 'n';

}
