/*
 * Runs a full-screen game canvas: it loads every image and MIDI player, lays out each level's
 * shooters, and passes drawing and input to the Group held in root. The constructor runs in a
 * fixed order. It sets M.GameScreen to the logo screen, builds root, lets init load images and
 * call GameReset, lets CheckDB read the stored records and call root.UpdateDB, and then creates
 * the sound players. GameReset and CheckDB both call into root, which is why root comes first.
 * Touch and key events are rewritten here and routed by the static M.GameScreen value, which both
 * this class and root change. When a thread drives run, it repaints about every 25 ms, and paint
 * delegates each frame to root.draw.
 */
package JalviRix;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas for the game; root is given this instance when it is constructed.
 */
public final class Main extends Canvas implements Runnable {

	MIDlet mid;
	/**
	 * Screen width and height in pixels, read once in the constructor after full-screen mode is
	 * set, so they cover the whole display.
	 */
	float TX;
	float TY;
	/**
	 * Draws every screen and receives touch and key events; it must exist before init, because
	 * GameReset and ResetLevel call into it.
	 */
	Group root;
	database db;
	Random mRand = new Random();

	Image mTex_Logo;
	Image mTexSplash;
	Image mTexMenuBg;
	Image mTexNewGame;
	Image mTexHelp;
	Image mTexoption;
	Image mTexHighScore;
	Image mTex_AbtUs;
	Image mTexhelpTxt;
	Image mTexLock;
	Image mTex_Cross;
	Image mTexUnLock;
	Image mTexSound[];
	Image mTexPause;
	Image mTexBack;

	Image mTexGameBg;
	Image mTex_Font[];
	Image mTex_Font1[];
	Image Img_Bomb[];
	Image Img_Bomb1[];
	Image Img_opoGun;
	Image Img_opoBody[];
	Image Img_opoEye[];
	Image Img_oppStone;
	Image Img_oppStone1;
	Image Img_OpoDie[];
	Image Img_userBody[];
	Image Img_userDie[];
	Image Img_userStand;
	Image mImg_gun;
	Image mImgdot;
	Image Img_Dieblast[];
	Image Img_GunBlast[];
	Image img_back[];

	Image Img_LevelClr;
	Image Img_Congrats;
	Image Img_GameOver;
	Image Img_GameOverobjct;
	Image Img_Pause;
	Image Img_Level;
	Image Img_Score;
	Image Img_Popup;
	Image Img_CntBtn;
	Image Img_ReplayBtn;
	Image Img_NextBtn;
	Image Img_MenuBtn;
	Image Img_Touch2Play;
	Image ImgAboutUsTxt;
	Image ImgHighScore;
	Image Img_Font;
	Image Img_menubg;
	Image mTexActor[];

	Image pausetext;

	float mSpeed = 0;
	int DelayCnt = 0;

	/**
	 * Key-driven menu highlight: set to 1 when a soft key moves between screens, cleared to 0 by
	 * any pointer drag or by leaving Going2GameWin with the right soft key.
	 */
	int mMenuSel = 1;
	int blastCount = 0;

	int killVy = -30;

	Image mImg_Power[];
	Image pow1;
	Image Img_GunBlastfillip;

	Image mTexPlrface[];
	Image mTexOppface[];
	Image mTexPlrfaceSmall[];
	Image mTexOppfaceSmall[];
	Image mTexNewGame1;
	Image mTexHelp1;
	Image mTexoption1;
	Image mTexHighScore1;
	Image mTex_AbtUs1;
	Image mTex_Cross1;
	Image Img_Btn;
	Image Img_Btn_hover;
	int Counter = 0;
	Image Img_Bomb_flip[];
	Image Img_icon[];
	Image gun;
	Image Img_Font2;
	Image Img_PrevBtn;
	Image Img_image[];

	int mTotalLengh = 0;
	int side = 0;

	int Count4all;

	int counter2;
	int BombAnimCnt;
	int BallOutCnt = 10;

	int mNoUser = 0;
	int mNoOpp = 0;
	int mNoStone;
	int SpeedLimit;
	int OppSpeed;
	int HitCount = -1;
	int UnlockNo;
	/**
	 * Current level. ResetLevel configures only 1 to 30, so at the initial 0 just player[0]'s
	 * position is set and the team counts keep their field values.
	 */
	int mLevel = 0;
	int mScore = 0;
	int setnewHit;
	boolean isOppChance;
	int StartCnt;
	float blastx = 0, blasty = 0;
	float mBack1X, vx1;
	/**
	 * Point buffers; init parks every dotx/doty entry at (-100, -100), outside the visible area.
	 */
	float[] dotx, doty, dot1x, dot1y;
	float dot1vx, dot1vy;
	int TravelDis;
	int PathDis;
	int BgNo;
	int objno;
	Ball player[], Opp[];
	ThroughBall sBall[];
	ThroughBall mHording[];
	long startTime = System.currentTimeMillis();


	/**
	 * Players indexed by the M sound constants; a slot that LoadSound does not fill stays null.
	 */
	public Player mPlayer[];
	public Player Bg = null;
	public Player Blast = null;
	public Player Hit = null;
	public Player Gameover = null;
	public Player Levelwin = null;
	public Player Click = null;
	/**
	 * 0 means sound on: BgSound and SoundPlay start players only while it is 0, and the left soft
	 * key sets it to 1 to mute.
	 */
	int sound = 0;
	int mpower;
	boolean mUP;
	boolean mDown;
	boolean keycheck = true;
	/**
	 * Number of power-bar crops built in init, which is also the length of mImg_Power.
	 */
	int mMAXPoW = 100;
	int plyNo, oppoNo;
	/**
	 * Five stored high scores, refilled by index 0 to 4 in CheckDB.
	 */
	int[] mHighScore = new int[5];
	int mIndex = 0;
	float KeyAng;
	int keyval;

