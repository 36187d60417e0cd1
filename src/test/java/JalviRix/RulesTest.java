/*
 * Each test plays through the real canvas via Play and checks one rule against game fields or the
 * record stores: the turn passing on a miss, unlocks that never go down, level layouts, insertion
 * into the score table, how often it is written, level paging and keypad input.
 */
package JalviRix;

import static JalviRix.Play.*;
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * The rules that the jobs rest on: turns, scoring, level layouts, unlocking, the high-score table,
 * paging and keys.
 */
public class RulesTest
{
	@Test
	public void aMissHandsTheTurnToTheOpponentAndBackAndEachThrowCostsFifty() throws Exception
	{
		menu(true);
		playLevel(1);
		throwAt(100, 190);
		// The opponent's turn shows as setnewHit at 1 with the ball moving left; the next wait is
		// for the turn to come back.
		waitFor(() -> game.setnewHit == 1 && game.sBall[0].vx < 0);
		waitFor(() -> game.setnewHit == 0 && !game.isOppChance);
		assertEquals(0, game.player[0].isKill);
		throwAt(268, 154);
		waitFor(() -> game.Opp[0].isKill > 0);
		// A first-throw kill scores 500, so a kill after one miss leaves 450.
		assertEquals(450, game.mScore);
	}

	@Test
	public void winningALowerLevelKeepsTheHigherUnlock() throws Exception
	{
		menu(true);
		step(() -> game.db.Updat_Level("5"));
		playLevel(1);
		throwAt(268, 154);
		screen(M.GameWin);
		assertEquals(5, game.db.READ_LEVEL());
	}

	@Test
	public void eachOpponentOfALevelStandsInTheRow() throws Exception
	{
		menu(true);
		playLevel(16);
		// The three opponents of level 16 stand evenly spaced: Opp[2].x - Opp[1].x equals Opp[1].x
		// - Opp[0].x.
		assertEquals(2 * game.Opp[1].x - game.Opp[0].x, game.Opp[2].x, 0);
	}

	@Test
	public void aLevelTouchedInTheLowerRowsStartsWithNoScore() throws Exception
	{
		menu(true);
		step(() -> game.db.Updat_Level("5"));
		playLevel(1);
		throwAt(268, 154);
		screen(M.GameWin);
		touch(80, 183);
		assertEquals(M.GameLevSel, M.GameScreen);
		// The first lower-row place, i = 4, is at 80, 144, which is level 5.
		touch(80, 144);
		assertEquals(5, game.mLevel);
		assertEquals(0, game.mScore);
	}

	@Test
	public void aNewScoreTakesItsPlaceInTheTable() throws Exception
	{
		menu(true);
		step(() -> {
			game.db.Updat_Score(900, 1);
			game.db.Updat_Score(400, 2);
			game.db.Updat_Score(100, 3);
		});
		menu(false);
		playLevel(1);
		throwAt(268, 154);
		screen(M.GameWin);
		int[] table = new int[5];
		for (int slot = 1; slot <= 5; slot++)
		{
			table[slot - 1] = game.db.READ_Score(slot);
		}
		// 500 goes in below 900, 400 and 100 move down one slot, and the 0 in slot 5 drops out.
		assertArrayEquals(new int[] { 900, 500, 400, 100, 0 }, table);
	}

	@Test
	public void aScoreThatKeepsItsPlaceIsNotWrittenAgainEachFrame() throws Exception
	{
		menu(true);
		playLevel(1);
		throwAt(268, 154);
		screen(M.GameWin);
		touch(240, 183);
		screen(M.GamePlay);
		int version = scoreVersion();
		int frame = game.Count4all;
		waitFor(() -> game.Count4all > frame + 10);
		// RecordStore.getVersion changes with each write, so an unchanged version over ten frames
		// shows the same 500 was not written again.
		assertEquals(version, scoreVersion());
		assertEquals(500, game.db.READ_Score(1));
	}

	static int scoreVersion() throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore(database.SCORE, false);
		try
		{
			return rs.getVersion();
		} finally
		{
			rs.closeRecordStore();
		}
	}

	@Test
	public void levelPagesStopAtTheEndsAndLockedLevelsStayShut() throws Exception
	{
		menu(true);
		touch(216, 78);
		// Levels come in three pages of ten: extra presses of 2 stop at page 2, and of 8 at page
		// 0.
		key('2');
		key('2');
		key('2');
		assertEquals(2, game.root.WorldofLevels);
		key('8');
		key('8');
		key('8');
		assertEquals(0, game.root.WorldofLevels);
		touch(315, 130);
		assertEquals(1, game.root.WorldofLevels);
		touch(48, 87);
		assertEquals("level 11 is locked", M.GameLevSel, M.GameScreen);
	}

	@Test
	public void keysAimChargeUpToThirtyAndThrowOnRelease() throws Exception
	{
		menu(true);
		playLevel(1);
		step(() -> {
			game.keyPressed('2');
			game.keyRepeated('2');
			game.keyReleased('2');
		});
		assertTrue("preview dots", game.PathDis > 0);
		step(() -> {
			game.keyPressed('5');
			for (int i = 0; i < 20; i++)
			{
				game.keyRepeated('5');
			}
		});
		// mpower stops at 30 however many repeats follow.
		assertEquals(30, game.mpower);
		step(() -> game.keyReleased('5'));
		// Release throws: the turn passes to the opponent, the ball heads right and no hit is
		// counted.
		assertTrue(game.isOppChance);
		assertTrue(game.sBall[0].vx > 0);
		assertEquals(0, game.HitCount);
	}

	@Test
	public void letterKeysAreNotRewrittenOnAKeypad() throws Exception
	{
		menu(true);
		playLevel(1);
		key('j');
		assertEquals(M.GamePlay, M.GameScreen);
		key('#');
		assertEquals(M.GamePause, M.GameScreen);
	}
}
