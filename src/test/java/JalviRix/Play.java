package JalviRix;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet JalviRix_2 in MicroEmulator's headless host, as a 320x240 device with its
 * record stores in memory, and hands each test step to the host's event thread, the thread that
 * paints the game's frames, so that a step never falls in the middle of a frame.
 */
class Play
{
	static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	static Main game;

	/**
	 * Starts the MIDlet anew and waits for its canvas: the first time as the host starts it, later
	 * as the emulator's launcher restarts it. With firstRun, the record stores are emptied first.
	 */
	static Main start(boolean firstRun) throws Exception
	{
		Main old = game;
		if (MIDletBridge.getMicroEmulator() == null)
		{
			Headless.main(new String[] { "--rms", "memory", "--resizableDevice", "320", "240", "--appclassloader",
					"system", "JalviRix.JalviRix_2" });
		} else
		{
			if (firstRun)
			{
				String[] stores = RecordStore.listRecordStores();
				for (int i = 0; stores != null && i < stores.length; i++)
				{
					RecordStore.deleteRecordStore(stores[i]);
				}
			}
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		waitFor(() -> current() instanceof Main && current() != old);
		game = (Main) current();
		return game;
	}

	/** Starts the MIDlet and goes past the logo and splash to the main menu. */
	static Main menu(boolean firstRun) throws Exception
	{
		start(firstRun);
		step(() -> M.GameScreen = M.GameMenu);
		return game;
	}

	static Displayable current()
	{
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	/** Runs r on the host's event thread, between two frames, and waits for it. */
	static void step(Runnable r) throws InterruptedException
	{
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(game.mid).callSerially(() -> {
			try
			{
				r.run();
			} finally
			{
				done.countDown();
			}
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	static void screen(int screen) throws InterruptedException
	{
		waitFor(() -> M.GameScreen == screen);
	}

	static void touch(int x, int y) throws InterruptedException
	{
		step(() -> {
			game.pointerPressed(x, y);
			game.pointerReleased(x, y);
		});
	}

	static void key(int key) throws InterruptedException
	{
		step(() -> {
			game.keyPressed(key);
			game.keyReleased(key);
		});
	}

	/**
	 * Unlocks levels up to n in the record store, and starts level n from the level-select screen
	 * by touch, then waits out the scroll over the level.
	 */
	static void playLevel(int n) throws Exception
	{
		step(() -> {
			if (game.db.READ_LEVEL() < n)
			{
				game.db.Updat_Level("" + n);
			}
			M.GameScreen = M.GameLevSel;
		});
		for (int page = 0; page < (n - 1) / 10; page++)
		{
			key('2');
		}
		int i = (n - 1) % 10;
		if (i < 4)
		{
			touch(48 + 78 * i, 87);
		} else
		{
			touch(80 + 78 * ((i - 4) % 3), (i < 7) ? 144 : 204);
		}
		screen(M.GamePlay);
		waitFor(() -> game.mBack1X == 0 && !game.isOppChance);
	}

	/** Aims by touch at x, y and lets go, which throws. */
	static void throwAt(int x, int y) throws InterruptedException
	{
		step(() -> {
			game.pointerPressed(x, y);
			game.pointerDragged(x, y);
			game.pointerReleased(x, y);
		});
	}
}