	/**
	 * Creates MIDI players from jar resources for five of the six slots. If one creation throws,
	 * the assignments after it are skipped and those slots stay null; the trace is printed and
	 * construction carries on.
	 */
	public void LoadSound() {
		try {
			mPlayer = new Player[6];
			mPlayer[M.BgSound] = Manager.createPlayer(getClass().getResourceAsStream("/bg.mid"), "audio/midi");
			mPlayer[M.LevelWinSound] = Manager.createPlayer(getClass().getResourceAsStream("/levelwin.mid"), "audio/midi");
			mPlayer[M.BlastSound] = Manager.createPlayer(getClass().getResourceAsStream("/blast.mid"), "audio/midi");
			mPlayer[M.OverSound] = Manager.createPlayer(getClass().getResourceAsStream("/gameover.mid"), "audio/midi");
			mPlayer[M.HitSound] = Manager.createPlayer(getClass().getResourceAsStream("/hit.mid"), "audio/midi");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts looping background music while sound is 0. If the player is already started, it is
	 * closed and rebuilt from the resource, so the tune restarts from the beginning instead of the
	 * call having no effect. A loop count of -1 repeats until stopped. Every failure is swallowed,
	 * including a null slot, which fails at setLoopCount.
	 */
	public void BgSound() {

		try {
			System.gc();
			if (sound == 0) {
				if (mPlayer[M.BgSound] != null && mPlayer[M.BgSound].getState() == Player.STARTED) {
					mPlayer[M.BgSound].close();
					mPlayer[M.BgSound] = Manager.createPlayer(getClass().getResourceAsStream("/bg.mid"), "audio/midi");
				}
				mPlayer[M.BgSound].setLoopCount(-1);
				mPlayer[M.BgSound].start();
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Stops the background player; any exception, including one from a missing player, is ignored,
	 * so callers need no checks.
	 */
	void BgStop() {
		try {
			mPlayer[M.BgSound].stop();

		} catch (Exception e) {
		}
	}

	/**
	 * Plays the effect at M sound index i when sound is 0, or stops that player otherwise. First,
	 * each of the five effect slots that is currently playing is closed and replaced by a new,
	 * unstarted player, so a new effect cuts off any effect still sounding. The background slot is
	 * not touched, so music continues. If i itself was playing, its new player starts from the
	 * beginning. realize runs before start, and all exceptions are swallowed.
	 */
	public void SoundPlay(int i) {
		try {
			System.gc();

			if (sound == 0) {
				if (mPlayer[M.OverSound] != null && mPlayer[M.OverSound].getState() == Player.STARTED) {
					mPlayer[M.OverSound].close();
					mPlayer[M.OverSound] = Manager.createPlayer(getClass().getResourceAsStream("/gameover.mid"), "audio/midi");
				}
				if (mPlayer[M.LevelWinSound] != null && mPlayer[M.LevelWinSound].getState() == Player.STARTED) {
					mPlayer[M.LevelWinSound].close();
					mPlayer[M.LevelWinSound] = Manager.createPlayer(getClass().getResourceAsStream("/levelwin.mid"), "audio/midi");
				}
				if (mPlayer[M.HitSound] != null && mPlayer[M.HitSound].getState() == Player.STARTED) {
					mPlayer[M.HitSound].close();
					mPlayer[M.HitSound] = Manager.createPlayer(getClass().getResourceAsStream("/hit.mid"), "audio/midi");
				}
				if (mPlayer[M.BlastSound] != null && mPlayer[M.BlastSound].getState() == Player.STARTED) {
					mPlayer[M.BlastSound].close();
					mPlayer[M.BlastSound] = Manager.createPlayer(getClass().getResourceAsStream("/blast.mid"), "audio/midi");
				}
				if (mPlayer[M.ClickSound] != null && mPlayer[M.ClickSound].getState() == Player.STARTED) {
					mPlayer[M.ClickSound].close();
					mPlayer[M.ClickSound] = Manager.createPlayer(getClass().getResourceAsStream("/blast.mid"), "audio/midi");
				}

				mPlayer[i].realize();
				mPlayer[i].start();
			} else {
				mPlayer[i].stop();
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Order matters here. root must exist before init, because GameReset writes root.Stopcount and
	 * ResetLevel calls root.getHeight and root.getWidth, and CheckDB ends with root.UpdateDB. One
	 * catch covers all steps, so an exception skips everything after it; for example, a failing
	 * CheckDB leaves mPlayer null.
	 */
	public Main(MIDlet m) {
		mid = m;
		setFullScreenMode(true);
		TX = getWidth();
		TY = getHeight();
		M.GameScreen = M.GameLogo;
		try {
			root = new Group(this);
			init();

			CheckDB();
			LoadSound();

		} catch (Exception ex) {

		}

	}

	/**
	 * Opens the record store, seeds it on first use, then copies the five scores and the unlocked
	 * level into fields and calls root.UpdateDB.
	 */
	public void CheckDB() {
		db = new database();

		// A count of 0 marks an empty store, so an initial value, level 1 and the score records
		// are inserted before anything is read back.
		if (db.READ_db() == 0) {
			db.INSERT_db("1");
			db.INSERT_LEVEL("1");
			db.INSERT_Score();
		}

		mHighScore = new int[5];

		for (int i = 0; i < mHighScore.length; i++) {
			mHighScore[i] = db.READ_Score(i);
		}
		UnlockNo = db.READ_LEVEL();
		root.UpdateDB();
	}

	 /**
	  * Loads all gameplay images, builds the actor, projectile and point objects, slices the fonts
	  * and finishes with GameReset, which needs all of them. Everything runs in one try, so the
	  * first exception silently skips every later step. add itself returns null rather than
	  * throwing, so a missing file usually surfaces later, when an image is cropped or measured.
	  */
	 void init() {
		DelayCnt = 0;
		try {
			pow1 = add("power.png");
			// Builds 100 left-aligned crops of the power bar, each wider than the last by
			// width/100 pixels. For a 250-pixel image, width/100 is 2, so crop 0 is 2 pixels wide
			// and crop 99 is 200 pixels wide. The image must be at least 100 pixels wide, because
			// a zero width makes createImage throw and aborts init.
			mImg_Power = new Image[mMAXPoW];
			for (int i = 0; i < mMAXPoW; i++) {
				mImg_Power[i] = Image.createImage(pow1, 0, 0, (pow1.getWidth() / mMAXPoW) * (i + 1), pow1.getHeight(),
						Sprite.TRANS_NONE);

			}
			mTex_Logo = add("gameneeti.jpg");

			mTexGameBg = add("background.jpg");

			add("user_gun.png");

			mImg_gun = add("user_gun.png");

			// Six explosion frames, loaded from blast0 to blast5.
			Img_Dieblast = new Image[6];
			for (int i = 0; i < 6; i++) {
				Img_Dieblast[i] = add("blast" + i + ".png");
			}
			Img_Bomb = new Image[3];
			Img_Bomb1 = new Image[3];
			for (int i = 0; i < Img_Bomb.length; i++) {

				Img_Bomb[i] = add("missile" + i + ".png");

			}

			// Horizontally mirrored copies of the three missile frames, made with TRANS_MIRROR.
			Img_Bomb1[0] = Image.createImage(Img_Bomb[0], 0, 0, Img_Bomb[0].getWidth(), Img_Bomb[0].getHeight(),
					Sprite.TRANS_MIRROR);
			Img_Bomb1[1] = Image.createImage(Img_Bomb[1], 0, 0, Img_Bomb[0].getWidth(), Img_Bomb[0].getHeight(),
					Sprite.TRANS_MIRROR);
			Img_Bomb1[2] = Image.createImage(Img_Bomb[2], 0, 0, Img_Bomb[0].getWidth(), Img_Bomb[0].getHeight(),
					Sprite.TRANS_MIRROR);

			Img_opoGun = add("gunvillan.png");

			Img_opoBody = new Image[3];
			for (int i = 0; i < Img_opoBody.length; i++) {
				Img_opoBody[i] = add("villain" + i + ".png");
			}
			Img_OpoDie = new Image[3];
			for (int i = 0; i < Img_OpoDie.length; i++) {
				Img_OpoDie[i] = add("villain" + i + ".png");
			}
			Img_opoEye = new Image[7];
			Img_oppStone = add("gunvillan.png");

			Img_userBody = new Image[2];
			for (int i = 0; i < Img_userBody.length; i++) {
				Img_userBody[i] = add("Player" + i + ".png");

			}

			Img_userDie = new Image[2];
			Img_userDie[0] = add("Player" + 0 + ".png");
			Img_userDie[1] = add("Player" + 1 + ".png");
			Img_userStand = add("gunvillan.png");

			Img_GunBlast = new Image[1];
			for (int i = 0; i < Img_GunBlast.length; i++) {
				Img_GunBlast[i] = add("Fire_animation" + i + ".png");
			}

			// Horizontally mirrored copy of the single fire frame.
			Img_GunBlastfillip = Image.createImage(Img_GunBlast[0], 0, 0, Img_GunBlast[0].getWidth(),
					Img_GunBlast[0].getHeight(), Sprite.TRANS_MIRROR);
			mImgdot = add("dot.png");

			Img_menubg = add("menu.jpg");
			pausetext = add("pauseimg.png");

			LoadUiImages();

			// Four slots per side cover the largest teams ResetLevel uses: at most two players and
			// four opponents.
			player = new Ball[4];
			Opp = new Ball[4];
			for (int i = 0; i < player.length; i++) {
				player[i] = new Ball();
			}
			for (int i = 0; i < Opp.length; i++) {
				Opp[i] = new Ball();
			}

			sBall = new ThroughBall[1];
			sBall[0] = new ThroughBall();

			// Two hundred point slots, parked off screen until they are written.
			dotx = new float[200];
			doty = new float[200];

			for (int i = 0; i < dotx.length; i++) {
				dotx[i] = -100;
				doty[i] = -100;
			}

			// Fifty more point slots, left at Java's default of 0.
			dot1x = new float[50];
			dot1y = new float[50];

			mHording = new ThroughBall[5];
			for (int i = 0; i < mHording.length; i++) {
				mHording[i] = new ThroughBall();
			}

			font();
			// Runs last, because GameReset reads Img_Bomb, sBall, player, Opp and the body images
			// loaded above.
			GameReset();

		} catch (Exception ex) {
		}

	}

	/**
	 * Loads menu, popup and button art. A missing file only leaves its field null, except for
	 * images used at once: the next button, which is mirrored, and icon_2, which is scaled. Those
	 * then throw into init's catch.
	 */
	void LoadUiImages() {

		mTexMenuBg = add("menu.jpg");
		mTexSplash = add("splash.jpg");

		mTexNewGame = add("newgame.png");
		mTexHelp = add("help.png");
		mTexHighScore = add("highscore.png");
		mTex_AbtUs = add("aboutus.png");
		mTexoption = add("options.png");
		mTex_Cross = add("crossbutton.png");
		mTexNewGame1 = add("newgame1.png");
		mTexHelp1 = add("help1.png");
		mTexHighScore1 = add("highscore1.png");
		mTex_AbtUs1 = add("aboutus1.png");
		mTexoption1 = add("options1.png");
		mTex_Cross1 = add("crossbutton1.png");
		mTexhelpTxt = add("helptext.png");
		mTexLock = add("lock.png");
		mTexUnLock = add("unlock.png");
		mTexBack = add("back.png");
		mTexSound = new Image[2];
		mTexSound[0] = add("soundon.png");
		mTexSound[1] = add("soundoff.png");
		mTexPause = add("pause.png");

		Img_Popup = add("menu1.jpg");

		Img_LevelClr = add("levelwin.png");
		Img_Congrats = add("congratulations.png");
		Img_GameOver = add("gameover.png");
		Img_Pause = add("pausetxt.png");
		Img_Level = add("level.png");
		Img_Score = add("score.png");

		Img_CntBtn = add("playbtn.png");
		Img_ReplayBtn = add("retrybtn.png");
		Img_NextBtn = add("nextlevelbtn.png");
		Img_MenuBtn = add("menubtn.png");
		ImgAboutUsTxt = add("aboutustxt.png");
		ImgHighScore = add("high_score.png");
		Img_Font = add("fontstrip.png");
		Img_image = new Image[2];
		Img_image[0] = add("image0.png");
		Img_image[1] = add("image1.png");

		Img_Btn = add("Btn1.png");
		Img_Btn_hover = add("Btn2.png");
		Img_icon = new Image[2];
		Img_icon[0] = add("icon_1.png");
		Img_icon[1] = add("icon_2.png");
		Img_Font2 = add("fontstripselect.png");
		// The previous button is the next button mirrored horizontally.
		Img_PrevBtn = Image.createImage(Img_NextBtn, 0, 0, Img_NextBtn.getWidth(), Img_NextBtn.getHeight(),
				Sprite.TRANS_MIRROR);
		// Replaces the second icon with a 40 by 40 nearest-neighbour copy made by scale.
		Img_icon[1] = scale(Img_icon[1], 40, 40);

	}

	/**
	 * Cuts each of two strips into ten equal cells. Cell i starts at i*width/10, which evaluates
	 * as (i*width)/10. For a 205-pixel strip each cell is 20 wide and cell 9 starts at 184, so the
	 * last cell ends at 204, inside the strip.
	 */
	void font() {
		mTex_Font = new Image[10];
		mTex_Font1 = new Image[10];
		Image b = add("fontstrip.png");
		for (int i = 0; i < mTex_Font.length; i++) {
			mTex_Font[i] = Image.createImage(b, (i * b.getWidth() / mTex_Font.length), 0, (b.getWidth() / mTex_Font.length), b.getHeight(), Sprite.TRANS_NONE);
		}

		b = add("fontstripscore.png");
		for (int i = 0; i < mTex_Font1.length; i++) {
			mTex_Font1[i] = Image.createImage(b, (i * b.getWidth() / mTex_Font1.length), 0, (b.getWidth() / mTex_Font1.length), b.getHeight(), Sprite.TRANS_NONE);
		}

	}

	/**
	 * Restores per-round state, then calls ResetLevel to lay out mLevel. It picks a missile frame
	 * index from 0 to 2 with nextInt, parks the blast and the thrown object off screen with zero
	 * velocity, aims every player gun at 90 and every opponent gun at 180, and sets vx1 to minus
	 * M.Normalspeed.
	 */
	void GameReset() {

		objno = mRand.nextInt(Img_Bomb.length);
		M.intY = 0;

		Counter = 0;
		side = 0;
		mBack1X = 0;
		HitCount = -1;
		blastCount = 0;
		blastx = -500;
		blasty = -500;
		BallOutCnt = 100;
		sBall[0].vy = 0;
		sBall[0].vx = 0;
		sBall[0].x = -100;
		sBall[0].y = -100;
		vx1 = -M.Normalspeed;
		root.Stopcount = 0;
		for (int i = 0; i < player.length; i++) {
			player[i].GunAng = 90;
		}
		for (int i = 0; i < Opp.length; i++) {
			Opp[i].GunAng = 180;
		}

		ResetLevel();

	}

	/**
	 * Places the shooters for mLevel. Body half-sizes come from root.getWidth and root.getHeight.
	 * Each case sets the team sizes, with plyNo and oppoNo as the last used index, the two speed
	 * values and the course length mTotalLengh, then calls set for every used slot. Opponents line
	 * up leftwards from Opp[0], which stands one to three half-widths before mTotalLengh.
	 */
	private void ResetLevel() {

		root.getHeight(Img_userStand.getHeight() / 2);
		float PlayerDy = root.getHeight(Img_userBody[0].getHeight() / 2);
		float PlayerDx = root.getWidth(Img_userBody[0].getWidth() / 2);
		float oppdy = root.getHeight(Img_opoBody[0].getHeight() / 2);
		float oppdx = root.getWidth(Img_opoBody[0].getWidth() / 2);
		root.getWidth(Img_oppStone.getWidth());

		// With a half-width of 15 and a half-height of 25 as returned by root, player[0] starts at
		// (30, 215).
		player[0].PosX = (PlayerDx * 2);
		player[0].PosY = (240 - PlayerDy);

		switch (mLevel) {
		case 1: {

			mNoUser = 1;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 18;
			SpeedLimit = 22;
			mTotalLengh = 650;

			// Opp[0] stands three half-widths in from the course end: with mTotalLengh 650 and
			// oppdx 20 it is at x = 590.
			Opp[0].PosX = (mTotalLengh - 3 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 2:
		{

			mNoUser = 1;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 18;
			SpeedLimit = 22;
			mTotalLengh = 700;

			Opp[0].PosX = (mTotalLengh - 3 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			// Same layout as level 1 on a longer course; only the last set argument for Opp[0]
			// changes.
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);

			break;
		}

		case 3:
		{

			mNoUser = 1;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 18;
			SpeedLimit = 22;
			mTotalLengh = 750;

			Opp[0].PosX = (mTotalLengh - 3 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 1);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);

			break;
		}

		case 4:
		{

			mNoUser = 1;
			mNoOpp = 2;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 19;
			SpeedLimit = 24;
			mTotalLengh = 800;

			Opp[0].PosX = (mTotalLengh - 3 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			// The second opponent is placed three half-widths left of Opp[0].PosX: 680 when Opp[0]
			// is at 740 and oppdx is 20.
			Opp[1].set(Opp[0].PosX - 3 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 5:
		{

			mNoUser = 2;
			mNoOpp = 2;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 19;
			SpeedLimit = 24;
			mTotalLengh = 800;

			Opp[0].PosX = (mTotalLengh - 3 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			// player[1]'s x is read from player[0].PosX after player[0].set has run, so the two
			// calls must stay in this order.
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 3 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 6:
		{

			mNoUser = 1;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 20;
			SpeedLimit = 26;
			mTotalLengh = 1000;

			Opp[0].PosX = (mTotalLengh - 3 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);

			break;
		}

		case 7:
		{

			mNoUser = 2;
			mNoOpp = 3;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 20;
			SpeedLimit = 27;
			mTotalLengh = 1000;

			Opp[0].PosX = (mTotalLengh - 3 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			// Three opponents at Opp[0].PosX and at two and four half-widths to its left.
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 8:
		{

			mNoUser = 1;
			mNoOpp = 3;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 21;
			SpeedLimit = 27;
			mTotalLengh = 1000;

			Opp[0].PosX = (mTotalLengh - 3 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 9:
		{

			mNoUser = 2;
			mNoOpp = 4;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 22;
			SpeedLimit = 30;
			mTotalLengh = 1050;

			// Here Opp[0] is one half-width from the end, and the four opponents reach six
			// half-widths to its left: with oppdx 20 they are at x = 1030, 990, 950 and 910.
			Opp[0].PosX = (mTotalLengh - oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[3].set(Opp[0].PosX - 6 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 10:
		{

			mNoUser = 1;
			mNoOpp = 4;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 24;
			SpeedLimit = 32;
			mTotalLengh = 1100;

			Opp[0].PosX = (mTotalLengh - oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);
			Opp[3].set(Opp[0].PosX - 6 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);

			break;
		}

		case 11:
		{

			// Counts are assigned opponent first; the order has no effect, since both are set
			// before plyNo and oppoNo are derived.
			mNoOpp = 3;
			mNoUser = 2;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 18;
			SpeedLimit = 23;
			mTotalLengh = 1105;

			// From level 11 on, Opp[0] stands two half-widths in from the end, except at levels
			// 19, 20 and 29 (one half-width) and 30 (three).
			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 12:
		{

			mNoUser = 1;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 19;
			SpeedLimit = 23;
			mTotalLengh = 1110;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);

			break;
		}

		case 13:
		{

			mNoOpp = 2;
			mNoUser = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 18;
			SpeedLimit = 24;
			mTotalLengh = 1115;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 1);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 14:
		{

			mNoUser = 2;
			mNoOpp = 2;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 19;
			SpeedLimit = 24;
			mTotalLengh = 1120;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			// player[0] is not shifted at this level, so the pair spans PosX to PosX + PlayerDx.
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 15:
		{

			mNoUser = 2;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 20;
			SpeedLimit = 26;
			mTotalLengh = 1125;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			// Two players against a single opponent.
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);

			break;
		}

		case 16:
		{

			mNoUser = 1;
			mNoOpp = 3;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 20;
			SpeedLimit = 28;
			mTotalLengh = 1130;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 17:
		{

			mNoUser = 2;
			mNoOpp = 3;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 22;
			SpeedLimit = 30;
			mTotalLengh = 1135;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 18:
		{

			mNoUser = 1;
			mNoOpp = 3;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 22;
			SpeedLimit = 30;
			mTotalLengh = 1140;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 19:
		{

			mNoUser = 2;
			mNoOpp = 4;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 23;
			SpeedLimit = 35;
			mTotalLengh = 1150;

			Opp[0].PosX = (mTotalLengh - oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[3].set(Opp[0].PosX - 6 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 20:
		{

			mNoUser = 2;
			mNoOpp = 4;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 25;
			SpeedLimit = 35;
			mTotalLengh = 1155;

			Opp[0].PosX = (mTotalLengh - oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);
			Opp[3].set(Opp[0].PosX - 6 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);

			break;
		}

		case 21:
		{

			mNoOpp = 2;
			mNoUser = 2;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 18;
			SpeedLimit = 23;
			mTotalLengh = 1160;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 22:
		{

			mNoUser = 1;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 19;
			SpeedLimit = 23;
			mTotalLengh = 1165;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);

			break;
		}

		case 23:
		{

			mNoOpp = 2;
			mNoUser = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 18;
			SpeedLimit = 24;
			mTotalLengh = 1170;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 1);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 24:
		{

			mNoUser = 2;
			mNoOpp = 2;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 19;
			SpeedLimit = 24;
			mTotalLengh = 1175;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 25:
		{

			mNoUser = 2;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 20;
			SpeedLimit = 26;
			mTotalLengh = 1180;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);

			break;
		}

		case 26:
		{

			mNoUser = 1;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 20;
			SpeedLimit = 28;
			mTotalLengh = 1185;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);

			break;
		}

		case 27:
		{

			mNoUser = 2;
			mNoOpp = 3;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 22;
			SpeedLimit = 30;
			mTotalLengh = 1190;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 28:
		{

			mNoUser = 1;
			mNoOpp = 3;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 22;
			SpeedLimit = 30;
			// Course lengths stop growing after level 27: 1180 here, 1170 at level 29 and 1150 at
			// level 30.
			mTotalLengh = 1180;

			Opp[0].PosX = (mTotalLengh - 2 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 29:
		{

			mNoUser = 2;
			mNoOpp = 4;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 23;
			SpeedLimit = 35;
			mTotalLengh = 1170;

			Opp[0].PosX = (mTotalLengh - oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
			player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[1].set(Opp[0].PosX - 2 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[2].set(Opp[0].PosX - 4 * oppdx, Opp[0].PosY, oppdx, oppdy, 2);
			Opp[3].set(Opp[0].PosX - 6 * oppdx, Opp[0].PosY, oppdx, oppdy, 0);

			break;
		}

		case 30:
		{

			mNoUser = 1;
			mNoOpp = 1;

			plyNo = mNoUser - 1;
			oppoNo = mNoOpp - 1;

			OppSpeed = 18;
			SpeedLimit = 22;
			mTotalLengh = 1150;

			Opp[0].PosX = (mTotalLengh - 3 * oppdx);
			Opp[0].PosY = (240 - oppdy);
			player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
			// Same counts, speeds and placement as level 1, on an 1150-unit course.
			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 0);
			break;
		}

		// Any other level, including 0, keeps the previous counts, speeds and opponent positions.
		default:
			break;
		}
	}

	/**
	 * Touch input goes to root with code 1 for press, 2 for release and 3 for drag.
	 */
	public void pointerPressed(int x, int y) {

		root.TouchEvent(1, x, y);
	}

	/**
	 * A drag clears the key-driven menu selection before it is forwarded.
	 */
	protected void pointerDragged(int x, int y) {
		mMenuSel = 0;
		root.TouchEvent(3, x, y);
	}

	public void pointerReleased(int x, int y) {
		root.TouchEvent(2, x, y);

	}

	/**
	 * Tests whether (x1, y1) lies inside the box at (x, y) of size dx by dy. Both bounds are
	 * strict, so edges miss: with x = 10 and dx = 20, only x1 from 11 to 29 counts.
	 */
	public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
		if (x1 > x && x1 < (x + dx)) {
			if (y1 > y && y1 < (y + dy)) {
				return true;
			}
			return false;
		}
		return false;

	}

	public void paint(Graphics g) {
		root.draw(g);
	}

	/**
	 * Endless frame loop: sleep 25 ms, collect garbage, then request a repaint, which gives at
	 * most about 40 frames per second. Exceptions, including interruption, are ignored, so the
	 * loop never ends.
	 */
	public void run() {
		for (;;) {
			try {
				Thread.sleep(25);
				Runtime.getRuntime().gc();
				repaint();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Loads an image from the root of the jar by putting "/" in front of ID. A missing or
	 * unreadable file prints a message and returns null, which callers must expect.
	 */
	Image add(String ID) {
		try {
			String s = "/" + ID;
			return Image.createImage(s);
		} catch (Exception e) {
			System.out.println("object not come " + e);
			return null;
		}
	}

	/**
	 * Returns img transformed by a Sprite transform constant such as TRANS_MIRROR, or null if the
	 * transform throws.
	 */
	Image addRotate(Image img, int Rotate) {
		try {
			return Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), Rotate);
		} catch (Exception e) {
			return null;
		}
	}

	boolean HandleMenu(int event, int x, int y) {

		return true;
	}

	/**
	 * On release the key gets the same rewrite as in keyPressed and is stored in root.keyValue,
	 * but only the play screen passes the release on.
	 */
	protected void keyReleased(int key) {
		int gameKey = this.getGameAction(key);
		boolean keyChanged = false;



		// The rewrite runs only when none of the digit keys 0 to 9 has a game action; raw codes
		// 106, 117, 109 and the M.key_ letters then become pound, star and digit codes.
		if ((this.getGameAction(Canvas.KEY_NUM0) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM1) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM2) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM3) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM4) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM5) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM6) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM7) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM8) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM9) == 0) ) {
			// QWERTY keys
			if (key == 106) {
				key = Canvas.KEY_POUND;
				keyChanged = true;
			}
			if (key == 117 && !keyChanged) {
				key = Canvas.KEY_STAR;
				keyChanged = true;
			}

			if (key == 109 && !keyChanged) {
				key = Canvas.KEY_NUM0;
				keyChanged = true;
			}

			if (key == M.key_R && !keyChanged) {
				key = Canvas.KEY_NUM1;
				keyChanged = true;
			}
			if (key == M.key_T && !keyChanged) {
				key = Canvas.KEY_NUM2;
				keyChanged = true;
			}

			if (key == M.key_Y && !keyChanged) {
				key = Canvas.KEY_NUM3;
				keyChanged = true;
			}

			if (key == M.key_F && !keyChanged) {
				key = Canvas.KEY_NUM4;
				keyChanged = true;
			}
			if (key == M.key_G && !keyChanged) {
				key = Canvas.KEY_NUM5;
				keyChanged = true;
			}

			if (key == M.key_H && !keyChanged) {
				key = Canvas.KEY_NUM6;
				keyChanged = true;
			}

			if (key == M.key_V && !keyChanged) {
				key = Canvas.KEY_NUM7;
				keyChanged = true;
			}

			if (key == M.key_B && !keyChanged) {
				key = Canvas.KEY_NUM8;
				keyChanged = true;
			}
			if (key == M.key_N && !keyChanged) {
				key = Canvas.KEY_NUM9;
				keyChanged = true;
			}
		}

		root.keyValue = key;
		
		switch (M.GameScreen) {
		case M.GamePlay: {
			// Only the in-game screen 7 reacts to key release, and it goes to HandleGamekeyReleased.
			// Press and repeat use HandleGamekey and HandleGamekeyRepeated instead.
			root.HandleGamekeyReleased(key, gameKey);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Repeats get the same rewrite and reach root only during play, through HandleGamekeyRepeated.
	 */
	protected void keyRepeated(int key) {
		int gameKey = this.getGameAction(key);
		boolean keyChanged = false;



		if ((this.getGameAction(Canvas.KEY_NUM0) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM1) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM2) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM3) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM4) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM5) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM6) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM7) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM8) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM9) == 0) ) {
			// QWERTY keys
			if (key == 106) {
				key = Canvas.KEY_POUND;
				keyChanged = true;
			}
			if (key == 117 && !keyChanged) {
				key = Canvas.KEY_STAR;
				keyChanged = true;
			}

			if (key == 109 && !keyChanged) {
				key = Canvas.KEY_NUM0;
				keyChanged = true;
			}

			if (key == M.key_R && !keyChanged) {
				key = Canvas.KEY_NUM1;
				keyChanged = true;
			}
			if (key == M.key_T && !keyChanged) {
				key = Canvas.KEY_NUM2;
				keyChanged = true;
			}

			if (key == M.key_Y && !keyChanged) {
				key = Canvas.KEY_NUM3;
				keyChanged = true;
			}

			if (key == M.key_F && !keyChanged) {
				key = Canvas.KEY_NUM4;
				keyChanged = true;
			}
			if (key == M.key_G && !keyChanged) {
				key = Canvas.KEY_NUM5;
				keyChanged = true;
			}

			if (key == M.key_H && !keyChanged) {
				key = Canvas.KEY_NUM6;
				keyChanged = true;
			}

			if (key == M.key_V && !keyChanged) {
				key = Canvas.KEY_NUM7;
				keyChanged = true;
			}

			if (key == M.key_B && !keyChanged) {
				key = Canvas.KEY_NUM8;
				keyChanged = true;
			}
			if (key == M.key_N && !keyChanged) {
				key = Canvas.KEY_NUM9;
				keyChanged = true;
			}
		}
		root.keyValue = key;

		switch (M.GameScreen) {
		case M.GamePlay: {
			root.HandleGamekeyRepeated(key, gameKey);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Rewrites the key, stores it in root.keyValue, dispatches it to the handler for the current
	 * screen, then applies the soft-key shortcuts. Because the screen handler runs first, a
	 * handler that changes M.GameScreen makes the soft-key switches below act on the new screen.
	 */
	protected void keyPressed(int key) {
		int gameKey = this.getGameAction(key);
		boolean keyChanged = false;



		// getGameAction returns 0 for a key with no game action, so this test passes only when no
		// digit key carries one.
		if ((this.getGameAction(Canvas.KEY_NUM0) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM1) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM2) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM3) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM4) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM5) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM6) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM7) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM8) == 0)
				&& (this.getGameAction(Canvas.KEY_NUM9) == 0)) {
			// QWERTY keys
			// At most one rewrite applies per event. keyChanged skips the remaining tests once a
			// code has been replaced.
			if (key == 106) {
				key = Canvas.KEY_POUND;
				keyChanged = true;
			}
			if (key == 117 && !keyChanged) {
				key = Canvas.KEY_STAR;
				keyChanged = true;
			}

			if (key == 109 && !keyChanged) {
				key = Canvas.KEY_NUM0;
				keyChanged = true;
			}

			if (key == M.key_R && !keyChanged) {
				key = Canvas.KEY_NUM1;
				keyChanged = true;
			}
			if (key == M.key_T && !keyChanged) {
				key = Canvas.KEY_NUM2;
				keyChanged = true;
			}

			if (key == M.key_Y && !keyChanged) {
				key = Canvas.KEY_NUM3;
				keyChanged = true;
			}

			if (key == M.key_F && !keyChanged) {
				key = Canvas.KEY_NUM4;
				keyChanged = true;
			}
			if (key == M.key_G && !keyChanged) {
				key = Canvas.KEY_NUM5;
				keyChanged = true;
			}

			if (key == M.key_H && !keyChanged) {
				key = Canvas.KEY_NUM6;
				keyChanged = true;
			}

			if (key == M.key_V && !keyChanged) {
				key = Canvas.KEY_NUM7;
				keyChanged = true;
			}

			if (key == M.key_B && !keyChanged) {
				key = Canvas.KEY_NUM8;
				keyChanged = true;
			}
			if (key == M.key_N && !keyChanged) {
				key = Canvas.KEY_NUM9;
				keyChanged = true;
			}
		}
		// root.keyValue holds the rewritten code, not the raw one.
		root.keyValue = key;

		switch (M.GameScreen) {
		case M.GameLevSel: {
			root.HandleLevelKey(key, gameKey);
			break;
		}
		case M.GameMenu:
		case M.Gameoption: {
			root.HandleMenuKey(key, gameKey);
			break;
		}
		case M.GamePlay: {
			// Marks that a key has been pressed during play before the game handler runs.
			keycheck = false;
			root.HandleGamekey(key, gameKey);
			break;
		}
		case M.GameOver: {
			root.gameoverkey(key, gameKey);
			break;
		}
		case M.GameComplete: {
			root.Gamecompletekey(key, gameKey);
			break;
		}
		case M.GameWin: {
			root.gamewinkey(key, gameKey);
			break;
		}
		case M.GamePause: {
			root.pausekeyhandle(key, gameKey);
			break;
		}
		default:
			break;
		}

		// Help and about return to options; level select, high scores and options return to the
		// menu; Going2GameOver returns to level select with StartCnt reset; play stops the music
		// and pauses; Going2GameWin returns to level select with root.LevSel cleared.
		if (key == -7)// right soft key
		{
			switch (M.GameScreen) {
			case M.GameHelp:
			case M.GameAbtUs: {
				M.GameScreen = M.Gameoption;
				mMenuSel = 1;
				break;

			}
			case M.GameLevSel:
			case M.GameHighScore:
			case M.Gameoption: {
				M.GameScreen = M.GameMenu;
				mMenuSel = 1;
				break;
			}

			case M.Going2GameOver: {
				M.GameScreen = M.GameLevSel;
				StartCnt = 0;
				break;
			}

			case M.GamePlay: {
				mMenuSel = 1;

				BgStop();
				M.GameScreen = M.GamePause;
				break;
			}

			case M.Going2GameWin: {
				mMenuSel = 0;
				M.GameScreen = M.GameLevSel;
				root.LevSel = 0;
				break;
			}

			default:
				break;
			}

		}

		// During play this toggles M.setValue. When it becomes true, sound is set to 0 before
		// BgSound, because BgSound plays only while sound is 0. When it becomes false, the music
		// stops and sound becomes 1, so later effects are stopped instead of played. On
		// Going2GameWin it advances one level and calls GameReset to rebuild the layout, but only
		// below level 30.
		if (key == -6)// left soft key
		{
			switch (M.GameScreen) {
			case M.GamePlay: {
				M.setValue = !M.setValue;
				if (M.setValue) {
					sound = 0;
					BgSound();
				} else {
					BgStop();
					sound = 1;
				}
				break;
			}
			case M.Going2GameWin: {
				if (mLevel < 30) {
					mLevel++;
					M.GameScreen = M.GameStart;
					GameReset();
				}
				break;
			}
			default:
				break;

			}
		}

		if (key == Canvas.KEY_STAR) // * key
		{
		
			switch (M.GameScreen) {
			default:
				break;
			}
		}

	}

	/**
	 * Nearest-neighbour resize to width by height, keeping alpha. Output row y reads source row
	 * (y*srch)/height, and column x reads (x*srcw)/width. Shrinking 80x80 to 40x40, output pixel
	 * (5, 7) copies source pixel (10, 14). Enlarging repeats source pixels. Both sizes must be
	 * positive for createRGBImage.
	 */
	public static Image scale(Image src, int width, int height) {
		int scanline = src.getWidth();

		int srcw = src.getWidth();
		int srch = src.getHeight();
		int[] buf = new int[srcw * srch];

		src.getRGB(buf, 0, scanline, 0, 0, srcw, srch);
		int buf2[] = new int[width * height];
		for (int y = 0; y < height; y++) {
			int c1 = y * width;
			// The division happens before the multiply by scanline, so the offset always lands at
			// the start of a whole source row.
			int c2 = (y * srch) / height * scanline;

			for (int x = 0; x < width; x++) {
				buf2[c1 + x] = buf[c2 + (x * srcw / width)];

			}

		}

		Image img = Image.createRGBImage(buf2, width, height, true);

		return img;
	}

	/**
	 * Resizes by the given ratios with integer stepping instead of dividing per pixel. Within a
	 * row the input advances XD pixels per step, plus one more whenever the remainder sum XE
	 * reaches newWidth, so a row consumes exactly originalWidth pixels. YD then skips the extra
	 * whole rows, and YE adds a row in the same way. Scaling 100x60 by 0.4 and 0.5 gives 40x30:
	 * steps alternate 2 and 3 pixels, and each output row starts 2 input rows down. Both new sizes
	 * must be at least 1, or the divisions throw.
	 */
	public Image rescaleImage(Image original, double XRatio, double YRatio) {
		int originalWidth = original.getWidth();
		int originalHeight = original.getHeight();

		// XRatio and YRatio are the ratios at which the image should be resized
		// It's easy to calculate. For example, if you want to make an image
		// twice as small as the original, set XRatio and YRatio to 0.5
		int newWidth = (int) (XRatio * originalWidth);
		int newHeight = (int) (YRatio * originalHeight);

		int[] rawInput = new int[originalHeight * originalWidth];
		original.getRGB(rawInput, 0, originalWidth, 0, 0, originalWidth,
				originalHeight);

		int[] rawOutput = new int[newWidth * newHeight];

		// YD compensates for the x loop by subtracting the width back out
		int YD = (originalHeight / newHeight) * originalWidth - originalWidth;
		int YR = originalHeight % newHeight; // special compensation for y
		int XD = originalWidth / newWidth;
		int XR = originalWidth % newWidth; // special compensation for x
		int outOffset = 0;
		int inOffset = 0;
		int XE = 0;
		int YE = 0;

		// With ratios above 1, XD is 0 and YD is minus originalWidth, so pixels and rows repeat
		// until the remainders carry.
		for (int y = newHeight; y > 0; y--) {
			XE = 0;
			for (int x = newWidth; x > 0; x--) {
				rawOutput[outOffset++] = rawInput[inOffset];
				inOffset += XD;
				// compensate for the width
				XE += XR;
				if (XE >= newWidth) {
					XE -= newWidth;
					inOffset++;
				}
			}
			inOffset += YD;
			// compensate for the height
			YE += YR;
			if (YE >= newHeight) {
				YE -= newHeight;
				inOffset += originalWidth;
			}
		}

		return Image.createRGBImage(rawOutput, newWidth, newHeight, true);

	}

	public void moregames(String str) {
	}

	/**
	 * Rotates src by angle degrees about its centre into an image of the same size, keeping alpha.
	 * Each output pixel is mapped back to a source pixel using sine and cosine times 256, and the
	 * products are shifted right by 8. Source coordinates outside the image are clamped to the
	 * nearest edge, so uncovered corners repeat border pixels, and content rotated past the bounds
	 * is cut off. At 90 degrees isa is 256 and ica is 0, so the output pixel 3 columns right of
	 * centre reads the source pixel 3 rows above centre.
	 */
	public Image rotateImage(Image src, float angle) {
		int sw = src.getWidth();
		int sh = src.getHeight();
		int[] srcData = new int[(sw * sh)];
		src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
		int[] dstData = new int[(sw * sh)];
		double rads = (angle * Math.PI / 180.0);

		// The sin and cos are pre-calculated here - otherwise they would be
		// re-determined
		// for each pixel - very time consuming
		float sa = (float) Math.sin(rads);
		float ca = (float) Math.cos(rads);
		// Using integer values here speeds up the inner routine
		int isa = (int) (sa * 256);
		int ica = (int) (ca * 256);

		// Move the origin of rotation to the centre of the output
		int my = -(sh >> 1);
		for (int y = 0; y < sh; y++) {
			int mx = -(sw >> 1);
			for (int x = 0; x < sw; x++) {
				// Determine the coordinate in the input image
				// corresponding to this pixel in the output image
				// Again - integer arithmetic is much faster than floats
				int srcx = (mx * ica + my * isa) >> 8;
				int srcy = (-mx * isa + my * ica) >> 8;
				// Shift the origin of rotation back to the top-left of the
				// original image
				srcx += sw >> 1;
				srcy += sh >> 1;

				if (srcx < 0) {
					srcx = 0;
				}

				if (srcy < 0) {
					srcy = 0;
				}

				if (srcx > sw - 1) {
					srcx = sw - 1;
				}

				if (srcy > sh - 1) {
					srcy = sh - 1;
				}
				dstData[x + y * sw] = srcData[srcx + srcy * sw];
				mx++;
			}
			my++;
		}
		return Image.createRGBImage(dstData, sw, sh, true);
	}

}
