/*
 * Runs every screen of the game on one MIDP Canvas: logo, splash, menus, level select, play, pause
 * and result panels. paint calls draw, which picks a drawer from the shared M.GameScreen value;
 * during play DrawGamePlay first steps gameLogic and then draws the scene. Touch events arrive
 * through TouchEvent and key events through the Handle* and *key methods; these change
 * M.GameScreen and fields of the Main object mGR, which also holds the images, level data, sound
 * and storage. A turn starts when the player aims (CalulatePath) and fires (ballThrought or
 * ballThroughtKey). The ball then flies with gravity, and the side field hands the next throw to
 * the opponent (throughtOppSet, then throughtOpp) or back to the player (SetBall). Menu items are
 * placed in world units from -1 to 1, which XPos and YPos turn into pixels; play objects use pixel
 * positions offset by the scroll mBack1X.
 */
package JalviRix;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * Extending Canvas means paint receives the Graphics on each repaint. All drawing, and during play
 * the whole simulation step, happens inside that call.
 */
public class Group extends Canvas
{
	boolean check = false;
	/**
	 * These are static, so they outlive any one Group. Once isEndInstanceRunning is true, the exit
	 * branches in HandleMenu and HandleMenuKey return early and never build a second ad manager.
	 */
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isEndInstanceRunning;
	Main mGR;
	/**
	 * Frame counter shared by the logo and splash timers, gameLogic and the result screens. The
	 * logo and splash branches reset it to 0 when they move on.
	 */
	int Cnt = 0;
	int Cnt1, DieBlastCnt;

	/**
	 * LevSel is the highlighted level button (100 means none). Stopcount times the pause at the
	 * far end of the level's opening scroll.
	 */
	int Stopcount, LevSel = 0;
	final int BackSel = 100;

	/**
	 * Muzzle point of the most recent throw, set by the fire routines; the gun-blast images are
	 * drawn here plus the scroll.
	 */
	float FireX;
	float FireY;
	float px = 140.0f;
	float py = 160.0f;
	/**
	 * Picks which bomb images draw the ball and whether the flight trail is drawn. Aiming and
	 * firing set it; throughtOppSet clears it.
	 */
	boolean isPlyrThrough = false;
	/**
	 * x1 and y1 hold the aim target in play coordinates. x2 and y2 hold the current player's gun
	 * pivot; HandleGame and the key handlers fill them before calling CalulatePath.
	 */
	int x1;
	int y1;
	float x2;
	float y2;
	int keyValue;

	/**
	 * WorldofLevels selects the page of ten levels (0 to 2) shown on the level-select screen;
	 * Game_level is clamped to the same range on release.
	 */
	int Game_level = 0;
	int WorldofLevels;

	Group(Main m) throws IOException
	{
		mGR = m;
	}

	public void paint(Graphics g)
	{
		draw(g);
	}

	/**
	 * x and y are world units with y pointing up. Anchor 3 is HCENTER | VCENTER, so the image is
	 * centered on the point; with TX 320, x 0.35 lands at pixel 216.
	 */
	void drawImg(Graphics gl, Image img, float x, float y)
	{
		gl.drawImage(img, XPos(x), YPos(y), 3);
	}

	/**
	 * The image is rescaled through mGR.rescaleImage on every call, so a new scaled copy is made
	 * each frame it is drawn.
	 */
	void drawImgScale(Graphics gl, Image img, float scal, float x, float y)
	{
		gl.drawImage(mGR.rescaleImage(img, scal, scal), XPos(x), YPos(y), 3);
	}

	/**
	 * Takes pixel coordinates, centered with anchor 3. Play objects use it because their positions
	 * are already in pixels.
	 */
	void DrawTexture(Graphics gl, Image img, float x, float y)
	{
		gl.drawImage(img, (int) x, (int) y, 3);
	}

	/**
	 * Scales x from a ChangeMaxX-wide pixel space to the TX-wide screen, then converts it to world
	 * units.
	 */
	float XCor(float x)
	{
		return screen2worldX(x * (mGR.TX / M.ChangeMaxX));
	}

	float YCor(float y)
	{
		return screen2worldY(y * (mGR.TY / M.ChangeMaxY));
	}

	/**
	 * Inverse of XPos: a = TX/2 gives 0, a = 0 gives -1 and a = TX gives 1. screen2worldY flips
	 * the sign so that world y points up.
	 */
	float screen2worldX(float a)
	{
		return ((a / mGR.TX) - 0.5f) * 2.0f;
	}

	float screen2worldY(float a)
	{
		return ((a / mGR.TY) - 0.5f) * -2.0f;
	}

	public void draw(Graphics gl)
	{
		// Several screens fall through to one shared drawer; the play-type screens all draw the
		// frozen or running scene under their overlays.
		switch (M.GameScreen)
		{
		case M.GameLogo:
			// Game Screen 0 is Logo Screen
			gl.setColor(255, 255, 255);
			gl.fillRect(0, 0, 320, 240);
			drawImg(gl, mGR.mTex_Logo, 0.0f, 0.0f);
			// Cnt is tested before it is incremented, so the switch happens on the frame where Cnt
			// is 71, after 72 frames. Cnt is then reset and incremented to 1, so the splash count
			// starts at 1.
			if (Cnt > 70)
			{
				M.GameScreen = M.GameSplash;
				Cnt = 0;
			}
			Cnt++;
			break;
		case M.GameMenu:
			// Game Screen 1 is Main Menu Screen
		case M.Gameoption:
			// Game Screen 17 is Options Menu Screen
			DrawMenu(gl);
			break;
		case M.GameHelp:
			// Game Screen 2 is Main Meanu Help
		case M.GameAbtUs:
			// Game Screen 10 is Main Menu About Us
		case M.GameHighScore:
			// Game Screen 11 is Main Menu High Score
			DrawHelpOrScore(gl);
			break;
		case M.GameLevSel:
			// Game Screen 3 is Show Game Levels Screen
			DrawLevel(gl);
			break;
		case M.GamePause:
			// Game Screen 4 is Pause Screen
		case M.GameOver:
			// Game Screen 5 is GameOver Screen
		case M.GameComplete:
			// Game Screen 6 is Congrats Screen
		case M.GamePlay:
			// Game Screen 7 is Game Play Screen
		case M.Going2GameOver:
			// Game Screen 12 is All Players Killed
		case M.Going2GameWin:
			// Game Screen 13 is Level Complete
		case M.GameStart:
			// Game Screen 14 is Game Level Load Screen
		case M.GameWin:
			// Game Screen 15 is Level Win Screen
		case M.GameGoingComplete:
			// Game Screen 16 is All Levels Completed
			DrawGamePlay(gl);
			// Power bars appear only during play, one draw per point of mpower. Key charging
			// raises mpower to at most 30, and a touch throw sets it to the throw speed.
			if (M.GameScreen == M.GamePlay)
			{
				for (int i = 0; i < mGR.mpower; i++)
				{
					gl.drawImage(mGR.mImg_Power[i * 3], 0, (int) mGR.TY - mGR.mImg_Power[i * 2].getHeight(), 0);
				}
			}
			break;
		case M.GameSplash:
			// Game Screen 9 is Splash Screen
			drawImg(gl, mGR.mTexSplash, 0.0f, 0.0f);
			if (Cnt > 70)
			{
				M.GameScreen = M.GameMenu;
				Cnt = 0;
			}
			Cnt++;
			break;
		default:
			break;
		}
		// Requests a garbage collection after every frame. This matters because rotated and scaled
		// images are allocated anew each frame.
		Runtime.getRuntime().gc();
	}

	/**
	 * The icon frame goes under the back arrow at (0.82, -0.8). The hover frame and an arrow
	 * enlarged 1.2 times are added when mMenuSel holds BackSel.
	 */
	void DrawBackBtn(Graphics gl)
	{
		drawImg(gl, mGR.Img_icon[0], 0.82f, -0.8f);
		drawImg(gl, mGR.mTexBack, 0.82f, -0.8f);
		// BackSel (100) lies outside every button number, so only the back button can match it.
		if (mGR.mMenuSel == BackSel)
		{
			drawImg(gl, mGR.Img_icon[1], 0.82f, -0.8f);
			drawImgScale(gl, mGR.mTexBack, 1.2f, 0.82f, -0.8f);
		}
	}

	/**
	 * Main menu and Options share one background. The button positions here must match the hit
	 * tests in HandleMenu. Main-menu items 1 to 4 sit at x 0.35 and y 0.35, 0.05, -0.25 and -0.55;
	 * option items 1 and 2 sit at x 0.3 and y 0.15 and -0.2.
	 */
	void DrawMenu(Graphics gl)
	{
		drawImg(gl, mGR.Img_menubg, 0.0f, 0.0f);
		if (M.GameScreen == M.Gameoption)
		{
			drawImg(gl, mGR.pausetext, 0.10f, 0.0f);
			drawImg(gl, mGR.Img_image[1], -0.55f, -0.3f);
		} else
		{
			drawImg(gl, mGR.Img_image[0], -0.5f, -0.3f);
		}

		if (M.GameScreen == M.Gameoption)
		{
			drawImg(gl, mGR.Img_Btn, 0.3f, 0.15f);
			drawImg(gl, mGR.mTexHelp, 0.3f, 0.15f);

			drawImg(gl, mGR.Img_Btn, 0.3f, -0.20f);
			drawImg(gl, mGR.mTex_AbtUs, 0.3f, -0.20f);

			DrawBackBtn(gl);

			// The selected option is redrawn over the plain one with the hover frame and its
			// highlighted text at 1.1 scale.
			switch (mGR.mMenuSel)
			{
			case 1: {
				drawImg(gl, mGR.Img_Btn_hover, 0.3f, 0.15f);
				drawImgScale(gl, mGR.mTexHelp1, 1.1f, 0.30f, 0.15f);
				break;
			}
			case 2: {
				drawImg(gl, mGR.Img_Btn_hover, 0.30f, -0.20f);
				drawImgScale(gl, mGR.mTex_AbtUs1, 1.1f, 0.30f, -0.20f);
				break;
			}
			default: {
			}
			}
		} else
		{
			drawImg(gl, mGR.Img_Btn, 0.35f, 0.35f);
			drawImg(gl, mGR.mTexNewGame, 0.4f, 0.35f);

			drawImg(gl, mGR.Img_Btn, 0.35f, 0.05f);
			drawImg(gl, mGR.mTexoption, 0.35f, 0.05f);

			drawImg(gl, mGR.Img_Btn, 0.35f, -0.25f);
			drawImg(gl, mGR.mTexHighScore, 0.35f, -0.25f);

			drawImg(gl, mGR.Img_Btn, 0.35f, -0.55f);
			drawImg(gl, mGR.mTex_Cross, 0.35f, -0.55f);

			// Same numbering that HandleMenu and HandleMenuKey store in mMenuSel, so touch and
			// keys highlight the same button.
			switch (mGR.mMenuSel)
			{
			case 1: {
				drawImgScale(gl, mGR.Img_Btn_hover, 1.1f, 0.35f, 0.35f);
				drawImgScale(gl, mGR.mTexNewGame1, 1.1f, 0.40f, 0.35f);
				break;
			}
			case 2: {
				drawImgScale(gl, mGR.Img_Btn_hover, 1.1f, 0.35f, 0.05f);
				drawImgScale(gl, mGR.mTexoption1, 1.1f, 0.35f, 0.05f);
				break;
			}
			case 3: {
				drawImgScale(gl, mGR.Img_Btn_hover, 1.1f, 0.35f, -0.25f);
				drawImgScale(gl, mGR.mTexHighScore1, 1.1f, 0.35f, -0.25f);
				break;
			}
			case 4: {
				drawImgScale(gl, mGR.Img_Btn_hover, 1.1f, 0.35f, -0.55f);
				drawImgScale(gl, mGR.mTex_Cross1, 1.1f, 0.35f, -0.55f);
				break;
			}
			default: {
			}
			}
		}
	}

