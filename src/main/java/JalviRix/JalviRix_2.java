/*
 * Routes the platform's start and pause calls either to an ad-manager stage or to the game,
 * depending on the static VservManager.startMainApp flag. On the first start it fills a
 * configuration Hashtable, passes it with this MIDlet to a VservManager and calls showAtStart.
 * Once that flag is set, startApp creates the Main canvas, shows it and runs it on its own thread.
 * Pausing only moves the shared M.GameScreen from play to pause.
 */
package JalviRix;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class JalviRix_2 extends MIDlet {
    
    Main game;
    public boolean gamestart;    
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isStartInstanceRunning;

    // Creates and starts the game on first call
    public void startMainApp() {
        try {
            // The gamestart flag stops a second Main and thread from being made when startApp runs
            // again after a pause.
            if (gamestart == false) {
                game = new Main(this);
                Display.getDisplay(this).setCurrent(game);
                this.gamestart = true;
                // Main is both the shown Displayable and the Runnable, so the game loop runs apart
                // from the lifecycle thread.
                Thread gameThread = new Thread(game);
                gameThread.start();
            } else if (M.GameScreen == M.GamePause) {
            }
        } catch (Exception e) {
        }
    }

    protected void pauseMainApp() {
        try {
            if (M.GameScreen == M.GamePlay) {
                M.GameScreen = M.GamePause;
            }
        } catch (Exception e) {
        }
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
        if (!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();
    }
    
    public void constructorMainApp() {
    }
    

    protected void startApp() {
        if (VservManager.startMainApp) {
            startMainApp();
            return;
        } else if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;

        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");
        VservManager vservMgr = new VservManager(this, configHashTable);
        vservMgr.showAtStart();
    }
}
