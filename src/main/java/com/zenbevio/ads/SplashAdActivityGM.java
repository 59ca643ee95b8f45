/*
 * Shows a full-screen splash ad through the bytedance msdk mediation SDK. onCreate inflates the
 * container and calls loadSplashAd, which builds the slot, picks one network request at random and
 * starts an asynchronous load. On success it logs bidding details and shows the ad; adListener
 * then reports display events. Load failure, timeout, show failure, dismissal and skip all end in
 * finishSplash, and onDestroy releases the ad. SplashAdStats records each show, and records a
 * failure only while its startTime is positive.
 */
package com.zenbevio.ads;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.adapter.ks.KsNetworkRequestInfo;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.smg.bbjjy.hddzmnq.mmy.R;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SplashAdActivityGM extends FragmentActivity {

    private FrameLayout splashContainer;
    /**
     * Assigned in loadSplashAd and read by the load callbacks and onDestroy.
     */
    private GMSplashAd splashAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.layout_splash_container);
        loadSplashAd();
    }

    private void loadSplashAd() {
        splashAd = new GMSplashAd(this, "YOUR_GM_SPLASH_AD_UNIT_ID");
        // adListener is a field initializer, so it already exists when onCreate reaches this call.
        splashAd.setAdSplashListener(adListener);
        // Requests a 1080x1920 image with a 2000 ms load timeout; the button and download type
        // codes go to the SDK unchanged.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setTimeOut(2000)
                .setSplashButtonType(1)
                .setDownloadType(0)
                .build();

        // Pick one of the three fallback networks at random for this request
        int rand = new Random().nextInt(100);
        // rand is 0 to 99: 0 to 32 picks Ks, 33 to 65 Gdt and 66 to 99 Pangle, giving 33, 33 and
        // 34 chances in 100. For example, rand 50 selects Gdt.
        GMNetworkRequestInfo info;
        if (rand < 33) {
            info = new KsNetworkRequestInfo("YOUR_KS_APP_ID", "YOUR_KS_SPLASH_ID");
        } else if (rand < 66) {
            info = new GdtNetworkRequestInfo("YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_ID");
        } else {
            info = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SPLASH_ID");
        }

        // The load runs asynchronously; its outcome arrives through the three callbacks of this
        // anonymous object.
        splashAd.loadAd(adSlot, info, new GMSplashAdLoadCallback() {

            @Override
            public void onSplashAdLoadSuccess() {
                // The success path logs three views before showing the ad: every bidding tier, the
                // single best eCPM, and the whole cache pool. A null list or null best entry is
                // skipped.
                if (splashAd != null) {
                    List<GMAdEcpmInfo> list = splashAd.getMultiBiddingEcpm();
                    if (list != null) {
                        Iterator<GMAdEcpmInfo> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            GMAdEcpmInfo item = iterator.next();
                            Log.e("SMGAdSplashAdActivity", "多阶+client相关信息 " + "AdNetworkPlatformId"
                                    + item.getAdNetworkPlatformId() + "  AdNetworkRitId:" + item.getAdNetworkRitId()
                                    + "  ReqBiddingType:" + item.getReqBiddingType() + "  PreEcpm:" + item.getPreEcpm()
                                    + "  LevelTag:" + item.getLevelTag() + "  ErrorMsg:" + item.getErrorMsg());
                        }
                    }

                    GMAdEcpmInfo bestEcpm = splashAd.getBestEcpm();
                    if (bestEcpm != null) {
                        Log.e("SMGAdSplashAdActivity", "***实时填充/缓存池中价格最优的代码位信息*** " + "AdNetworkPlatformId"
                                + bestEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId()
                                + "  ReqBiddingType:" + bestEcpm.getReqBiddingType() + "  PreEcpm:" + bestEcpm.getPreEcpm()
                                + "  LevelTag:" + bestEcpm.getLevelTag() + "  ErrorMsg:" + bestEcpm.getErrorMsg());
                    }

                    list = splashAd.getCacheList();
                    if (list != null) {
                        Iterator<GMAdEcpmInfo> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            GMAdEcpmInfo item = iterator.next();
                            Log.e("SMGAdSplashAdActivity", "***缓存池的全部信息*** " + "AdNetworkPlatformId"
                                    + item.getAdNetworkPlatformId() + "  AdNetworkRitId:" + item.getAdNetworkRitId()
                                    + "  ReqBiddingType:" + item.getReqBiddingType() + "  PreEcpm:" + item.getPreEcpm()
                                    + "  LevelTag:" + item.getLevelTag() + "  ErrorMsg:" + item.getErrorMsg());
                        }
                    }

                    // The ad is shown only after the logging; from here on, display events go to
                    // adListener.
                    splashAd.showAd(splashContainer);
                    Log.d("SMGAdSplashAdActivity", "adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + splashAd.getAdNetworkRitId()
                                  + "   preEcpm: " + splashAd.getPreEcpm());
                    if (splashAd != null) {
                        Log.d("SMGAdSplashAdActivity", "ad load infos: " + splashAd.getAdLoadInfoList());
                    }
                }
                // Logged even when splashAd is null and nothing was shown.
                Log.d("SMGAdSplashAdActivity", "load splash ad success ");
            }

            // Logs the error and load info, and counts a failure only when SplashAdStats.startTime
            // is positive. It then closes the activity.
            public void onSplashAdLoadFail(AdError adError) {
                Log.d("SMGAdSplashAdActivity", adError.message);
                Log.d("SMGAdSplashAdActivity", "load splash ad error : " + adError.code + ", " + adError.message);
                if (splashAd != null) {
                    Log.d("SMGAdSplashAdActivity", "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                if (SplashAdStats.startTime > 0) {
                    SplashAdStats.recordFail();
                }
                finishSplash();
            }

            // A timeout closes the splash without recording a failure in SplashAdStats.
            public void onAdLoadTimeout() {
                //开屏广告加载超时回调
                finishSplash();
            }
        });
    }

    /**
     * Registered on splashAd in loadSplashAd before loading. It reports display results after
     * showAd.
     */
    TTSplashAdListener adListener = new TTSplashAdListener() {

        @Override
        public void onAdShow() {
            //开屏广告展示后的回调
            Log.d("SMGAdSplashAdActivity", "onAdShow");
            // A show is always counted, without the startTime check that guards the failure paths.
            SplashAdStats.recordShow(1);
        }

        @Override
        public void onAdShowFail(AdError adError) {
            //开屏广告展示失败时回调
            Log.d("SMGAdSplashAdActivity", "onAdShowFail");
            if (SplashAdStats.startTime > 0) {
                SplashAdStats.recordFail();
            }
            // Closing here keeps the user from staying on an empty splash container when the ad
            // cannot be displayed.
            finishSplash();
        }

        @Override
        public void onAdClicked() {
            //开屏广告展示点击时回调
            Log.d("SMGAdSplashAdActivity", "onAdClicked");
        }

        @Override
        public void onAdDismiss() {
            //开屏广告结束倒计时或者用户主动点击关闭时回调
            Log.d("SMGAdSplashAdActivity", "onAdDismiss");
            finishSplash();
        }

        @Override
        public void onAdSkip() {
            //开屏广告点击跳过按钮时回调
            Log.d("SMGAdSplashAdActivity", "onAdSkip");
            finishSplash();
        }
    };

    /**
     * Every exit path of the splash passes through this one method, which only calls finish.
     */
    private void finishSplash() {
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        // splashAd stays null if the activity is destroyed before loadSplashAd assigns it.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed so the key cannot leave the splash; all other keys
        // get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
