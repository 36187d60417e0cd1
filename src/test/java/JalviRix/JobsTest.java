/*
 * Each test starts the MIDlet through Play, mostly with emptied record stores, then drives the
 * canvas by key and touch and checks the screen state, score, sound or stores that result. Keys
 * and touches run on the event thread between frames, while waits poll until a condition holds.
 */
package JalviRix;

import static JalviRix.Play.*;
import static org.junit.Assert.*;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * One test for each job the game offers, driven through its canvas as the host drives it.
 */
public class JobsTest
{
	@Test
	public void startShowsLogoThenSplashThenMenu() throws Exception
	{
		// With a first run the first canvas is expected on the logo screen; splash and menu then
		// follow with no input.
		start(true);
		assertEquals(M.GameLogo, M.GameScreen);
		screen(M.GameSplash);
		screen(M.GameMenu);
	}

	@Test
	public void mainMenuOpensLevelsOptionsAndScores() throws Exception
	{
		menu(true);
		touch(216, 78);
		assertEquals(M.GameLevSel, M.GameScreen);
		key(SOFT_RIGHT);
		key(DOWN);
		key(FIRE);
		assertEquals(M.Gameoption, M.GameScreen);
		key(SOFT_RIGHT);
		touch(216, 150);
		assertEquals(M.GameHighScore, M.GameScreen);
	}

	@Test
	public void optionsMenuOpensHelpAndAboutAndGoesBack() throws Exception
	{
		menu(true);
		touch(216, 114);
		touch(208, 102);
		assertEquals(M.GameHelp, M.GameScreen);
		key(SOFT_RIGHT);
		touch(208, 144);
		assertEquals(M.GameAbtUs, M.GameScreen);
		key(SOFT_RIGHT);
		touch(300, 216);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void helpAndAboutGoBackToOptions() throws Exception
	{
		menu(true);
		step(() -> M.GameScreen = M.GameHelp);
		// Help is set directly and painted once on an offscreen 320x240 image before it takes a
		// touch.
		step(() -> game.paint(Image.createImage(320, 240).getGraphics()));
		touch(300, 216);
		assertEquals(M.Gameoption, M.GameScreen);
		key(DOWN);
		key(DOWN);
		key(FIRE);
		assertEquals(M.GameAbtUs, M.GameScreen);
		key(SOFT_RIGHT);
		assertEquals(M.Gameoption, M.GameScreen);
	}

	@Test
	public void highScoresShowTheStoredTable() throws Exception
	{
		menu(true);
		// Slots 1 to 5 get 900, 800, 700, 600 and 500, which the high-score screen is expected to
		// copy in order once painted.
		step(() -> {
			for (int slot = 1; slot <= 5; slot++)
			{
				game.db.Updat_Score(1000 - 100 * slot, slot);
			}
		});
		touch(216, 150);
		step(() -> game.paint(Image.createImage(320, 240).getGraphics()));
		assertArrayEquals(new int[] { 900, 800, 700, 600, 500 }, java.util.Arrays.copyOf(game.root.array, 5));
		touch(300, 216);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void levelSelectStartsOnlyUnlockedLevels() throws Exception
	{
		menu(true);
		touch(216, 78);
		key('6');
		key('5');
		// In the top row level n sits at x 48 + 78(n - 1), so 126, 87 is level 2, which a first
		// run has not unlocked.
		touch(126, 87);
		assertEquals("level 2 is locked", M.GameLevSel, M.GameScreen);
		touch(48, 87);
		assertEquals(M.GameStart, M.GameScreen);
		assertEquals(1, game.mLevel);
	}

	@Test
	public void throwByTouchKillsTheOpponentAndScores() throws Exception
	{
		menu(true);
		playLevel(1);
		// From the level 1 start this aim kills the first opponent in one throw, worth 500.
		throwAt(268, 154);
		waitFor(() -> game.Opp[0].isKill > 0);
		assertEquals(500, game.mScore);
	}

	@Test
	public void soundTurnsOffAndOnInPlay() throws Exception
	{
		menu(true);
		playLevel(1);
		touch(128, 206);
		assertEquals(1, game.sound);
		key('*');
		assertEquals(0, game.sound);
		key(SOFT_LEFT);
		assertEquals(1, game.sound);
		assertFalse(M.setValue);
		int[] state = new int[1];
		// The press and the player-state read share one step, so no frame runs between them.
		step(() -> {
			game.keyPressed(SOFT_LEFT);
			game.keyReleased(SOFT_LEFT);
			state[0] = game.mPlayer[0].getState();
		});
		assertEquals(0, game.sound);
		assertEquals(Player.STARTED, state[0]);
	}

	@Test
	public void pauseAndContinue() throws Exception
	{
		menu(true);
		playLevel(1);
		touch(192, 206);
		assertEquals(M.GamePause, M.GameScreen);
		touch(208, 170);
		assertEquals(M.GamePlay, M.GameScreen);
		key('#');
		key(RIGHT);
		key(FIRE);
		assertEquals(M.GamePlay, M.GameScreen);
		MIDletBridge.getMIDletAccess(game.mid).pauseApp();
		assertEquals(M.GamePause, M.GameScreen);
		touch(112, 170);
		assertEquals(M.GameLevSel, M.GameScreen);
	}

	@Test
	public void winningALevelUnlocksAndPlaysTheNext() throws Exception
	{
		menu(true);
		playLevel(1);
		throwAt(268, 154);
		screen(M.GameWin);
		// The win raises the stored unlock to 2, and 240, 183 on the win screen starts it.
		assertEquals(2, game.db.READ_LEVEL());
		touch(240, 183);
		assertEquals(M.GameStart, M.GameScreen);
		assertEquals(2, game.mLevel);
	}

	@Test
	public void gameOverThenReplayBringsEveryoneBack() throws Exception
	{
		menu(true);
		playLevel(1);
		step(() -> {
			// The opponent's strongest throw at its lowest angle lands on the player.
			game.OppSpeed = game.SpeedLimit;
			game.mRand = new Random()
			{
				public int nextInt(int bound)
				{
					return 0;
				}
			};
		});
		// This low aim misses, handing the turn to the fixed opponent throw.
		throwAt(100, 190);
		screen(M.GameOver);
		assertEquals(0, game.mScore);
		touch(208, 183);
		assertEquals(M.GameStart, M.GameScreen);
		assertEquals(0, game.player[0].isKill);
		assertEquals(0, game.Opp[0].isKill);
	}

	@Test
	public void clearingLevel30CompletesTheGame() throws Exception
	{
		menu(true);
		// Level 30 takes (30 - 1) / 10 = 2 page presses, then a touch at place 9: 80 + 78 * ((9 -
		// 4) % 3) = 236, y 204.
		playLevel(30);
		throwAt(262, 89);
		screen(M.GameComplete);
		touch(160, 183);
		assertEquals(M.GameLevSel, M.GameScreen);
	}

	@Test
	public void progressIsThereAfterARestart() throws Exception
	{
		menu(true);
		playLevel(1);
		throwAt(268, 154);
		screen(M.GameWin);
		// The restart keeps the stores, so the unlock and score slot come from storage.
		menu(false);
		assertEquals(2, game.UnlockNo);
		assertEquals(500, game.db.READ_Score(1));
	}

	@Test
	public void exitEndsTheMIDlet() throws Exception
	{
		menu(true);
		touch(216, 186);
		// Exit ends the MIDlet, so the host's current MIDlet is no longer the one started.
		assertNotSame(game.mid, MIDletBridge.getCurrentMIDlet());
	}
}
