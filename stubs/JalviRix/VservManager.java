package JalviRix;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK, which no registry serves. It shows no ad: the start hands straight
 * back to the MIDlet's startApp, and the end closes the MIDlet.
 */
public class VservManager
{
	static boolean startMainApp;

	MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config)
	{
		this.midlet = midlet;
	}

	public void showAtStart()
	{
		startMainApp = true;
		((JalviRix_2) midlet).startApp();
	}

	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