	/**
	 * Help, About Us and High Score share the background and the back button; only the middle
	 * panel differs.
	 */
	void DrawHelpOrScore(Graphics gl)
	{
		drawImg(gl, mGR.mTexMenuBg, 0.0f, 0.0f);
		switch (M.GameScreen)
		{
		case M.GameHelp: { // Help
			drawImg(gl, mGR.mTexhelpTxt, 0.0f, 0.0f);
			break;
		}
		case M.GameAbtUs: { // AboutUs
			drawImg(gl, mGR.ImgAboutUsTxt, 0.0f, 0.0f);
			break;
		}
		case M.GameHighScore: { // HighScore
			drawImg(gl, mGR.pausetext, 0.0f, 0.0f);
			drawImg(gl, mGR.ImgHighScore, 0.0f, 0.0f);
			int x = (150);
			int y = (120);

			String str = null;
			// Reads saved slots 1 to 5 and centers each number around x 230. With a four-digit
			// score and a font width of 10, dx is 20 and the number starts at 210. Rows are 16 px
			// apart, starting at y 90.
			for (int i = 0; i < 5; i++)
			{
				array[i] = mGR.db.READ_Score(i + 1);
				str = "" + array[i];
				int dx = (str.length() * mGR.mTex_Font[0].getWidth()) / 2;
				Draw_number(gl, array[i], x + 80 - dx, y + i * 16 - 30);
			}
			break;
		}
		default:
			break;
		}
		DrawBackBtn(gl);
	}

	/**
	 * Advances one frame of play. It is driven from paint, so game speed follows the repaint rate.
	 * Counters tick at different rates: DieBlastCnt every 2nd frame, Cnt and blastCount every 4th,
	 * BombAnimCnt every 4th plus one extra on each 8th.
	 */
	public void gameLogic()
	{
		// Count4all is the global frame counter that the rate dividers below test.
		mGR.Count4all++;
		if (mGR.Count4all % 2 == 0)
		{
			DieBlastCnt++;
		}
		if (mGR.Count4all % 4 == 0)
		{
			Cnt++;
			mGR.blastCount++;
			mGR.BombAnimCnt++;
		}
		if (mGR.Count4all % 8 == 0)
		{
			mGR.BombAnimCnt++;
			if (mGR.BombAnimCnt % 4 == 0)
			{
				mGR.counter2++;
			}
		}

		// Background scrolling, clamped to the level length
		if (mGR.vx1 < 0 && (mGR.mBack1X + mGR.vx1 < 320 - mGR.mTotalLengh))
		{
			// Stopping here leaves mBack1X 0.05 px past the left end, 320 - mTotalLengh. With a
			// level length of 960 that end is -640, and the end-of-scroll check further down
			// relies on the value being just outside the range.
			mGR.vx1 = 0;
			mGR.mBack1X = 320 - mGR.mTotalLengh - 0.05f;

		}
		if (mGR.vx1 > 0 && (mGR.mBack1X + mGR.vx1 > 0))
		{
			// Same for the right end: 0.05 is just past 0, so the end-of-scroll check sees that
			// the player's end has been reached.
			mGR.vx1 = 0;
			mGR.mBack1X = 0.05f;

		}
		mGR.mBack1X = mGR.mBack1X + mGR.vx1;

		// Position moves before velocity changes, so the first frame uses the launch velocity
		// unchanged. Gravity is added only while mSpeed is nonzero; a touch throw sets mSpeed to
		// drag length / 20, so a drag under 20 px flies straight.
		mGR.sBall[0].x += mGR.sBall[0].vx;
		mGR.sBall[0].y += mGR.sBall[0].vy;
		if (mGR.mSpeed != 0)
		{
			mGR.sBall[0].vy += M.gravity;
		}
		// The trail is recorded only while the ball moves right, in dotx and doty from index 1;
		// index 0 is the muzzle set by ballThrought. Any leftward flight empties the trail.
		if (mGR.sBall[0].vx > 0)
		{
			mGR.TravelDis++;
			mGR.dotx[mGR.TravelDis] = mGR.sBall[0].x;
			mGR.doty[mGR.TravelDis] = mGR.sBall[0].y;
		} else
		{
			mGR.TravelDis = 0;
		}

		// Player Ball Collision
		for (int i = 0; i < mGR.mNoUser && mGR.setnewHit == 1; i++)
		{
			// Runs only while setnewHit is 1, the flag throughtOppSet raises for the opponent's
			// ball. The hit needs center distances within half the body size plus half the bomb
			// width, minus 10 px in total, on each axis.
			if (mGR.player[i].isKill == 0)
			{
				if (CircRectsOverlap((mGR.player[i].x + mGR.mBack1X), mGR.player[i].y,
						(getWidth(mGR.Img_userBody[0].getWidth() / 2) - 5),
						(getHeight(mGR.Img_userBody[0].getHeight() / 2) - 5), mGR.sBall[0].x + mGR.mBack1X,
						mGR.sBall[0].y, (getWidth(mGR.Img_Bomb1[mGR.objno].getWidth() / 2) - 5)))
				{

					// The blast spot is stored with the scroll already added. Parking the ball at
					// y -100 with no vertical speed lets the y < -10 check later in this frame
					// hand the turn back (side 2) while play continues.
					int result = 0;
					mGR.blastx = mGR.player[i].x + mGR.mBack1X;
					mGR.blasty = mGR.player[i].y;
					DieBlastCnt = 0;
					mGR.player[i].ang = 0; // angle
					mGR.sBall[0].y = -100;
					mGR.sBall[0].vy = 0;
					mGR.player[i].isKill++;
					mGR.SoundPlay(M.BlastSound);

					// Picks the highest-numbered living player as the next shooter. The break
					// after this block ends the outer scan, so at most one hit counts per frame.
					for (i = mGR.mNoUser - 1; i >= 0; i--)
					{
						if (mGR.player[i].isKill == 0)
						{
							mGR.plyNo = i;
							result++;
							break;
						}
					}

					// No survivors: Going2GameOver lasts only this frame, because DrawGamePlay
					// turns it into GameOver right after this step.
					if (result == 0)
					{
						// All players are killed
						mGR.BgStop();
						M.GameScreen = M.Going2GameOver;
					}
					break;
				}
			}
		}

		// Opponent Ball Collision
		for (int i = 0; i < mGR.mNoOpp && mGR.setnewHit == 0; i++)
		{
			// Mirror of the player check for the player's own ball (setnewHit 0), using the
			// opponent body and the Img_Bomb width.
			if (mGR.Opp[i].isKill == 0)
			{
				if (CircRectsOverlap((mGR.Opp[i].x + mGR.mBack1X), mGR.Opp[i].y,
						(getWidth(mGR.Img_opoBody[0].getWidth() / 2) - 5),
						(getHeight(mGR.Img_opoBody[0].getHeight() / 2) - 5), mGR.sBall[0].x + mGR.mBack1X,
						mGR.sBall[0].y, (getWidth(mGR.Img_Bomb[mGR.objno].getWidth() / 2) - 5)))
				{

					int result = 0;
					mGR.blastx = mGR.Opp[i].x + mGR.mBack1X;
					mGR.blasty = mGR.Opp[i].y;
					mGR.Opp[i].ang = 0; // angle
					DieBlastCnt = 0;
					// Fewer throws score more: on the third throw HitCount is 3 and the hit adds
					// 350. Past ten throws the amount turns negative.
					mGR.mScore += 500 - 50 * mGR.HitCount; // Hit Score
					mGR.sBall[0].y = -100;
					mGR.sBall[0].vy = 0;
					mGR.Opp[i].isKill++;
					mGR.SoundPlay(M.BlastSound);

					for (i = mGR.mNoOpp - 1; i >= 0; i--)
					{
						if (mGR.Opp[i].isKill == 0)
						{

							mGR.oppoNo = i;
							result++;
							break;
						}
					}

					if (result == 0)
					{
						// When the saved unlocked level is not beyond this one, progress advances.
						// Finishing level 7 with 7 saved writes 8.
						final int unLockLevel = mGR.db.READ_LEVEL();
						if (unLockLevel <= mGR.mLevel)
						{
							updatelevel();
							mGR.UnlockNo = mGR.mLevel;
						}

						// Level 30 is the last: three pages of ten on the level-select screen. It
						// leads to the all-complete screen instead of the per-level win.
						if (mGR.mLevel < 30)
						{
							mGR.BgStop();
							M.GameScreen = M.Going2GameWin;
							updatelevel();
						} else
						{
							mGR.BgStop();
							M.GameScreen = M.GameGoingComplete;
						}

						// Preselects the first button on the result screen that follows.
						mGR.mMenuSel = 1;

					}
					break;
				}
			}
		}

		// Ball left the screen: hand the turn to the other side
		mGR.BallOutCnt++;

		// Falling below 240 px hands the turn over, except during the GameStart intro. If the
		// player threw (setnewHit 0), side 1 queues the opponent; otherwise side 2 returns control
		// to the player.
		if (mGR.sBall[0].y > 240 && mGR.side == 0 && M.GameScreen != M.GameStart)
		{
			mGR.BallOutCnt = 0;
			if (mGR.setnewHit == 0)
			{
				mGR.vx1 = 0;
				mGR.side = 1;
			} else
			{
				mGR.vx1 = 0;
				mGR.side = 2;
			}
		}
		// Leaving above -10 px counts only during GamePlay. This also catches a ball parked at
		// -100 after a player is hit.
		if (mGR.sBall[0].y < -10 && mGR.side == 0 && M.GameScreen == M.GamePlay)
		{
			mGR.BallOutCnt = 0;
			if (mGR.setnewHit == 0)
			{
				mGR.vx1 = 0;
				mGR.side = 1;
			} else
			{
				mGR.vx1 = 0;
				mGR.side = 2;
			}
		}
		// True when a clamp above has just left mBack1X past either end.
		if (mGR.mBack1X < (320 - mGR.mTotalLengh) || mGR.mBack1X > 0)
		{

			// GameStart intro: reaching the right end starts play. At the left end Stopcount grows
			// by 4 per frame; on the sixth frame (24) it passes 20 and jumps to 100, so the scroll
			// back at topspeed starts only once.
			if (M.GameScreen == M.GameStart)
			{
				if (mGR.mBack1X > 0)
				{
					M.GameScreen = M.GamePlay;
					mGR.vx1 = 0;
				} else
				{
					Stopcount += 4;

					if (Stopcount > 20 && Stopcount < 100)
					{
						Stopcount = 100;
						mGR.vx1 = M.topspeed;
					}
				}
			} else
			{
				mGR.vx1 = 0;
			}

			// Opponent countdown: on the first counted frame (Counter 1) the ball is placed at the
			// opponent's gun, and on frame 21 it is launched. DrawGamePlay resets Counter while
			// any death animation runs, which delays the throw.
			if (mGR.side == 1)
			{
				mGR.Counter++;
				if (mGR.Counter > 20)
				{
					mGR.side = 0;
					throughtOpp();
					mGR.Counter = 0;
				} else if (mGR.Counter < 2)
				{
					throughtOppSet();
				}
			} else if (mGR.side == 2)
			{
				// The opponent's ball is done, so the player's turn is readied at once.
				mGR.side = 0;
				SetBall();
			}
		}
		// After every player's death animation has reached 20 frames, the view scrolls left toward
		// the opponents.
		if (M.GameScreen == M.Going2GameOver && mGR.mBack1X > -100 && mGR.sBall[0].y == -100)
		{
			int result = 0;
			for (int i = 0; i < mGR.mNoUser; i++)
			{
				if (mGR.player[i].isKill < 20)
				{
					result++;
					break;
				}
			}
			if (result == 0)
				mGR.vx1 = -M.topspeed;
		}
		// A ball that went off the left edge during play gives the turn straight back to the
		// player.
		if (mGR.sBall[0].x < 0 && M.GameScreen == M.GamePlay)
		{
			SetBall();
		}
		if (M.GameScreen == M.Going2GameOver && mGR.mBack1X > (mGR.mTotalLengh))
		{
			mGR.vx1 = 0;
		}
		// Past the level's far end counts like a miss by the player: side 3 runs the same 20-frame
		// opponent countdown as side 1.
		if (mGR.sBall[0].x > mGR.mTotalLengh)
		{
			mGR.side = 3;
		}
		if (mGR.side == 3)
		{
			mGR.Counter++;
			if (mGR.Counter > 20)
			{
				mGR.side = 0;
				throughtOpp();
				mGR.Counter = 0;
			} else if (mGR.Counter < 2)
			{
				throughtOppSet();
			}
		}

		// UP lowers GunAng by 1 per frame and DOWN raises it. Outside 35 to 80 it snaps back to
		// 60; the fire routines later clamp it to 60 to 80.
		if (mGR.mUP)
		{
			if (mGR.player[mGR.plyNo].GunAng >= 35 && mGR.player[mGR.plyNo].GunAng <= 80)
				mGR.player[mGR.plyNo].GunAng -= 1;
			else
				mGR.player[mGR.plyNo].GunAng = 60;
		}
		if (mGR.mDown)
		{
			if (mGR.player[mGR.plyNo].GunAng >= 35 && mGR.player[mGR.plyNo].GunAng <= 80)
				mGR.player[mGR.plyNo].GunAng += 1;
			else
				mGR.player[mGR.plyNo].GunAng = 60;
		}

		// The high-score table is checked on every frame, not only at the end of a level.
		UpdateDB();
		// Music is stopped except during play with sound 0, which HandleGame sets when M.setValue
		// is true.
		if (!(M.GameScreen == M.GamePlay && mGR.sound == 0))
		{
			mGR.BgStop();
		}
	}

