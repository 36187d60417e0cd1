package JalviRix;

import static JalviRix.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * One test for each job the game offers, driven through its canvas as the host drives it.
 */
public class JobsTest
{
	@Test
	public void startShowsLogoThenSplashThenMenu() throws Exception
	{
		start(true);
		assertEquals(M.GameLogo, M.GameScreen);
		screen(M.GameSplash);
		screen(M.GameMenu);
		assertTrue(VservManager.startMainApp);
	}

	@Test
	public void throwByTouchKillsTheOpponentAndScores() throws Exception
	{
		menu(true);
		playLevel(1);
		throwAt(268, 154);
		waitFor(() -> game.Opp[0].isKill > 0);
		assertEquals(500, game.mScore);
	}
}
