package com.zenbevio.ads;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The Unity game's activity.
 */
public class MainActivity extends UnityPlayerActivity {
}