	/**
	 * Readies the player's turn. Clearing isOppChance re-enables aiming and firing, the view
	 * returns to the player's end, and setnewHit 0 marks the next ball as the player's. The ball
	 * is parked at (-100, -100) with no speed.
	 */
	void SetBall()
	{
		mGR.isOppChance = false;
		mGR.mBack1X = 0;
		mGR.mSpeed = 0;
		mGR.vx1 = 0;
		mGR.setnewHit = 0;

		mGR.sBall[0].vy = mGR.sBall[0].vx = 0;
		mGR.sBall[0].x = -100;
		mGR.sBall[0].y = -100;
		isOppThrough = false;
	}

	/**
	 * ang is in radians, as stored in KeyAng by CalulatePath, and speed is the charged mpower.
	 * mSpeed is fixed at 10, so gravity applies to key throws.
	 */
	void ballThroughtKey(float ang, float speed)
	{
		mGR.SoundPlay(M.HitSound);
		mGR.sBall[0].vx = (float) (speed * Math.cos(ang));
		mGR.sBall[0].vy = (float) (speed * Math.sin(ang));
		mGR.mSpeed = 10;
		mGR.HitCount++;
		mGR.killVy = -30;

		float tmp = 42;
		float centerX = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
		float centerY = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];

		float DisX = 20;
		// GunAng is clamped to 60 to 80 first. The muzzle is the gun pivot minus the point (20,
		// 20) rotated by GunAng + 42 degrees. At GunAng 60 (102 degrees) sx is about -23.7 and sy
		// about 15.4, so the ball starts 23.7 px right of and 15.4 px above the pivot.
		if (mGR.player[mGR.plyNo].GunAng >= 80)
		{
			mGR.player[mGR.plyNo].GunAng = 80;
		}
		if (mGR.player[mGR.plyNo].GunAng <= 60)
		{
			mGR.player[mGR.plyNo].GunAng = 60;
		}
		float sx = (float) ((DisX * Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))) - (DisX * Math
				.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		float sy = (float) ((DisX * Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))) + (DisX * Math
				.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		FireX = centerX - sx;
		FireY = centerY - sy;
		mGR.sBall[0].x = centerX - sx;
		mGR.sBall[0].y = centerY - sy;

		// The scroll speed is minus the ball's horizontal speed, so the ball stays roughly in
		// place on screen until the clamp in gameLogic stops the scroll.
		mGR.vx1 = -mGR.sBall[0].vx;
		mGR.side = 0;

	}

	/**
	 * speed is the drag length / 8: a 100 px drag gives 12.5, and mpower becomes 12 for the power
	 * bars. The velocity has that magnitude along the angle from TrigMath.atan2(y, x).
	 */
	void ballThrought(float x1, float y1, float x2, float y2)
	{
		float x = x1 - x2;
		float y = y1 - y2;

		float speed = (float) Math.sqrt(x * x + y * y) / 8;
		mGR.mpower = (int) speed;

		double ang = TrigMath.atan2(y, x);

		mGR.sBall[0].vx = (float) (speed * Math.cos(ang));
		mGR.sBall[0].vy = (float) (speed * Math.sin(ang));

		mGR.HitCount++;

		if (mGR.player[mGR.plyNo].GunAng >= 80)
		{
			mGR.player[mGR.plyNo].GunAng = 80;
		}
		if (mGR.player[mGR.plyNo].GunAng <= 60)
		{
			mGR.player[mGR.plyNo].GunAng = 60;
		}

		float tmp = 42;
		float centerX = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
		float centerY = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];

		float DisX = 20;

		float sx = (float) ((DisX * Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))) - (DisX * Math
				.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		float sy = (float) ((DisX * Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))) + (DisX * Math
				.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));

		FireX = centerX - sx;
		FireY = centerY - sy;

		// The muzzle point doubles as the first trail dot, so DrawPath starts at the gun.
		mGR.dotx[0] = mGR.sBall[0].x = centerX - sx;
		mGR.doty[0] = mGR.sBall[0].y = centerY - sy;
		mGR.vx1 = -mGR.sBall[0].vx;
		mGR.side = 0;

		mGR.killVy = -30;
		// objno picks the bomb image and also sizes the collision radius in gameLogic.
		mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);
		mGR.SoundPlay(M.HitSound);

	}

	/**
	 * Holds the scores read for the High Score screen; five of the six slots are used.
	 */
	int[] array = new int[6];
	int[] array1 = new int[6];
	int tmp;

	/**
	 * Virtual aim cursor for keypad play, starting at (200, 120). The repeat handlers move y by 5
	 * px per step.
	 */
	int y = 120;
	int x = 200;

	/**
	 * Builds the aim preview from the same numbers as ballThrought: PathDis is drag length / 8,
	 * used as both the dot count and the per-step speed. A 100 px drag gives 12 dots one flight
	 * frame apart. Without touch input (keycheck false) there are 15 dots.
	 */
	void CalulatePath(float x1, float y1, float x2, float y2)
	{

		float x = x1 - x2;
		float y = y1 - y2;

		mGR.PathDis = (int) (Math.sqrt(x * x + y * y) / 8);

		double ang = TrigMath.atan2(y, x);

		mGR.KeyAng = (float) ang;

		mGR.dot1vx = (float) (mGR.PathDis * Math.cos(ang));

		mGR.dot1vy = (float) (mGR.PathDis * Math.sin(ang));

		if (mGR.player[mGR.plyNo].GunAng >= 80)
		{
			mGR.player[mGR.plyNo].GunAng = 80;

		}
		if (mGR.player[mGR.plyNo].GunAng <= 60)
		{
			mGR.player[mGR.plyNo].GunAng = 60;
		}

		float tmp = 42;
		float centerX = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
		float centerY = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];

		float DisX = 20;

		float sx = (float) ((DisX * Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))) - (DisX * Math
				.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		float sy = (float) ((DisX * Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))) + (DisX * Math
				.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));

		mGR.dot1x[0] = centerX - sx;
		mGR.dot1y[0] = centerY - sy;

		// Gravity is added once before the first step and again after every step, so each dot
		// bends a little more than the one before it.
		mGR.dot1vy += M.gravity;
		if (!mGR.keycheck)
		{
			mGR.PathDis = 15;
		}
		for (int i = 1; i < mGR.PathDis; i++)
		{
			mGR.dot1x[i] = mGR.dot1x[i - 1] + mGR.dot1vx;
			mGR.dot1y[i] = mGR.dot1y[i - 1] + mGR.dot1vy;

			mGR.dot1vy += M.gravity;
		}

	}

	/**
	 * Set by throughtOppSet when the opponent's ball is staged; SetBall clears it.
	 */
	boolean isOppThrough;

	/**
	 * Stages the opponent's throw without launching it. setnewHit 1 arms the player-collision
	 * check, and zero speed keeps the ball hanging at the opponent's muzzle until throughtOpp.
	 * RandomRange(158, 165) gives a GunAng from 158 to 165 inclusive.
	 */
	void throughtOppSet()
	{

		mGR.setnewHit = 1;
		mGR.mSpeed = 0;
		mGR.sBall[0].vx = 0;
		mGR.sBall[0].vy = 0;
		isPlyrThrough = false;
		mGR.Opp[mGR.oppoNo].GunAng = RandomRange(70 + 88, 75 + 90);

		// The muzzle is the pivot minus (15, 15) rotated by 180 - GunAng - 42 degrees; GunAng 160
		// gives -22 degrees. The gun tables are indexed modulo their length, so any oppoNo maps to
		// an entry.
		float tmp = -42;
		float centerX = mGR.Opp[mGR.oppoNo].x + M.EnemeyGunX[mGR.oppoNo % M.EnemeyGunX.length];
		float centerY = mGR.Opp[mGR.oppoNo].y + M.EnemeyGunY[mGR.oppoNo % M.EnemeyGunY.length];

		float DisX = 15;

		float sx = (float) ((DisX * Math.cos(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng + tmp))) - (DisX * Math
				.sin(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng + tmp))));
		float sy = (float) ((DisX * Math.cos(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng + tmp))) + (DisX * Math
				.sin(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng + tmp))));

		mGR.sBall[0].x = centerX - sx;
		mGR.sBall[0].y = centerY - sy;

		FireX = centerX - sx;
		FireY = centerY - sy;

		mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);
		isOppThrough = true;

	}

	/**
	 * Launches the ball staged by throughtOppSet. It restarts blastCount and moves the view to the
	 * level's left end, where the opponents stand.
	 */
	void throughtOpp()
	{
		mGR.blastCount = 0;

		{
			// Opponent throw strength grows by one with each throw (OppSpeed) up to SpeedLimit.
			// With GunAng 160, cos 20° is about 0.94, so vx is about -1.03 * mSpeed (leftward) and
			// vy is about -0.38 * mSpeed (upward).
			mGR.mSpeed = mGR.OppSpeed++;
			if (mGR.mSpeed > mGR.SpeedLimit)
			{
				mGR.mSpeed = mGR.SpeedLimit;
			}

			mGR.sBall[0].vx = -(float) (mGR.mSpeed * Math
					.cos(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng)));
			mGR.sBall[0].vx *= 1.1f;
			mGR.sBall[0].vy = -(float) (mGR.mSpeed * Math
					.sin(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng)));
			mGR.sBall[0].vy *= 1.12f;
		}

		// As with the player's throw, the view scrolls against the ball's horizontal speed.
		mGR.vx1 = -mGR.sBall[0].vx;
		mGR.mBack1X = 320 - mGR.mTotalLengh;
		// If the level was already won or completed, the ball is reset and the view scrolls right
		// instead.
		if (M.GameScreen == M.Going2GameWin || M.GameScreen == M.GameGoingComplete)
		{
			mGR.vx1 = M.topspeed;
			mGR.sBall[0].reset();
		}

		// Starting upward speed for death animations caused by this throw; player throws use -30.
		mGR.killVy = -20;
		if (M.GameScreen == M.GamePlay)
		{
			mGR.SoundPlay(M.HitSound);
		}
	}

	/**
	 * Inclusive range: RandomRange(158, 165) is nextInt(8) + 158. Max below Min makes nextInt
	 * throw IllegalArgumentException.
	 */
	int RandomRange(int Min, int Max)
	{
		int range = (Max - Min) + 1;
		return mGR.mRand.nextInt(range) + Min;
	}

	/**
	 * Trail dots are stored in level pixels, so the scroll is added when they are drawn.
	 */
	void DrawPath(Graphics gl)
	{
		for (int i = 0; i < mGR.TravelDis; i++)
		{
			DrawTexture(gl, mGR.mImgdot, mGR.dotx[i] + mGR.mBack1X, mGR.doty[i]);
		}
	}

	/**
	 * Aim dots are drawn at their stored coordinates with no scroll added.
	 */
	void DrawAimPath(Graphics gl)
	{
		for (int i = 0; i < mGR.PathDis; i++)
		{
			DrawTexture(gl, mGR.mImgdot, mGR.dot1x[i], mGR.dot1y[i]);
		}
	}

	/**
	 * Order per frame: logic step (skipped while paused), background, HUD, ball, players, muzzle
	 * flash, opponents, hand-off scroll, blast, screen overlay, then the in-play buttons. Paused
	 * screens still draw the frozen scene under the panel.
	 */
	void DrawGamePlay(Graphics gl)
	{
		if (M.GameScreen != M.GamePause)
		{
			gameLogic();
		}

		int i;

		// Tiles are placed every image width from x 160 plus the scroll. With a length of 960, i
		// runs from 0 to 3, giving four tiles.
		for (i = 0; i * 320 <= mGR.mTotalLengh; i++)
		{
			DrawTexture(gl, mGR.mTexGameBg, 160 + (mGR.mTexGameBg.getWidth() * i) + (mGR.mBack1X), 120);
		}

		drawImg(gl, mGR.Img_Score, -0.78f, 0.91f);
		// drawNumberSmall takes x in pixels and y in world units.
		drawNumberSmall(gl, mGR.mScore, 75, 0.92f);
		drawImg(gl, mGR.Img_Level, 0.65f, 0.91f);
		drawNumberSmall(gl, mGR.mLevel, 300, 0.92f);

		// The ball is hidden while a hand-off is pending (side not 0).
		if (mGR.side == 0)
		{

			if (isPlyrThrough)
			{
				DrawTexture(gl, mGR.Img_Bomb[(mGR.BombAnimCnt % 2)], mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y
						+ M.intY);
				DrawPath(gl);
			} else
			{
				DrawTexture(gl, mGR.Img_Bomb1[(mGR.BombAnimCnt % 2)], mGR.sBall[0].x + mGR.mBack1X + 2, mGR.sBall[0].y
						+ M.intY);
			}
		}

		// Draw Players

		for (i = 0; i < mGR.mNoUser; i++)
		{

			if (mGR.player[i].isKill == 0)
			{
				// The gun is rotated by GunAng - 90 degrees about its own center and drawn at the
				// player's gun offset, chosen by body type.
				DrawTexture(gl, mGR.Img_userBody[mGR.player[i].type], (mGR.player[i].x) + mGR.mBack1X - 5,
						mGR.player[i].y + M.intY - 1);
				DrawAimPath(gl);
				int j = mGR.player[i].type;
				drawImgRotate(gl, mGR.mImg_gun, (mGR.player[i].GunAng) - 90, mGR.mImg_gun.getWidth() * 0.35f,
						mGR.mImg_gun.getHeight() * 0.20f, (mGR.player[i].x + mGR.mBack1X) + M.PlayerGunX[j],
						mGR.player[i].y + M.PlayerGunY[j] + M.intY);

			} else if (mGR.player[i].isKill < 20)
			{
				// Dying animation
				mGR.Counter = 0;
				// Death animation: isKill counts from 1 to 20. y moves by killVy, which grows by
				// 10 each frame, so with killVy -30 the body rises 30, 20, 10 and then falls.
				// Counter is held at 0 meanwhile, which delays the opponent's throw countdown.
				mGR.player[i].isKill++;
				mGR.player[i].y = mGR.player[i].y + mGR.killVy;
				mGR.killVy += 10;
				mGR.player[i].ang -= 5;
				drawImgRot(gl, mGR.Img_userDie[mGR.player[i].type], mGR.player[i].ang, (mGR.player[i].x) + mGR.mBack1X,
						mGR.player[i].y + M.intY);
			}
		}
		// StartCnt 10 (aiming) is not counted down. After firing it is 5 and drops one per frame;
		// the flash shows for values 4 down to 0, five frames, and then StartCnt stays 0.
		if (mGR.StartCnt != 0)
		{
			if (mGR.StartCnt < 10)
				mGR.StartCnt -= 1;
			if (mGR.StartCnt < 5)
			{
				DrawTexture(gl, mGR.Img_GunBlast[0], FireX + mGR.mBack1X, FireY);
			}
		}

		// Draw Opponents
		for (i = 0; i < mGR.mNoOpp; i++)
		{

			if (mGR.Opp[i].isKill == 0)
			{
				DrawTexture(gl, mGR.Img_opoBody[mGR.Opp[i].type],
						(mGR.Opp[i].x) + mGR.mBack1X + 1, mGR.Opp[i].y + M.intY - 4);
				drawImgRotate(gl, mGR.Img_opoGun, (180) - mGR.Opp[i].GunAng, 0, 0, (mGR.Opp[i].x) + mGR.mBack1X
						+ M.EnemeyGunX[i], mGR.Opp[i].y + M.EnemeyGunY[i] + M.intY - 3);

				// The opponent's muzzle flash shows from countdown frame 11 until the launch on
				// frame 21.
				if (mGR.Counter > 10)
				{
					DrawTexture(gl, mGR.Img_GunBlastfillip, FireX + mGR.mBack1X, FireY);
				}
			} else if (mGR.Opp[i].isKill < 20)
			{
				// Dying animation
				mGR.Counter = 0;

				mGR.Opp[i].isKill++;

				mGR.Opp[i].y = mGR.Opp[i].y + mGR.killVy;

				mGR.Opp[i].ang += 5;
				mGR.killVy += 10;

				// Passing through world units and back scales the position by TX / ChangeMaxX,
				// unlike living opponents, which use raw pixels.
				drawImgRot(gl, mGR.Img_OpoDie[mGR.Opp[i].type], mGR.Opp[i].ang, XPos((XCor(mGR.Opp[i].x + mGR.mBack1X))),
						YPos((YCor(mGR.Opp[i].y + M.intY))));
			}
		}
		// Fires once per hand-off, four frames after it, because the increment to 5 stops repeats.
		// It scrolls left to show the opponent for side 1 and right back to the player for side 2,
		// unless the level is already won.
		if (mGR.BallOutCnt == 4)
		{
			mGR.BallOutCnt++;
			if (!(M.GameScreen == M.Going2GameWin || M.GameScreen == M.GameGoingComplete))
			{
				if (mGR.side == 1)
				{
					mGR.vx1 = -M.topspeed;
				} else if (mGR.side == 2)
				{
					mGR.vx1 = M.topspeed;

				}
			}
		}

		// DieBlastCnt advances every second frame, so the blast plays for about 10 frames; the
		// modulo keeps the frame index inside the image array.
		if (DieBlastCnt < 5)
		{
			DrawTexture(gl, mGR.Img_Dieblast[(DieBlastCnt % mGR.Img_Dieblast.length)], mGR.blastx, mGR.blasty
					+ M.intY);
		}

		// The Going2 states live for a single frame: they play their sound, set up the menu
		// selection and move on to the final result screen.
		switch (M.GameScreen)
		{
		case M.GamePause:
			DrawPause(gl);
			break;
		case M.GameOver:
			DrawGameoverOrComp(gl);
			break;
		case M.GameComplete:
			DrawGameoverOrComp(gl);
			break;
		case M.Going2GameOver: {
			mGR.mMenuSel = 1;
			mGR.SoundPlay(M.OverSound);
			mGR.mScore =0;
			M.GameScreen = M.GameOver;
			break;
		}

		case M.Going2GameWin:
		case M.GameGoingComplete:
			mGR.SoundPlay(M.LevelWinSound);
			if (M.GameScreen == M.Going2GameWin)
			{
				M.GameScreen = M.GameWin;
				mGR.mMenuSel = 1;
			} else
			{
				M.GameScreen = M.GameComplete;
			}
			break;

		case M.GameWin:
			DrawLevelWin(gl);
			break;
		default:
		}

		// Sound and pause icons at x -0.2 and 0.2 and y -0.72; HandleGame hit-tests these same
		// spots.
		if (M.GameScreen == M.GamePlay)
		{
			mGR.BgSound();
			drawImg(gl, mGR.Img_icon[0], -0.2f, -0.72f);
			drawImg(gl, mGR.mTexSound[M.setValue ? 0 : 1], -0.2f, -0.72f);

			drawImg(gl, mGR.Img_icon[0], 0.2f, -0.72f);
			drawImg(gl, mGR.mTexPause, 0.2f, -0.72f);

			switch (mGR.mMenuSel)
			{
			case 1: {
				drawImg(gl, mGR.Img_icon[1], -0.2f, -0.72f);
				drawImgScale(gl, mGR.mTexSound[M.setValue ? 0 : 1], 1.2f, -0.2f, -0.72f);
				break;
			}
			case 2: {
				drawImg(gl, mGR.Img_icon[1], 0.2f, -0.72f);
				drawImgScale(gl, mGR.mTexPause, 1.2f, 0.2f, -0.72f);
				break;
			}
			default: {
			}

			}
		}
	}

	/**
	 * Builds a rotated copy through rotateImage on every call and centers it at (x, y) with anchor
	 * 3.
	 */
	void drawImgRotate(Graphics gl, Image tex, float ang, float roateX, float rotateY, float x, float y)
	{
		gl.drawImage(rotateImage(tex, ang), (int) x, (int) y, 3);
	}

	void drawImgRot(Graphics gl, Image tex, float ang, float x, float y)
	{
		gl.drawImage(rotateImage(tex, ang), (int) x, (int) y, 3);
	}

	/**
	 * Menu button at x -0.5 and Next at 0.5. The selected one blinks, with its hover frame drawn
	 * on even values of blink_img.
	 */
	void DrawLevelWin(Graphics gl)
	{
		drawImg(gl, mGR.Img_menubg, 0.0f, 0.0f);
		drawImg(gl, mGR.pausetext, 0.0f, 0.0f);
		drawImg(gl, mGR.Img_LevelClr, 0.0f, 0.0f);

		drawImg(gl, mGR.Img_icon[0], -0.50f, -0.53f);
		drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.50f, -0.53f);

		drawImg(gl, mGR.Img_icon[0], 0.50f, -0.53f);
		drawImgScale(gl, mGR.Img_NextBtn, 0.8f, 0.50f, -0.53f);

		switch (mGR.mMenuSel)
		{
		case 1: {
			blink_img++;
			if (blink_img % 2 == 0)
			{
				drawImg(gl, mGR.Img_icon[1], -0.50f, -0.53f);
			}
			drawImg(gl, mGR.Img_MenuBtn, -0.50f, -0.53f);
			break;
		}
		case 2: {

			blink_img++;
			if (blink_img % 2 == 0)
			{
				drawImg(gl, mGR.Img_icon[1], 0.50f, -0.53f);
			}
			drawImg(gl, mGR.Img_NextBtn, 0.50f, -0.53f);
			break;
		}
		default: {
		}
		}

	}

	/**
	 * event 1 hit-tests and highlights, event 2 acts on the highlight and then clears it. Each hit
	 * box is half the button image plus a 0.05 radius, which is close to a point-in-rectangle
	 * test.
	 */
	boolean HandleLevelComplete(int event, int x, int y)
	{

		if (event == 1)
		{
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(XPos(-0.50f), YPos(-0.53f), (mGR.Img_MenuBtn.getWidth() / 2),
					(mGR.Img_MenuBtn.getHeight() / 2), x, y, 0.05f))
			{
				mGR.mMenuSel = 1;
			}
			if (CircRectsOverlap(XPos(0.50f), YPos(-0.53f), (mGR.Img_NextBtn.getWidth() / 2),
					(mGR.Img_MenuBtn.getHeight() / 2), x, y, 0.05f))
			{
				mGR.mMenuSel = 2;
			}

		}
		if (event == 2)
		{

			switch (mGR.mMenuSel)
			{
			case 1: {
				M.GameScreen = M.GameLevSel;
				break;
			}
			case 2: {
				// Next works only below level 30. It advances mLevel, resets the game and replays
				// the GameStart intro.
				if (mGR.mLevel < 30)
				{
					if (M.setValue)
					{
					}

					mGR.mLevel += 1;
					mGR.GameReset();
					M.GameScreen = M.GameStart;
				}
				break;
			}
			default: {
			}
			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	/**
	 * Menu sits at x -0.3 beside Replay at 0.3 after a loss, and alone at x 0 after the final
	 * level; HandleGameOverOrComp uses the same x.
	 */
	void DrawGameoverOrComp(Graphics gl)
	{

		Cnt++;
		if (Cnt % 8 == 0)
		{
			Cnt1++;
		}
		if (Cnt1 % 8 == 0)
		{
			mGR.Count4all++;
		}

		drawImg(gl, mGR.Img_menubg, 0.0f, 0.0f);
		if (M.GameScreen == M.GameOver)
		{

			drawImg(gl, mGR.pausetext, 0.0f, 0.0f);
			drawImg(gl, mGR.Img_GameOver, 0.0f, 0.0f);
		} else
		{
			drawImg(gl, mGR.pausetext, 0.0f, 0.0f);
			drawImg(gl, mGR.Img_Congrats, 0.0f, 0.0f);
		}

		float x;
		if (M.GameScreen == M.GameOver)
		{
			x = -0.3f;
		} else
		{
			x = 0.0f;
		}
		drawImg(gl, mGR.Img_icon[0], x, -0.53f);
		drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, x, -0.53f);
		if (M.GameScreen == M.GameOver)
		{
			drawImg(gl, mGR.Img_icon[0], 0.30f, -0.53f);
			drawImgScale(gl, mGR.Img_ReplayBtn, 0.8f, 0.30f, -0.53f);
		}

		if (mGR.mMenuSel == 1)
		{
			blink_img++;
			if (blink_img % 2 == 0)
			{
				drawImg(gl, mGR.Img_icon[1], x, -0.53f);
			}
			drawImg(gl, mGR.Img_MenuBtn, x, -0.53f);
		} else if (mGR.mMenuSel == 2)
		{
			if (M.GameScreen == M.GameOver)
			{
				blink_img++;
				if (blink_img % 2 == 0)
				{
					drawImg(gl, mGR.Img_icon[1], 0.30f, -0.53f);
				}
				drawImg(gl, mGR.Img_ReplayBtn, 0.30f, -0.53f);
			}
		}

	}

	/**
	 * On event 2 the touch position is tested again instead of trusting the highlight, so the
	 * release must land on the button.
	 */
	boolean HandleGameOverOrComp(int event, int x, int y)
	{
		float x1;
		if (M.GameScreen == M.GameOver)
		{
			x1 = -0.30f;
		} else
		{
			x1 = 0.0f;
		}

		if (event == 1)
		{
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(XPos(x1), YPos(-0.53f), (mGR.mTexBack.getWidth() / 2), (mGR.mTexBack.getHeight() / 2),
					x, y, 0.05f))
			{
				mGR.mMenuSel = 1;
			}
			if (M.GameScreen == M.GameOver)
			{
				if (CircRectsOverlap(XPos(0.30f), YPos(-0.53f), (mGR.mTexBack.getWidth() / 2),
						(mGR.mTexBack.getHeight() / 2), x, y, 0.05f))
				{
					mGR.mMenuSel = 2;
				}
			}
		}

		if (event == 2)
		{
			if (CircRectsOverlap(XPos(x1), YPos(-0.53f), (mGR.mTexBack.getWidth() / 2), (mGR.mTexBack.getHeight() / 2),
					x, y, 0.05f))
			{
				M.GameScreen = M.GameLevSel;

				mGR.StartCnt = 0;
			}
			// Tested after the Menu check: once the screen has become GameLevSel this is false, so
			// one release triggers at most one action.
			if (M.GameScreen == M.GameOver)
			{

				if (CircRectsOverlap(XPos(0.30f), YPos(-0.53f), (mGR.mTexBack.getWidth() / 2),
						(mGR.mTexBack.getHeight() / 2), x, y, 0.05f))
				{
					{
						if (!M.setValue)
						{
							mGR.BgStop();
						}
						M.GameScreen = M.GameStart;
						mGR.GameReset();
						mGR.StartCnt = 0;
					}
				}

			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	/************************************************************************************************************/
	/************************************** Touch Events *****************************************/
	/************************************************************************************************************/

	public boolean TouchEvent(int event, int x, int y)
	{
		// Routes the touch by screen; screens without a case ignore touches. event 1 highlights
		// and event 2 commits; in play, events 1 and 3 aim and event 2 fires.
		switch (M.GameScreen)
		{
		case M.GameMenu:
			// Game Screen 1 is Main Menu Screen
		case M.Gameoption:
			// Game Screen 17 is Options Menu Screen
			HandleMenu(event, x, y);
			break;
		case M.GameHelp:
			// Game Screen 2 is Main Meanu Help
		case M.GameAbtUs:
			// Game Screen 10 is Main Menu About Us
		case M.GameHighScore:
			// Game Screen 11 is Main Menu High Score
			HandleHelpOrScore(event, x, y);
			break;
		case M.GameLevSel:
			// Game Screen 3 is Show Game Levels Screen
			HandleLevel(event, x, y);
			HandleNextPrevLevel(event, x, y);
			break;
		case M.GamePause:
			// Game Screen 4 is Pause Screen
			HandlePause(event, x, y);
			break;
		case M.GameOver:
			// Game Screen 5 is GameOver Screen
		case M.GameComplete:
			// Game Screen 6 is Congrats Screen
			HandleGameOverOrComp(event, x, y);
			break;
		case M.GamePlay:
			// Game Screen 7 is Game Play Screen
			mGR.keycheck = true;
			HandleGame(event, x, y);
			break;
		case M.GameSplash:
			// Game Screen 9 is Splash Screen
			HandleSplash(event, x, y);
			break;
		case M.GameWin:
			// Game Screen 15 is Level Win Screen
			HandleLevelComplete(event, x, y);
			break;
		default:
			break;
		}
		return true;
	}

	boolean HandleSplash(int event, int x, int y)
	{
		return true;
	}

	/**
	 * The back hit box uses the full image size as its half-extent, so it is twice the drawn size.
	 * From High Score it returns to the main menu; from Help and About Us it returns to Options.
	 */
	boolean HandleHelpOrScore(int event, int x, int y)
	{

		if (M.GameScreen == M.GameHighScore)
		{
			if (event == 1)
			{
				mGR.mMenuSel = 0;
				if (CircRectsOverlap(XPos(0.88f), YPos(-0.80f), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y,
						0.05f)) // close
				{
					mGR.mMenuSel = BackSel;
				}
			}

			if (event == 2)
			{

				if (CircRectsOverlap(XPos(0.88f), YPos(-0.80f), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y,
						0.05f)) // Close
				{
					M.GameScreen = M.GameMenu;
				}
				mGR.mMenuSel = 0;
			}
		} else
		{

			if (event == 1)
			{
				mGR.mMenuSel = 0;
				if (CircRectsOverlap(XPos(0.88f), YPos(-0.80f), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y,
						0.05f)) // close
				{
					mGR.mMenuSel = BackSel;
				}
			}

			if (event == 2)
			{

				if (CircRectsOverlap(XPos(0.88f), YPos(-0.80f), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y,
						0.05f)) // Close
				{
					M.GameScreen = M.Gameoption;
				}
				mGR.mMenuSel = 0;
			}
		}

		return true;
	}

	/**
	 * Each button is hit-tested with half the New Game image size. The tests run in order, so
	 * where boxes overlap the later button wins.
	 */
	boolean HandleMenu(int event, int x, int y)
	{
		float dx = (mGR.mTexNewGame.getWidth() / 2);
		float dy = (mGR.mTexNewGame.getHeight() / 2);

		if (M.GameScreen == M.GameMenu)
		{
			if (event == 1)
			{
				if (

				CircRectsOverlap(XPos(0.35f), YPos(0.35f), dx, dy, x, y, 0.05f))
				{
					mGR.mMenuSel = 1;
				}
				if (

				CircRectsOverlap(XPos(0.35f), YPos(0.05f), dx, dy, x, y, 0.05f))
				{
					mGR.mMenuSel = 2;
				}
				if (

				CircRectsOverlap(XPos(0.35f), YPos(-0.25f), dx, dy, x, y, 0.05f))
				{
					mGR.mMenuSel = 3;
				}
				if (

				CircRectsOverlap(XPos(0.35f), YPos(-0.55f), dx, dy, x, y, 0.05f))
				{
					mGR.mMenuSel = 4;
				}

			}

			if (event == 2)
			{
				switch (mGR.mMenuSel)
				{
				case 1: {
					M.GameScreen = M.GameLevSel;
					break;
				}
				case 2: {
					M.GameScreen = M.Gameoption;
					break;
				}
				case 3: {
					M.GameScreen = M.GameHighScore;
					break;
				}
				case 4: {
					// exit, showing the end ad
					vservMidlet = mGR.mid;

					if (isEndInstanceRunning)
						return false;
					isEndInstanceRunning = true;
					configHashTable = new Hashtable();
					configHashTable.put("staticAdOnlyOnFailure", "false");
					configHashTable.put("zoneId", "YOUR_ZONE_ID");
					configHashTable.put("viewMandatory", "true");
					configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
					configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
					configHashTable.put("staticAdPosition", "0");
					configHashTable.put("staticAdTemplate", "staticAd_end.txt");
					configHashTable.put("showAds", "true");

					new VservManager(vservMidlet, configHashTable).showAtEnd();

					break;
				}

				default: {
				}
				}
				mGR.mMenuSel = 0;
			}
		} else
		{
			if (event == 1)
			{
				if (CircRectsOverlap(XPos(0.30f), YPos(0.15f), dx, dy, x, y, 0.05f))
				{
					mGR.mMenuSel = 1;
				}
				if (CircRectsOverlap(XPos(0.30f), YPos(-0.20f), dx, dy, x, y, 0.05f))
				{
					mGR.mMenuSel = 2;
				}
				if (CircRectsOverlap(XPos(0.88f), YPos(-0.80f), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y,
						0.05f)) // close
				{
					mGR.mMenuSel = 3;
				}
			}

			if (event == 2)
			{
				switch (mGR.mMenuSel)
				{
				case 1: {

					M.GameScreen = M.GameHelp;
					break;
				}
				case 2: {

					M.GameScreen = M.GameAbtUs;
					break;
				}
				case 3: {

					M.GameScreen = M.GameMenu;
					break;
				}
				default: {
				}
				}
				mGR.mMenuSel = 0;
			}
		}

		return true;
	}

	/**
	 * UP and DOWN wrap the selection through 1 to 4 on the main menu and through 1 to 2 on
	 * Options. FIRE on New Game and Options preselects item 1 on the next screen.
	 */
	public void HandleMenuKey(int key, int gamekey)
	{
		if (M.GameScreen == M.GameMenu)
		{
			switch (gamekey)
			{

			case Canvas.UP: {
				if (mGR.mMenuSel != 1)
					mGR.mMenuSel--;
				else
					mGR.mMenuSel = 4;
				break;
			}
			case Canvas.DOWN: {
				if (mGR.mMenuSel != 4)
					mGR.mMenuSel++;
				else
					mGR.mMenuSel = 1;
				break;
			}
			case Canvas.FIRE: {
				switch (mGR.mMenuSel)
				{
				case 1: {
					M.GameScreen = M.GameLevSel;
					mGR.mMenuSel = 1;
					break;
				}
				case 2: {
					M.GameScreen = M.Gameoption;
					mGR.mMenuSel = 1;
					break;
				}
				case 3: {
					M.GameScreen = M.GameHighScore;
					break;
				}
				case 4: {
					// exit, showing the end ad
					vservMidlet = mGR.mid;

					if (isEndInstanceRunning)
						return;
					isEndInstanceRunning = true;
					configHashTable = new Hashtable();
					configHashTable.put("staticAdOnlyOnFailure", "false");
					configHashTable.put("zoneId", "YOUR_ZONE_ID");
					configHashTable.put("viewMandatory", "true");
					configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
					configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
					configHashTable.put("staticAdPosition", "0");
					configHashTable.put("staticAdTemplate", "staticAd_end.txt");
					configHashTable.put("showAds", "true");

					new VservManager(vservMidlet, configHashTable).showAtEnd();

					break;
				}

				default: {
				}
				}
				break;
			}
			}

		} else
		{
			switch (gamekey)
			{

			case Canvas.UP: {
				if (mGR.mMenuSel != 1)
					mGR.mMenuSel--;
				else
					mGR.mMenuSel = 2;
				break;
			}
			case Canvas.DOWN: {
				if (mGR.mMenuSel != 2)
					mGR.mMenuSel++;
				else
					mGR.mMenuSel = 1;
				break;
			}
			case Canvas.FIRE: {
				switch (mGR.mMenuSel)
				{
				case 1: {
					M.GameScreen = M.GameHelp;
					mGR.mMenuSel = 0;
					break;
				}
				case 2: {
					M.GameScreen = M.GameAbtUs;
					break;
				}

				default: {
				}
				}
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * LEFT and RIGHT toggle between 1 (Menu) and 2 (Replay). Replay resets the game and runs the
	 * GameStart intro again.
	 */
	public void gameoverkey(int key, int gamekey)
	{

		switch (gamekey)
		{
		case Canvas.LEFT: {

			if (mGR.mMenuSel != 1)
				mGR.mMenuSel--;
			else
				mGR.mMenuSel = 2;

			break;
		}
		case Canvas.RIGHT: {

			if (mGR.mMenuSel != 2)
				mGR.mMenuSel++;
			else
				mGR.mMenuSel = 1;

			break;
		}
		case Canvas.FIRE: {
			switch (mGR.mMenuSel)
			{
			case 1: {
				M.GameScreen = M.GameLevSel;
				mGR.StartCnt = 0;
				mGR.mMenuSel = 1;
				return;
			}
			case 2: {
				{
					M.GameScreen = M.GameStart;

					mGR.GameReset();
					mGR.StartCnt = 0;
				}
				return;
			}

			}

			break;
		}
		default:
			break;
		}
	}

	/**
	 * The completion screen has only the Menu button, so only FIRE with selection 1 acts.
	 */
	public void Gamecompletekey(int key, int gamekey)
	{

		switch (gamekey)
		{

		case Canvas.FIRE: {
			switch (mGR.mMenuSel)
			{
			case 1: {
				mGR.mMenuSel = 1;
				M.GameScreen = M.GameLevSel;
				mGR.StartCnt = 0;
				return;
			}

			}

			break;
		}
		default:
			break;
		}
	}

	/**
	 * Next is honored only below level 30, matching the touch handler.
	 */
	public void gamewinkey(int key, int gamekey)
	{

		switch (gamekey)
		{
		case Canvas.LEFT: {

			if (mGR.mMenuSel != 1)
				mGR.mMenuSel--;
			else
				mGR.mMenuSel = 2;

			break;
		}
		case Canvas.RIGHT: {

			if (mGR.mMenuSel != 2)
				mGR.mMenuSel++;
			else
				mGR.mMenuSel = 1;

			break;
		}
		case Canvas.FIRE: {
			switch (mGR.mMenuSel)
			{
			case 1: {
				M.GameScreen = M.GameLevSel;
				mGR.mMenuSel = 1;
				return;
			}

			case 2: {

				if (mGR.mLevel < 30)
				{
					M.GameScreen = M.GameStart;
					mGR.mLevel += 1;
					mGR.GameReset();
				}
				return;
			}

			}

			break;
		}
		default:
			break;
		}
	}

	/**
	 * Continue stops the music when sound is off and resumes play; Menu leaves for level select
	 * and clears the selection.
	 */
	public void pausekeyhandle(int key, int gamekey)
	{
		switch (gamekey)
		{
		case Canvas.LEFT: {

			if (mGR.mMenuSel != 1)
				mGR.mMenuSel--;
			else
				mGR.mMenuSel = 2;

			break;
		}
		case Canvas.RIGHT: {

			if (mGR.mMenuSel != 2)
				mGR.mMenuSel++;
			else
				mGR.mMenuSel = 1;

			break;
		}
		case Canvas.FIRE: {
			switch (mGR.mMenuSel)
			{
			case 1: {
				M.GameScreen = M.GameLevSel;
				mGR.StartCnt = 0;
				mGR.mMenuSel = 0;
				return;
			}
			case 2: {
				mGR.StartCnt = 0;
				if (!M.setValue)
				{
					mGR.BgStop();
				}
				M.GameScreen = M.GamePlay;
				return;
			}

			}

			break;
		}
		}
	}

	/**
	 * The touch y is reduced by M.intY, because play sprites are drawn with M.intY added. x2 and
	 * y2 are the current player's gun pivot.
	 */
	boolean HandleGame(int event, int x, int y)
	{

		x1 = x;
		y1 = y - M.intY;

		x2 = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
		y2 = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];

		if (event == 1)
		{
			mGR.mMenuSel = 0;

			if (CircRectsOverlap(XPos(-0.2f), YPos(-0.72f), ((mGR.mTexSound[0].getWidth() / 2)),
					((mGR.mTexSound[0].getHeight() / 2)), x, y, 0.05f))
			{

				mGR.mMenuSel = 1;
			}
			if (CircRectsOverlap(XPos(0.2f), YPos(-0.72f), ((mGR.mTexSound[0].getWidth() / 2)),
					((mGR.mTexSound[0].getHeight() / 2)), x, y, 0.05f))
			{
				mGR.mMenuSel = 2;
			}
		}
		if (event == 2)
		{
			switch (mGR.mMenuSel)
			{
			case 1: {
				M.setValue = !M.setValue;

				if (M.setValue)
				{
					mGR.sound = 0;
				} else
				{
					mGR.sound = 1;
				}
				break;
			}
			case 2: {
				M.GameScreen = M.GamePause;
			}
			}

			mGR.mMenuSel = 0;

		}

		// A touch on the sound or pause button must not also aim or fire.
		if (mGR.mMenuSel != 0)
			return true;

		// Only touches above y 220 aim; touching lower clears the aim preview.
		if (y < 220)
		{
			switch (event)
			{
			case 1:
			case 3: {
				// Aim the gun at the touch point
				if (!mGR.isOppChance)
				{
					mGR.StartCnt = 10;
					isPlyrThrough = true;
					// The raw angle is folded: a non-negative a becomes |a - 180| (120 gives 60),
					// and a negative a becomes -(a + 180) (-120 gives -60).
					mGR.player[mGR.plyNo].GunAng = (float) TrigMath.atan2(x1 - x2, y1 - y2);
					mGR.player[mGR.plyNo].GunAng = (float) Math.toDegrees(mGR.player[mGR.plyNo].GunAng);
					if (mGR.player[mGR.plyNo].GunAng >= 0)
					{
						mGR.player[mGR.plyNo].GunAng = Math.abs(mGR.player[mGR.plyNo].GunAng - 180);
					} else
					{
						mGR.player[mGR.plyNo].GunAng = (mGR.player[mGR.plyNo].GunAng + 180) * -1;
					}
					CalulatePath(x1, y1, x2, y2);
				}

				break;
			}
			case 2: {
				// Release fires the bomb
				if (mGR.isOppChance || mGR.StartCnt <= 0)
				{

				} else
				{
					// Fires only when this turn was aimed (a press set StartCnt to 10) and no ball
					// is in flight. mSpeed is distance / 20, so 100 px gives 5 and switches
					// gravity on. isOppChance then blocks aiming until SetBall.
					int dist = (int) Math.sqrt(((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)));
					mGR.mSpeed = dist / 20;
					mGR.isOppChance = true;
					ballThrought(x1, y1, x2, y2);

					mGR.StartCnt = 5;
					mGR.blastCount = 0;
					mGR.PathDis = 0;
				}

				mGR.mMenuSel = 0;
				break;
			}
			}
		} else
		{
			mGR.PathDis = 0;
		}
		return true;
	}

	/**
	 * Stops the music on every paused frame; the panel and its two buttons are drawn over the
	 * frozen scene.
	 */
	void DrawPause(Graphics gl)
	{
		mGR.BgStop();

		drawImg(gl, mGR.Img_menubg, 0.0f, 0.0f);
		drawImg(gl, mGR.pausetext, 0.0f, 0.05f);
		drawImg(gl, mGR.Img_Pause, 0.0f, 0.0f);

		drawImg(gl, mGR.Img_icon[0], -0.3f, -0.42f);
		drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.42f);

		drawImg(gl, mGR.Img_icon[0], 0.3f, -0.42f);
		drawImgScale(gl, mGR.Img_CntBtn, 0.8f, 0.30f, -0.42f);

		if (mGR.mMenuSel == 1)
		{
			blink_img++;
			if (blink_img % 2 == 0)
			{
				drawImg(gl, mGR.Img_icon[1], -0.3f, -0.42f);
			}
			drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.42f);
		} else if (mGR.mMenuSel == 2)
		{
			blink_img++;
			if (blink_img % 2 == 0)
			{
				drawImg(gl, mGR.Img_icon[1], 0.30f, -0.42f);
			}
			drawImg(gl, mGR.Img_CntBtn, 0.30f, -0.42f);
		}
	}

	/**
	 * The release acts on the highlight set by the press without testing the position again.
	 * Continue restores the sound flag from M.setValue.
	 */
	boolean HandlePause(int event, int x, int y)
	{
		if (event == 1)
		{
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(XPos(-0.3f), YPos(-0.42f), ((mGR.Img_MenuBtn.getWidth() / 2)),
					((mGR.Img_MenuBtn.getHeight() / 2)), x, y, 0.05f))
			{
				mGR.mMenuSel = 1;
			}
			if (CircRectsOverlap(XPos(0.3f), YPos(-0.42f), ((mGR.Img_CntBtn.getWidth() / 2)),
					((mGR.Img_CntBtn.getHeight() / 2)), x, y, 0.05f))
			{
				mGR.mMenuSel = 2;
			}
		}

		if (event == 2)
		{
			if (mGR.mMenuSel == 1)
			{
				M.GameScreen = M.GameLevSel;

			} else if (mGR.mMenuSel == 2)
			{
				if (M.setValue)
				{
					mGR.sound = 0;
				} else
				{
					mGR.sound = 1;
				}
				M.GameScreen = M.GamePlay;
			}
		}

		return true;
	}

	boolean HandleAbouus(int event, int x, int y)
	{
		return true;
	}

	int templevel;

	/**
	 * Progress only moves forward: mLevel + 1 is written, as a string, only when it exceeds the
	 * stored value. UnlockNo is then refreshed from storage.
	 */
	public void updatelevel()
	{

		templevel = mGR.mLevel;
		templevel += 1;
		if (templevel > mGR.db.READ_LEVEL())
		{
			mGR.db.Updat_Level("" + templevel);
		}
		mGR.UnlockNo = mGR.db.READ_LEVEL();
	}

	/**
	 * Acts when the score beats the entry at mIndex. If it also beats the top entry, it is stored
	 * there and mIndex moves on, up to the last slot. A descending bubble sort follows, and each
	 * entry is written to its 1-based slot, matching READ_Score(1..5).
	 */
	public void UpdateDB()
	{ // Data Base Updating
		if (mGR.mScore > mGR.mHighScore[mGR.mIndex])
		{

			if (mGR.mScore > mGR.mHighScore[0])
			{
				mGR.mHighScore[mGR.mIndex] = mGR.mScore;
				if (mGR.mIndex < mGR.mHighScore.length - 1)
					mGR.mIndex++;

			}

			for (int k = 0; k < mGR.mHighScore.length; k++)
			{
				for (int n = 0; n < mGR.mHighScore.length - 1; n++)
				{
					if (mGR.mHighScore[n + 1] > mGR.mHighScore[n])
					{
						final int tmp = mGR.mHighScore[n + 1];
						mGR.mHighScore[n + 1] = mGR.mHighScore[n];
						mGR.mHighScore[n] = tmp;
					}
				}

				mGR.db.Updat_Score(mGR.mHighScore[k], k + 1);
			}

		}
	}

	/**
	 * Returns TrigMath.atan2 of the vertical and horizontal differences between the two points.
	 */
	private float check_anglepoints(float x1, float y1, float x2, float y2)
	{

		return (float) TrigMath.atan2(y1 - y2, x1 - x2);

	}

	boolean HandleAbtUs(int event, int x, int y)
	{
		return true;
	}

	boolean HandleGameOver(int event, int x, int y)
	{
		return true;
	}

	int blink_img = 0, UnlockedLev;

	/**
	 * Page WorldofLevels shows levels 10W + 1 to 10W + 10: a top row of four and two bottom rows
	 * of three. The blinking 2 and 8 beside the arrows are the keypad keys that HandleLevelKey
	 * uses to change page.
	 */
	void DrawLevel(Graphics gl)
	{
		drawImg(gl, mGR.mTexMenuBg, 0.0f, 0.0f);
		blink_img++;
		if (WorldofLevels != 2)
		{
			drawImg(gl, mGR.Img_NextBtn, 0.90f, 0.0f);
			if (blink_img % 3 == 0)
			{
				drawNumberSmall(gl, 2, 310, -.15f);
			}
		}
		if (WorldofLevels != 0)
		{
			drawImg(gl, mGR.Img_PrevBtn, -0.90f, 0.0f);
			if (blink_img % 3 == 0)
			{
				drawNumberSmall(gl, 8, 10, -.15f);
			}
		}

		float dx = 0.49f;
		float x = -0.73f;
		int Lev = mGR.db.READ_LEVEL();
		for (int i = 0; i < 4; i++)
		{

			// Top button i is unlocked when the saved level is at least i + 1 + 10W. On page 1
			// with 13 saved, levels 11 to 13 open and 14 stays locked.
			if (Lev > (i) + (WorldofLevels * 10))
			{

				drawImg(gl, mGR.mTexUnLock, x + (i % 4) * dx, 0.27f);
				Draw_number(gl, (i + 1) + (WorldofLevels * 10), XPos(x + (i % 4) * dx), YPos(0.27f));
				if (LevSel == i)
				{
					if (blink_img % 5 == 0)
					{
						drawImgScale(gl, mGR.mTexUnLock, 1.3f, x + (LevSel % 4) * dx, 0.27f);
					}
					Draw_number(gl, (i + 1) + (WorldofLevels * 10), XPos(x + (i % 4) * dx), YPos(0.27f));
				}

			} else
			{
				drawImg(gl, mGR.mTexLock, x + (i % 4) * dx, 0.27f);
			}
		}
		for (int i = 0; i < 6; i++)
		{
			float x1 = -0.5f;
			// Bottom button i stands for level i + 5 + 10W and opens under the same rule.
			if (Lev >= (i + 5) + (WorldofLevels * 10))
			{
				drawImg(gl, mGR.mTexUnLock, x1 + (i % 3) * dx, (i < 3) ? -0.2f : -0.7f);

				// Two-digit labels are shifted 0.09 left so that the number stays centered on the
				// button.
				if ((i + 5) > 9)
				{
					Draw_number(gl, (i + 5) + (WorldofLevels * 10), XPos(x1 - 0.09f + (i % 3) * dx),
							YPos((i < 3) ? -0.2f : -0.7f));
				} else
				{
					Draw_number(gl, (i + 5) + (WorldofLevels * 10), XPos(x1 + (i % 3) * dx),
							YPos((i < 3) ? -0.2f : -0.7f));
				}
				if (LevSel == (i + 4) + (WorldofLevels * 10))
				{

					if (blink_img % 5 == 0)
					{
						drawImgScale(gl, mGR.mTexUnLock, 1.3f, x1 + ((LevSel - 1) % 3) * dx, (i < 3) ? -0.2f : -0.7f);
					}
					if ((i + 5) > 9)
					{
						Draw_number(gl, (i + 5) + (WorldofLevels * 10), XPos(x1 - 0.045f + (i % 3) * dx),
								YPos((i < 3) ? -0.2f : -0.7f));
					} else
					{
						Draw_number(gl, (i + 5) + (WorldofLevels * 10), XPos(x1 + 0.01f + (i % 3) * dx),
								YPos((i < 3) ? -0.2f : -0.7f));
					}
				}
			} else
			{
				drawImg(gl, mGR.mTexLock, x1 + (i % 3) * dx, (i < 3) ? -0.2f : -0.7f);
			}
		}

		DrawBackBtn(gl);
	}

	/**
	 * Page changes on press: the arrow at -0.9 lowers WorldofLevels and the one at 0.9 raises it,
	 * clamped to 0 to 2. Release only clamps Game_level.
	 */
	boolean HandleNextPrevLevel(int event, int x, int y)
	{
		if (M.GameScreen == M.GameLevSel)
		{
			if (event == 1)
			{
				if (CircRectsOverlap(XPos(-0.90f), YPos(0.0f), mGR.Img_NextBtn.getWidth(), mGR.Img_NextBtn.getHeight(),
						x, y, 0.05f))
				{
					Game_level--;
					if (WorldofLevels != 0)
					{
						WorldofLevels--;
					}
				}
				if (CircRectsOverlap(XPos(0.90f), YPos(0.0f), mGR.Img_PrevBtn.getWidth(), mGR.Img_PrevBtn.getHeight(),
						x, y, 0.05f))
				{
					Game_level++;
					if (WorldofLevels != 2)
					{
						WorldofLevels++;
					}
				}

			}
			if (event == 2)
			{

				if (CircRectsOverlap(XPos(-0.90f), YPos(0.0f), mGR.Img_NextBtn.getWidth(), mGR.Img_NextBtn.getHeight(),
						x, y, 0.05f))
				{
					if (Game_level < 0)
					{
						Game_level = 0;
					}

				}
				if (CircRectsOverlap(XPos(0.90f), YPos(0.0f), mGR.Img_PrevBtn.getWidth(), mGR.Img_PrevBtn.getHeight(),
						x, y, 0.05f))
				{
					if (Game_level > 2)
					{
						Game_level = 2;
					}
				}
			}
		}

		return true;
	}

	/**
	 * The unlocked level is read from storage on every call. event 1 highlights a button; event 2
	 * starts the level under the finger if it is unlocked.
	 */
	boolean HandleLevel(int event, int x, int y)
	{
		UnlockedLev = mGR.db.READ_LEVEL();
		final float dx = 0.49f;

		if (event == 1)
		{
			mGR.mMenuSel = 0;

			if (CircRectsOverlap(XPos((0.88f)), YPos((-0.80f)), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y,
					0.05f)) // close
			{
				mGR.mMenuSel = BackSel;
			}

			for (int i = 0; i < 4; i++)
			{
				if (CircRectsOverlap(XPos(-0.70f + (i % 4) * dx), YPos(0.27f), (mGR.mTexUnLock.getWidth() / 2),
						(mGR.mTexUnLock.getHeight() / 2), x, y, 0.05f))
				{

					mGR.mMenuSel = i + 1;
					LevSel = i;
				}
			}

			for (int i = 0; i < 6; i++)
			{
				if (UnlockedLev >= (i + 5) + (WorldofLevels * 10))
				{
					if (CircRectsOverlap(XPos(-0.50f + (i % 3) * dx), YPos((i < 3) ? -0.20f : -0.70f),
							(mGR.mTexUnLock.getWidth() / 2), (mGR.mTexUnLock.getHeight() / 2), x, y, 0.05f))
					{
						mGR.mMenuSel = i + 5;
						LevSel = i + 4;
					}
				}
			}

		}

		if (event == 2)
		{
			if (CircRectsOverlap(XPos((0.88f)), YPos((-0.80f)), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y,
					0.05f)) // Close
			{
				M.GameScreen = M.GameMenu;
			}

			for (int i = 0; i < 4; i++)
			{
				if (CircRectsOverlap(XPos(-0.70f + (i % 4) * dx), YPos(0.27f), (mGR.mTexUnLock.getWidth() / 2),
						(mGR.mTexUnLock.getHeight() / 2), x, y, 0.05f))
				{
					// On page 1, top button i = 2 is level 13 and needs at least 13 unlocked.
					if (UnlockedLev >= (i + 1) + (WorldofLevels * 10))
					{
						mGR.mLevel = (i + 1) + (WorldofLevels * 10);

						M.GameScreen = M.GameStart;
						mGR.GameReset();
						// The level starts scrolling left at Normalspeed, which begins the
						// GameStart intro that gameLogic times.
						mGR.vx1 = -M.Normalspeed;
						mGR.mScore = 0;

					}
				}
			}

			for (int i = 0; i < 6; i++)
			{
				if (CircRectsOverlap(XPos(-0.50f + (i % 3) * dx), YPos((i < 3) ? -0.20f : -0.70f),
						(mGR.mTexUnLock.getWidth() / 2), (mGR.mTexUnLock.getHeight() / 2), x, y, 0.05f))
				{
					if (UnlockedLev >= (i + 5) + (WorldofLevels * 10))
					{
						mGR.mLevel = (i + 5) + (WorldofLevels * 10);
						M.GameScreen = M.GameStart;
						mGR.GameReset();
						mGR.vx1 = -M.Normalspeed;
						mGR.mScore = 0;

					}
				}
			}

			mGR.mMenuSel = 0;
			// 100 matches no button, which clears the highlight.
			LevSel = 100;
		}

		return true;
	}

	/**
	 * The key code and the game action are checked in two separate switches, so one press can
	 * match both when the device maps a number key to a direction.
	 */
	public void HandleLevelKey(int key, int gamekey)
	{
		switch (key)
		{
		case Canvas.KEY_NUM2: {
			if (M.GameScreen == M.GameLevSel)
			{
				if (WorldofLevels < 2)
				{
					WorldofLevels++;
				} else
				{
					WorldofLevels = 2;
				}
			}
			break;
		}
		case Canvas.KEY_NUM4: {
			// LevSel moves within 10W to 10W + 9. Keys 5 and FIRE start level LevSel + 1 when
			// UnlockNo allows it: LevSel 12 needs UnlockNo of at least 13.
			if (LevSel != 0 + (WorldofLevels * 10))
			{
				LevSel--;
			} else
			{
				LevSel = 0 + (WorldofLevels * 10);
			}

			break;
		}
		case Canvas.KEY_NUM5: {
			if (mGR.UnlockNo >= (LevSel + 1))
			{
				mGR.mLevel = LevSel + 1;
				M.GameScreen = M.GameStart;
				mGR.mScore = 0;
				mGR.GameReset();
				mGR.vx1 = -M.topspeed;

			}
			break;
		}
		case Canvas.KEY_NUM6: {
			if (LevSel != 9 + (WorldofLevels * 10))
			{
				LevSel++;
			} else
			{
				LevSel = 9 + (WorldofLevels * 10);
			}

			break;
		}
		case Canvas.KEY_NUM8: {
			if (M.GameScreen == M.GameLevSel)
			{
				if (WorldofLevels > 0)
				{
					WorldofLevels--;
				} else
				{
					WorldofLevels = 0;
				}
			}
			break;
		}
		default:
			break;

		}

		switch (gamekey)
		{
		case Canvas.LEFT: {

			if (LevSel != 0 + (WorldofLevels * 10))
			{
				LevSel--;
			} else
			{
				LevSel = 0 + (WorldofLevels * 10);
			}

			break;
		}
		case Canvas.RIGHT: {

			if (LevSel != 9 + (WorldofLevels * 10))
			{
				LevSel++;
			} else
			{
				LevSel = 9 + (WorldofLevels * 10);
			}
			break;
		}
		case Canvas.FIRE: {
			if (mGR.UnlockNo >= (LevSel + 1))
			{
				mGR.mLevel = LevSel + 1;
				M.GameScreen = M.GameStart;
				mGR.mScore = 0;
				mGR.GameReset();
				mGR.vx1 = -M.topspeed;

			}
			break;
		}
		default:
			break;

		}
	}

	/**
	 * Releasing any listed key ends the UP or DOWN gun turn. Releasing 5 or FIRE throws when the
	 * charge is above 1, then zeroes mpower so the next charge starts over.
	 */
	public void HandleGamekeyReleased(int key, int gamekey)
	{
		switch (key)
		{

		case Canvas.KEY_NUM2: {
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		}
		case Canvas.KEY_NUM4: {
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		}
		case Canvas.KEY_NUM5: {
			mGR.mUP = false;
			mGR.mDown = false;
			if ((mGR.mpower > 1) && !mGR.isOppChance)
			{
				mGR.isOppChance = true;
				isPlyrThrough = true;
				mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);
				ballThroughtKey(mGR.KeyAng, mGR.mpower);
				mGR.mpower = 0;
				mGR.StartCnt = 5;
				mGR.PathDis = 0;
			}
			break;
		}
		case Canvas.KEY_NUM6: {
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		}
		case Canvas.KEY_NUM8: {
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		}
		default:
			break;

		}
		switch (gamekey)
		{
		case Canvas.UP: {
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		}
		case Canvas.LEFT: {
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		}
		case Canvas.RIGHT: {
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		}
		case Canvas.DOWN: {
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		}
		case Canvas.FIRE: {
			mGR.mUP = false;
			mGR.mDown = false;

			if ((mGR.mpower > 1) && !mGR.isOppChance)
			{
				mGR.isOppChance = true;
				isPlyrThrough = true;
				mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);
				ballThroughtKey(mGR.KeyAng, mGR.mpower);
				mGR.mpower = 0;
				mGR.StartCnt = 5;
				mGR.PathDis = 0;
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * x1 and y1 are copied before the cursor y moves, so each step's preview uses the cursor
	 * position from before that step. Holding 5 or FIRE charges mpower 8, 10, and so on up to 30;
	 * it reaches 30 after 12 repeats and stays there.
	 */
	public void HandleGamekeyRepeated(int key, int gamekey)
	{

		x1 = x;
		y1 = y - M.intY;

		x2 = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
		y2 = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];

		switch (key)
		{
		case Canvas.KEY_NUM1: {
			if (!mGR.isOppChance)
			{
				mGR.StartCnt = 10;
				mGR.mUP = true;
				mGR.mDown = false;
				y -= 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		}
		case Canvas.KEY_NUM2: {
			if (!mGR.isOppChance)
			{
				mGR.StartCnt = 10;
				mGR.mUP = true;
				mGR.mDown = false;
				y -= 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		}
		case Canvas.KEY_NUM3: {
			if (!mGR.isOppChance)
			{
				mGR.StartCnt = 10;
				mGR.mUP = true;
				mGR.mDown = false;
				y -= 5;
				CalulatePath(x1, y1, x2, y2);
			}

			break;
		}
		case Canvas.KEY_NUM4: {
			mGR.mDown = false;
			mGR.mUP = false;
			break;
		}
		case Canvas.KEY_NUM5: {
			// Charge the throw power
			mGR.mDown = false;
			mGR.mUP = false;
			if (!mGR.isOppChance)
			{
				if (mGR.mpower == 0)
					mGR.mpower = 8;
				else if (mGR.mpower != 30)
					mGR.mpower = mGR.mpower + 2;
			} else
				mGR.mpower = 0;
			mGR.PathDis = 0;
			break;
		}
		case Canvas.KEY_NUM6: {
			mGR.mDown = false;
			mGR.mUP = false;
			break;
		}
		case Canvas.KEY_NUM7: {
			if (!mGR.isOppChance)
			{
				mGR.StartCnt = 10;
				mGR.mDown = true;
				mGR.mUP = false;
				y += 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		}
		case Canvas.KEY_NUM8: {
			if (!mGR.isOppChance)
			{
				mGR.StartCnt = 10;
				mGR.mDown = true;
				mGR.mUP = false;
				y += 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		}
		case Canvas.KEY_NUM9: {
			if (!mGR.isOppChance)
			{
				mGR.StartCnt = 10;
				mGR.mDown = true;
				mGR.mUP = false;
				y += 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		}
		default:
			break;
		}
		switch (gamekey)
		{
		case Canvas.UP: {
			if (!mGR.isOppChance)
			{
				mGR.StartCnt = 10;
				mGR.mUP = true;
				mGR.mDown = false;
				y -= 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		}
		case Canvas.LEFT: {
			mGR.mDown = false;
			mGR.mUP = false;
			break;
		}
		case Canvas.RIGHT: {
			mGR.mDown = false;
			mGR.mUP = false;
			break;
		}
		case Canvas.DOWN: {
			if (!mGR.isOppChance)
			{
				mGR.StartCnt = 10;
				mGR.mDown = true;
				mGR.mUP = false;
				y += 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		}
		case Canvas.FIRE: {
			mGR.mDown = false;
			mGR.mUP = false;
			if (!mGR.isOppChance)
			{
				if (mGR.mpower == 0)
					mGR.mpower = 8;
				else if (mGR.mpower != 30)
					mGR.mpower = mGR.mpower + 2;
			} else
				mGR.mpower = 0;
			mGR.PathDis = 0;
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Each press zeroes mpower, so charging always starts fresh. 53 is the numeric value of
	 * KEY_NUM5. Pound pauses with Menu preselected, and star toggles sound the same way the
	 * in-play button does.
	 */
	public void HandleGamekey(int key, int gamekey)
	{
		mGR.mpower = 0;
		x1 = x;
		y1 = y - M.intY;

		x2 = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
		y2 = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];

		switch (gamekey)
		{
		case Canvas.UP: {
			if (!mGR.isOppChance)
			{
				y -= 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		}
		case Canvas.DOWN: {
			if (!mGR.isOppChance)
			{
				y += 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		}
		case Canvas.FIRE:
		case 53: {
			if (!mGR.isOppChance)
			{

				CalulatePath(x1, y1, x2, y2);
				isPlyrThrough = true;

			}
			break;
		}
		}

		if (key == Canvas.KEY_POUND)
		{
			M.GameScreen = M.GamePause;
			mGR.mMenuSel = 1;
		}
		if (key == Canvas.KEY_STAR)
		{

			M.setValue = !M.setValue;

			if (M.setValue)
			{
				mGR.sound = 0;
			} else
			{
				mGR.sound = 1;
			}
		}
	}

	/**
	 * The rectangle is given by its top-left corner and size. Halves are integer-divided, so a
	 * width of 7 gives a half of 3.
	 */
	boolean intersectCircleRect(int centerX, int centerY, int radius, int RectX, int RectY, int RectDX, int RectDY)
	{

		if (abs(centerX - ((RectX + RectDX / 2))) <= RectDX / 2 + radius)
		{
			if (abs(centerY - ((RectY + RectDY / 2))) <= RectDY / 2 + radius)
			{
				return true;
			}
		}
		return false;
	}

	int abs(int x)
	{
		return x > 0 ? x : -x;
	}

	/**
	 * Uses the integer sqrt below, so the distance is floored: a squared distance of 10 counts as
	 * 3.
	 */
	boolean cirInrSect(int x1, int y1, int r1, int x2, int y2, int r2)
	{
		int d = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		if (d < r1 + r2)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Floor square root by linear search: 10 gives 3 and 16 gives 4. Any x below 3, including 0
	 * and negatives, returns 1.
	 */
	int sqrt(int x)
	{
		if (x < 3)
		{
			return 1;
		}
		for (int i = 2; i <= x / 2 + 1; i++)
		{
			if (x == i * i)
			{
				return i;
			} else if (x < i * i)
			{
				return i - 1;
			}

		}
		return x;
	}

	/**
	 * Compares a rectangle, given by its center and half-extents, with the circle's bounding
	 * square, so corner touches also count. Center 100 with half-width 20 and radius 5 accepts x
	 * from 75 to 125.
	 */
	boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY, float centerX, float centerY, float radius)
	{
		if (Math.abs(centerX - CRX) <= CRDX + radius)
		{
			if (Math.abs(centerY - CRY) <= CRDY + radius)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * nextInt() % 2 gives -1, 0 or 1; abs folds this to 0 or 1. A new Random is created on each
	 * call.
	 */
	public boolean randomBoolean()
	{
		Random rand = new Random();
		int r = (rand.nextInt() % 2);
		r = Math.abs(r);
		if (r < 1)
			return false;
		return true;
	}

	/**
	 * With TX 320, x -1 maps to 0, 0 to 160 and 1 to 320. YPos flips y, so world 1 is the top row.
	 */
	int XPos(float x)
	{
		return (int) ((1 + x) * mGR.TX / 2);
	}

	int YPos(float y)
	{
		return (int) ((1 - y) * mGR.TY / 2);
	}

	/**
	 * Boxes are given by a corner and a size, and the comparisons are strict: boxes that only
	 * share an edge (ax 0, adx 10, bx 10) do not intersect.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady, float bx, float by, float bdx, float bdy)
	{
		if ((ax + adx) > bx)
		{
			if ((ay + ady) > by)
			{
				if ((bx + bdx) > ax)
				{
					if ((by + bdy) > ay)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Strict test: circles that just touch do not count.
	 */
	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2, double r2)
	{
		float bVectMag = (float) Math.sqrt(((cx1 - cx2) * (cx1 - cx2)) + (((cy1 - cy2) * (cy1 - cy2))));

		if (bVectMag < r1 + r2)
			return true;

		else
			return false;
	}

	/**
	 * Float version of the top-left rectangle test above, with no truncation of halves.
	 */
	boolean intersectCircleRect(float centerX, float centerY, float radius, float RectX, float RectY, float RectDX,
			float RectDY)
	{

		if (Math.abs(centerX - ((RectX + RectDX / 2))) <= RectDX / 2 + radius)
		{
			if (Math.abs(centerY - ((RectY + RectDY / 2))) <= RectDY / 2 + radius)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * x is in pixels and y in world units. A minus sign maps to -3 and is skipped, so -50 is drawn
	 * as 50. Digits advance by the first glyph's width.
	 */
	void drawNumberSmall(Graphics gl, int no, float x, float y)
	{

		final float dx = mGR.mTex_Font1[0].getWidth();
		String strs = "" + no;
		for (int i = 0; i < strs.length(); i++)
		{
			int k = strs.charAt(i) - 48;
			if (k >= 0 && k < mGR.mTex_Font1.length)
			{
				gl.drawImage(mGR.mTex_Font1[k], (int) (x + i * dx), YPos(y), 3);
			}
		}
	}

	/**
	 * Img_Font2 and Img_Font hold ten equal digit cells side by side. Digit spacing is i * (w - 5)
	 * / 10, so with w 200 the third digit starts 39 px in. Numbers are drawn only on the
	 * level-select and high-score screens.
	 */
	void Draw_number(Graphics g, int str, int x, int y)
	{
		String strs = "" + str;

		for (int i = 0; i < strs.length(); i++)
		{
			int k = strs.charAt(i);
			if (M.GameScreen == M.GameLevSel)
			{
				g.drawRegion(mGR.Img_Font2, (k - 48) * mGR.Img_Font2.getWidth() / 10, 0,
						(mGR.Img_Font2.getWidth() / 10), mGR.Img_Font2.getHeight(), Sprite.TRANS_NONE,
						x + i * (mGR.Img_Font2.getWidth() - 5) / 10, y, 3);
			}
			if (M.GameScreen == M.GameHighScore)
			{
				g.drawRegion(mGR.Img_Font, (k - 48) * mGR.Img_Font.getWidth() / 10, 0,
						(mGR.Img_Font.getWidth() / 10), mGR.Img_Font.getHeight(), Sprite.TRANS_NONE,
						x + i * (mGR.Img_Font.getWidth() - 5) / 10, y, 3);
			}
		}
	}

	/**
	 * Anchor 0 is treated as TOP | LEFT by MIDP, so (x, Y) is the image's top-left corner.
	 */
	public void DrawImage(Graphics g, Image img, float x, float Y)
	{

		g.drawImage(img, (int) x, (int) Y, 0);
	}

	/**
	 * Overloads Canvas.getWidth with a float parameter and returns the argument unchanged.
	 */
	float getWidth(float width)
	{
		return width;
	}

	float getHeight(float Height)
	{
		return Height;
	}

	/**
	 * Rotates by angle degrees into an image of the same size, allocating two int arrays of width
	 * × height on every call. Parts rotated past the frame are cut off.
	 */
	public Image rotateImage(Image src, float angle)
	{
		int sw = src.getWidth(), sh = src.getHeight();
		int[] srcData = new int[sw * sh];
		src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
		int[] dstData = new int[sw * sh];
		int mx, my;
		double rads = angle * Math.PI / 180.0;
		float sa = (float) Math.sin(rads), ca = (float) Math.cos(rads);
		// 8.8 fixed-point sine and cosine
		int isa = (int) (sa * 256), ica = (int) (ca * 256);
		my = -(sh >> 1);
		for (int i = 0; i < sh; i++)
		{
			mx = -(sw >> 1);
			for (int j = 0; j < sw; j++)
			{
				int srcx;
				int srcy;

				// Inverse mapping: each destination pixel, measured from the center, is rotated
				// back to find its source pixel. At 90 degrees isa is 256 and ica is 0, so srcx =
				// my and srcy = -mx.
				srcx = ((mx * ica + my * isa) >> 8);
				srcy = ((-mx * isa + my * ica) >> 8);
				srcx += (sw >> 1);
				srcy += (sh >> 1);
				// Out-of-range samples are clamped to the nearest edge pixel, which smears edge
				// colors into the corners.
				if (srcx < 0)
				{
					srcx = 0;
				}
				if (srcy < 0)
				{
					srcy = 0;
				}
				if (srcx > sw - 1)
				{
					srcx = sw - 1;
				}
				if (srcy > sh - 1)
				{
					srcy = sh - 1;
				}

				dstData[j + i * sw] = srcData[srcx + srcy * sw];
				mx++;
			}
			my++;
		}
		// Passing true keeps the alpha channel, so transparent areas stay transparent after
		// rotation.
		return Image.createRGBImage(dstData, sw, sh, true);
	}
}
