/*
 * Connects a Unity game to an ad library through one headless fragment, created lazily on Unity's
 * current activity. Init stores the activity and the name of the Unity object to notify. ShowAd
 * acts only after IsAdReady has set adState to 1.
 */
package com.syrara.ad;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import com.zenbevio.ads.Ads;
import com.unity3d.player.UnityPlayer;

public class AdManager extends Fragment
{

	private static AdManager Instance = null;
	private String gameObjectName = "[AdManager]";
	public Activity mActivity;
	private static final String TAG = "SMGAdManager";
	private int adState;

	public static AdManager GetInstance()
	{
		if (Instance == null)
		{
			Instance = new AdManager();
			// Adding the fragment under TAG attaches it to the activity so onCreate runs.
			UnityPlayer.currentActivity.getFragmentManager().beginTransaction().add(Instance, TAG).commit();
		}
		return Instance;
	}

	public static void Log(String msg)
	{
		Log.d(TAG, "Android Log: " + msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation.
		setRetainInstance(true);
		Log.d(TAG, "AdManager onCreate ");
	}

	public void Init(String name)
	{
		mActivity = UnityPlayer.currentActivity;
		gameObjectName = name;
	}

	public void LoadAd(String zoneId)
	{
		Log.d(TAG, "LoadAd " + zoneId);
	}

	public static boolean IsReady(String zoneId)
	{
		Log.d(TAG, "IsReady " + zoneId);
		return Instance.IsAdReady(zoneId);
	}

	public boolean IsAdReady(String zoneId)
	{
		Log.d(TAG, "IsAdReady " + zoneId);
		adState = 1;
		return true;
	}

	public void ShowAd(String zoneId)
	{
		Log.d(TAG, "ShowAd: " + zoneId + " -- adState: " + adState);
		if (adState == 1)
		{
			showAdByType(zoneId);
		}
	}

	private void showAdByType(String zoneId)
	{
		// Banner returns early, so only video and interstitial zones call UnityHandler; any other
		// name, such as "Level1", goes to showInterstitial unchanged.
		if (zoneId.equals("Banner"))
		{
			Ads.displayBanner();
			return;
		}
		else if (zoneId.equals("RewardVideo"))
		{
			Ads.showRewardVideo();
		}
		else
		{
			Ads.showInterstitial(zoneId);
		}
		UnityHandler();
	}

	public void UnityHandler()
	{
		Log.d(TAG, "UnityHandler");
		// Sends an empty message to AdHandler on the object set by Init, or on "[AdManager]" by
		// default.
		UnityPlayer.UnitySendMessage(Instance.gameObjectName, "AdHandler", "");
	}

	public void CloseBanner()
	{
		Log.d(TAG, "CloseBanner");
	}
}
