/*
 * Wraps one draw-video ad from one of several sources, keyed "tt" (feed or template), "ks", "gdt"
 * or "adx", behind the UnionDrawVideoAd interface. Each constructor stores the source key, the ad
 * object, its AdInfo, the slot and the creation time. setInteractionListener does the real setup:
 * it builds or binds the view, then routes each source's show, click, video and download callbacks
 * to the caller's listeners and to AdReporter. render starts playback or the detail-panel
 * animation, getDrawView hands out the built view, and release or destroy tear everything down.
 * playStartTime, remainingMillis and the static videoTimer carry playback timing between
 * callbacks.
 */
package com.lannevel.union.sdk.core;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.bidding.AdPreloadManager;
import com.lannevel.union.sdk.download.AdDownloadTracker;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class UnionDrawVideoAdImpl implements UnionDrawVideoAd {
    /*package*/
    UnionDrawVideoAd.VideoListener videoListener;

    /**
     * The inflated animator that drives the detail panel in render; it is kept so that a later
     * render or release can cancel the running one first.
     */
    private Animator detailAnimator;

    /*package*/
    UnionDrawVideoAd.InteractionListener interactionListener;

    /*package*/
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;

    /*package*/
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * In the shown code it is read only by the scene 1 countdown ticks on the "ks" path, inside a
     * try block that swallows any exception.
     */
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * Holder for the general "tt" feed layout, used when scene is not 1, 2 or 3; render reads it
     * and release sets it to null.
     */
    DrawVideoAdViewHolder viewHolder;

    /**
     * Holder for the "gdt" layout built by createGdtView; the gdt callbacks and countdown write
     * into its views.
     */
    private GDTDrawVideoAdViewHolder gdtViewHolder;

    /**
     * Source key set by the constructor to "tt", "ks", "adx" or "gdt"; every method compares it
     * case-insensitively to choose its branch.
     */
    private String adSource;

    /*package*/
    int scene;

    /**
     * Each constructor sets exactly one of these ad fields, and the others stay null. The null
     * checks that sit next to the adSource tests therefore choose between the feed and template
     * paths, which share the "tt" key.
     */
    private TTDrawFeedAd ttDrawFeedAd;
    private KsDrawAd ksDrawAd;
    private LiquidDrawVideoAd adxDrawAd;

    /*package*/
    AdInfo adInfo;
    /*package*/
    UnionAdSlot adSlot;

    /**
     * Only the "gdt" constructor sets it; resume and destroy forward to it when it is non-null.
     */
    private NativeUnifiedADData gdtAd;

    /**
     * The view built by setInteractionListener for the "tt" feed and "gdt" paths and returned by
     * getDrawView; it stays null until that call and after release.
     */
    private View drawView;

    /**
     * Template-rendered "tt" ad; its view comes from getExpressAdView instead of drawView.
     */
    private TTNativeExpressAd ttExpressAd;

    /**
     * Wall-clock millis at construction; isValid and getCacheTime measure the ad's age from it.
     */
    private long createTime = 0;

    /**
     * 视频广告开始播放时间
     */
    long playStartTime = 0L;

    /**
     * Feed constructor; among the "tt" constructors only this one copies scene from the slot, and
     * scene then chooses the layout in setInteractionListener and render.
     */
    public UnionDrawVideoAdImpl(TTDrawFeedAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        adSource = "tt";
        this.ttDrawFeedAd = ad;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        this.scene = adSlot.getScene();
    }

    /**
     * Template constructor; scene keeps the int default of 0, and the SDK renders the view, so no
     * local layout is built for it.
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        adSource = "tt";
        this.ttExpressAd = ad;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * "ks" constructor; scene is passed in directly, and scene 1 turns on the countdown in the ks
     * playback callbacks.
     */
    public UnionDrawVideoAdImpl(KsDrawAd ad, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        adSource = "ks";
        this.ksDrawAd = ad;
        this.adInfo = adInfo;
        this.scene = scene;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * "adx" constructor; scene is not set, and none of the adx branches read it.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        adSource = "adx";
        this.adxDrawAd = ad;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * "gdt" constructor; scene chooses which views createGdtView shows and how it binds clicks.
     */
    public UnionDrawVideoAdImpl(NativeUnifiedADData ad, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        adSource = "gdt";
        this.gdtAd = ad;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        createTime = System.currentTimeMillis();
    }

    /**
     * Builds the ad view and wires every callback for whichever source holds an ad, so for the
     * "tt" feed and "gdt" paths getDrawView returns null until this has run. Each source branch
     * returns once done, so at most one branch runs per call.
     */
    @Override
    public void setInteractionListener(UnionDrawVideoAd.InteractionListener listener) {
        // After a non-null listener has been stored, later calls return here at once, so views and
        // callbacks are never built a second time; a null first argument leaves the field null and
        // lets a later call proceed.
        if (interactionListener != null) {
            return;
        }
        this.interactionListener = listener;
        // The adx path forwards only render success, and it forwards it to the parameter rather
        // than the field, which is the same object at this point. It then asks the adx ad to
        // render and returns, so none of the tt, gdt or ks setup runs.
        if ("adx".equalsIgnoreCase(adSource)) {
            if (adxDrawAd != null) {
                adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                    @Override
                    public void onAdShow(View drawView, int view_ratio) {

                    }

                    @Override
                    public void onAdClicked(View drawView, int view_ratio) {

                    }

                    @Override
                    public void onRenderSuccess(View drawView, float width, float height) {
                        if (null != listener) {
                            listener.onRenderSuccess(drawView, width, height);
                        }
                    }

                    @Override
                    public void onRenderFail(View drawView, String msg, int code) {

                    }
                });
                adxDrawAd.render();
                return;
            }
        }

        // Holds the inflated layout on the "tt" feed path until it is published as drawView; on
        // the gdt path it holds the view returned by createGdtView.
        View rl_view = null;
        if ("tt".equalsIgnoreCase(adSource)) {
            //头条信息流
            if (null != ttDrawFeedAd) {
                // Scenes 1, 2 and 3 use the compact TT layout in the else branch. Any other value,
                // including the default 0, uses the general layout with head icon, nickname,
                // description and a sliding detail card.
                if (scene != 1 && scene != 2 && scene != 3) {
                    if (null != ttDrawFeedAd) {
                        final Context context = AdUnionTool.getAdTool().getContext();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);

                        // Inflated with a null parent, so the caller attaches the result itself
                        // when it receives it through onRenderSuccess or getDrawView.
                        rl_view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);

                        viewHolder = new DrawVideoAdViewHolder(rl_view);

                        viewHolder.video_layout.setVisibility(View.VISIBLE);

                        // The SDK's own video view; it is inserted into video_layout only after
                        // the text and icons are bound.
                        View feedView = ttDrawFeedAd.getAdView();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);

                        // Glide loads the icon URL into both the head and app icons; without a URL
                        // both icons fall back to the ad logo bitmap.
                        if (null != ttDrawFeedAd.getIcon() && null != ttDrawFeedAd.getIcon().getImageUrl()) {
                            Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_head_icon);
                            Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_app_icon);
                        } else {
                            viewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                            viewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        }

                        // The cover thumbnail is loaded only when the ad supplies a cover URL;
                        // otherwise img_thumb keeps whatever the layout sets.
                        if (null != ttDrawFeedAd.getVideoCoverImage() && null != ttDrawFeedAd.getVideoCoverImage().getImageUrl()) {
                            Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(viewHolder.img_thumb);
                        }

                        viewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());

                        viewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                        viewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                        viewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());

                        // Badge drawable that is drawn inline at the end of the description text
                        // through the span built below.
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                        //需要设置drawable的大小，不然不会显示
                        drawable.setBounds(0, 0, dp2px(context, 28), dp2px(context, 16));
                        //创建图片span
                        ImageSpan imageSpan = new ImageSpan(drawable);
                        //样式字符串
                        SpannableString spannableString = new SpannableString(" ad");
                        //添加span
                        spannableString.setSpan(imageSpan, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The span covers indexes 1 to 3 of " ad", so the two letters are replaced
                        // by the 28 by 16 dp badge and the leading space keeps it apart from the
                        // description; append adds it after the text set just above.
                        viewHolder.tv_desc.append(spannableString);

                        // The container is cleared before the feed view is added, because addView
                        // throws if the child already has a parent.
                        viewHolder.video_layout.removeAllViews();
                        viewHolder.video_layout.addView(feedView);

                        // The SDK duration is in seconds and is scaled to millis, then truncated,
                        // so 15.5 becomes 15500 and serves as the progress bar's maximum.
                        int duration = (int) (ttDrawFeedAd.getVideoDuration() * 1000);

                        viewHolder.pb_ad.setMax(duration);

                        // Tapping close slides the detail card 1000 px to the left over 300 ms;
                        // when that ends, the detail panel slides back to its resting position.
                        viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final DrawVideoAdViewHolder holder = viewHolder;
                                holder.rl_ad_detail_card.animate().translationX(-1000).setDuration(300).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // The panel returns only if the card actually reached
                                        // -1000; a slide that is interrupted, or that render's
                                        // reset has repositioned, leaves the panel where it is.
                                        if (holder.rl_ad_detail_card.getTranslationX() == -1000) {
                                            holder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).start();

                            }
                        });

                        // Starts the text-side action label in the selected state; render toggles
                        // the same state on the button a few seconds into its animation.
                        viewHolder.tv_video_ad_action.setSelected(true);

                        // When the button text equals the view_detail string, " >" is appended to
                        // both action labels; any other text is shown unchanged.
                        if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                            viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                            viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        } else {
                            viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                            viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        }

                        // The container is registered as the plain click area and both action
                        // labels as creative views. Only onAdCreativeClick reports clicks here,
                        // because onAdClicked is empty.
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(viewHolder.layout_container_ad);

                        ArrayList<View> creativeViews = new ArrayList<>();
                        creativeViews.add(viewHolder.btn_video_ad_action);
                        creativeViews.add(viewHolder.tv_video_ad_action);

                        ttDrawFeedAd.registerViewForInteraction(viewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ttNativeAd) {

                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                // The click is reported to AdReporter before the caller's listener
                                // runs; the listener receives 0 as its second argument on this
                                // path.
                                AdReporter.reportClick(adInfo);//点击事件
                                if (null != interactionListener) {
                                    interactionListener.onAdClick(view, 0);
                                }
                            }

                            @Override
                            public void onAdShow(TTNativeAd ttNativeAd) {
                                // On show, the caller is notified with a null view and the show is
                                // reported and tracked. A preload of the next draw ad for the same
                                // slot then starts.
                                if (null != interactionListener) {
                                    interactionListener.onAdShow(null, 0);
                                }
                                AdReporter.reportShow(adInfo);//曝光事件
                                AdReporter.trackShow(adInfo);
                                AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                            }
                        });

                        // Relays each playback event to videoListener; start, pause, complete and
                        // error also feed the reporting below.
                        ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ttFeedAd) {
                                if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                    UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                                }
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                    UnionDrawVideoAdImpl.this.videoListener.onVideoError(errorCode, extraCode);
                                }
                                // The error is reported under fixed code 60009, with the detail
                                // written as "errorCode:extraCode", for example "3:-1004".
                                AdReporter.reportError(adInfo.unitId, "tt", 60009, errorCode + ":" + extraCode);
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                                //视频播放事件
                                playStartTime = System.currentTimeMillis();
                                if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                    UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                                }
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                                // The reported play time is the gap since the last start; a start
                                // at 10000 and a pause at 16500 report 6500 ms. playStartTime is
                                // then cleared to 0.
                                AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                                playStartTime = 0L;
                                if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                    UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                                }
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                                if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                    UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                                }
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                                if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                    UnionDrawVideoAdImpl.this.videoListener.onProgressUpdate(current, duration);
                                }
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                                AdReporter.reportVideoComplete(adInfo); //播放完成
                                if (null != videoListener) {
                                    videoListener.onVideoAdComplete();
                                }
                            }
                        });

                        // The download listener is attached only to download-type ads;
                        // landing-page ads get none.
                        if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                                // These flags live on the listener instance, so the start and
                                // finish reports go out once each even though onDownloadActive
                                // fires on every progress update.
                                private boolean finishedReported;
                                private boolean activeReported;

                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!activeReported) {
                                        AdReporter.reportDownloadStart(adInfo);
                                        activeReported = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    if (!finishedReported) {
                                        AdReporter.reportDownloadFinish(adInfo);
                                        if (null != adInfo) {
                                            // Besides the finish report, the tracker receives the
                                            // ad's downloadTarget together with its info.
                                            AdDownloadTracker.onDownloadFinished(adInfo.downloadTarget, adInfo);
                                        }
                                        finishedReported = true;
                                    }
                                }
                            });
                        }
                    }
                } else if (null != ttDrawFeedAd) {
                    // Compact layout for scenes 1, 2 and 3; it sits in an else-if, so exactly one
                    // of the two layouts is built per call.
                    final Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);

                    rl_view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    ttViewHolder = new TTDrawVideoAdViewHolder(rl_view);

                    // Scene 3 starts with the info bar hidden; after exposure,
                    // showInfoContainerDelayed slides it in. Scenes 1 and 2 show it at once.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }

                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);

                    View feedView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);

                    if (null != ttDrawFeedAd.getVideoCoverImage() && null != ttDrawFeedAd.getVideoCoverImage().getImageUrl()) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                    }

                    ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());

                    // Download ads get the download label and all other ads the landing label; the
                    // same test later decides how a tap on the title is handled.
                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                    } else {
                        ttViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                    }

                    // Scene 1 shows the countdown only when adInfo carries a positive duration and
                    // replaces the description with the reward text; other scenes hide the
                    // countdown and repeat the title.
                    if (scene == 1) {
                        if (null != this.adInfo && this.adInfo.videoDuration > 0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }

                    // Landing ads add the title row to the click views. Download ads instead
                    // attach a local handler to the title that asks for confirmation before the
                    // download starts.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(ttViewHolder.layout_container_ad);

                    ArrayList<View> creativeViews = new ArrayList<>();
                    if (ttDrawFeedAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        clickViews.add(ttViewHolder.layoutTitle);
                    } else {
                        ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new dialog is built on each tap, and customItemClickListener
                                // hears about the title tap whether or not the dialog is then
                                // shown.
                                Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onCancel() {
                                        if (null != UnionDrawVideoAdImpl.this.customItemClickListener) {
                                            UnionDrawVideoAdImpl.this.customItemClickListener.onCancel();
                                        }
                                    }

                                    @Override
                                    public void onDownload() {
                                        //拉起下载
                                        UnionDrawVideoAdImpl.this.ttViewHolder.layoutAction.performClick();
                                        if (null != UnionDrawVideoAdImpl.this.customItemClickListener) {
                                            UnionDrawVideoAdImpl.this.customItemClickListener.onDownload();
                                        }
                                    }
                                }, adInfo);
                                if (null != UnionDrawVideoAdImpl.this.customItemClickListener) {
                                    UnionDrawVideoAdImpl.this.customItemClickListener.onTitleClick(ttDrawFeedAd.getInteractionType());
                                }

                                // The dialog is shown only while the current activity is alive,
                                // since showing a dialog on a destroyed or finishing activity's
                                // window fails.
                                if (null != UnionActivityUtils.getInstance().getCurrentActivity()
                                        && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                        && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }
                    // layoutAction is always a creative view, which is what lets the dialog's
                    // performClick start the SDK action and report the click.
                    creativeViews.add(ttViewHolder.layoutAction);

                    // Same registration and reporting as the general layout. On show, this layout
                    // also schedules the info-bar slide-in, which only takes effect for scene 3.
                    ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                            AdReporter.reportClick(adInfo);//点击事件
                            if (null != interactionListener) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ttNativeAd) {
                            if (null != interactionListener) {
                                interactionListener.onAdShow(null, 0);
                            }
                            AdReporter.reportShow(adInfo);//曝光事件
                            AdReporter.trackShow(adInfo);
                            AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                            // The holder is read again at show time and passed as null if it is
                            // gone, and showInfoContainerDelayed ignores a null container.
                            showInfoContainerDelayed(UnionDrawVideoAdImpl.this.ttViewHolder != null
                                    ? UnionDrawVideoAdImpl.this.ttViewHolder.adInfoContainer : null);
                        }
                    });

                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ttFeedAd) {
                            if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoError(errorCode, extraCode);
                            }
                            AdReporter.reportError(adInfo.unitId, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                            //视频播放事件
                            playStartTime = System.currentTimeMillis();
                            if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                            }
                            // For scene 1 with a known duration, playback start also begins a
                            // one-second countdown shown in ad_video_time.
                            if (scene == 1) {

                                if (null != adInfo && adInfo.videoDuration > 0) {

                                    // videoTimer is static, so one timer is shared by all
                                    // instances; whatever is running, possibly another ad's
                                    // countdown, is cancelled before the new one starts.
                                    if (null != videoTimer) {
                                        videoTimer.cancel();
                                        videoTimer = null;
                                    }
                                    // adInfo.videoDuration is taken as millis, so a value of 15000
                                    // gives a 15 second countdown.
                                    remainingMillis = (long) adInfo.videoDuration;
                                    videoTimer = new CountDownTimer(remainingMillis, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            try {
                                                // remainingMillis falls by 1000 on each tick, so a
                                                // resume handler can restart the countdown from
                                                // about where it stopped.
                                                remainingMillis = remainingMillis - 1000;
                                                if (millisUntilFinished < 0) {
                                                    UnionDrawVideoAdImpl.this.ttViewHolder.ad_video_time.setText("0s");
                                                } else {
                                                    // Integer division drops the fraction, so 14800 ms
                                                    // left shows as "14s"; a negative value shows "0s".
                                                    UnionDrawVideoAdImpl.this.ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                                }
                                            } catch (Exception e) {
                                            }

                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    };
                                    videoTimer.start();
                                }
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                            AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                            playStartTime = 0L;

                            if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                            }
                            // A pause cancels the countdown but keeps the reference, so a later
                            // start or release can still cancel it.
                            if (videoTimer != null) {
                                videoTimer.cancel();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                            if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                UnionDrawVideoAdImpl.this.videoListener.onProgressUpdate(current, duration);
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                            AdReporter.reportVideoComplete(adInfo); //播放完成
                            if (null != UnionDrawVideoAdImpl.this.videoListener) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                            }
                        }
                    });

                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            private boolean finishedReported;
                            private boolean activeReported;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!activeReported) {
                                    AdReporter.reportDownloadStart(adInfo);
                                    activeReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!finishedReported) {
                                    AdReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        AdDownloadTracker.onDownloadFinished(adInfo.downloadTarget, adInfo);
                                    }
                                    finishedReported = true;
                                }
                            }
                        });
                    }

                    // The feed view goes in last, after all text and click bindings are in place,
                    // replacing anything in the container.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(feedView);
                }
                // Both feed layouts are built locally and synchronously, so success is reported at
                // once, with zero sizes, and the view becomes what getDrawView returns.
                drawView = rl_view;
                if (null != interactionListener) {
                    interactionListener.onRenderSuccess(drawView, 0, 0);
                }
                return;
            }

            //头条模版渲染
            if (null != ttExpressAd) {
                ttExpressAd.setCanInterruptVideoPlay(true);
                ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (null != interactionListener) {
                            interactionListener.onAdClick(view, type);
                        }
                        // On this path the listener runs before the click report, and it receives
                        // the SDK's view and type instead of null and 0.
                        AdReporter.reportClick(adInfo);//点击事件
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (null != interactionListener) {
                            interactionListener.onAdShow(view, type);
                        }
                        AdReporter.reportShow(adInfo);//曝光事件
                        AdReporter.trackShow(adInfo);
                        AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (null != interactionListener) {
                            interactionListener.onRenderFail(view, msg, code);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (null != interactionListener) {
                            interactionListener.onRenderSuccess(view, width, height);
                        }
                    }
                });
                // Same relaying and reporting as the feed paths; there is no countdown here and
                // onClickRetry does nothing.
                ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                        }
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoError(errorCode, extraCode);
                        }
                        // Error reporting uses the same fixed code and "errorCode:extraCode"
                        // detail format as the feed paths.
                        AdReporter.reportError(adInfo.unitId, "tt", 60009, errorCode + ":" + extraCode);
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                        //视频播放事件
                        playStartTime = System.currentTimeMillis();
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                        }
                    }

                    @Override
                    public void onVideoAdPaused() {
                        AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                        playStartTime = 0L;
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                        }
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                        }
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onProgressUpdate(current, duration);
                        }
                    }

                    @Override
                    public void onVideoAdComplete() {
                        AdReporter.reportVideoComplete(adInfo); //播放完成
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                        }
                    }

                    @Override
                    public void onClickRetry() {

                    }
                });
                // The download reporting matches the feed paths, with one report each for start
                // and finish per listener instance.
                if (ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                        private boolean finishedReported;
                        private boolean activeReported;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!activeReported) {
                                AdReporter.reportDownloadStart(adInfo);
                                activeReported = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!finishedReported) {
                                AdReporter.reportDownloadFinish(adInfo);
                                if (null != adInfo) {
                                    AdDownloadTracker.onDownloadFinished(adInfo.downloadTarget, adInfo);
                                }
                                finishedReported = true;
                            }
                        }
                    });
                }
                // Render is triggered only after every listener is attached, so no early callback
                // is missed; getDrawView then takes the view from getExpressAdView.
                ttExpressAd.render();
                return;
            }
        }

        // The gdt view is built and bound synchronously by createGdtView, then published and
        // reported like the local "tt" layouts.
        if ("gdt".equalsIgnoreCase(adSource)) {
            if (gdtAd != null) {
                rl_view = createGdtView(gdtAd);
                drawView = rl_view;
                if (null != interactionListener) {
                    interactionListener.onRenderSuccess(drawView, 0, 0);
                }
                return;
            }
        }

        //快手信息流渲染
        if ("ks".equalsIgnoreCase(adSource)) {

            // The ks path reports render success right away, through the parameter listener,
            // passing the draw view and measures taken from the current activity.
            if (null != ksDrawAd) {
                if (null != listener) {
                    // The width is read in dp and the height through UIUtils.getHeight, both from
                    // the activity that UnionActivityUtils currently tracks.
                    float viewWidth = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                    float viewHeight = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                    listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), viewWidth, viewHeight);
                }

                // Attached after success has been reported; these callbacks relay show, click and
                // playback and drive the scene 1 countdown.
                ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (null != interactionListener) {
                            interactionListener.onAdClick(null, 0);
                        }
                        AdReporter.reportClick(adInfo);//点击事件
                    }

                    @Override
                    public void onAdShow() {
                        if (null != interactionListener) {
                            interactionListener.onAdShow(null, 0);
                        }
                        AdReporter.reportShow(adInfo);//曝光事件
                        AdReporter.trackShow(adInfo);
                        AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        //视频播放事件
                        playStartTime = System.currentTimeMillis();
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                        }
                        // Same countdown as the tt compact layout: the shared timer is replaced
                        // and counts down from adInfo.videoDuration in one-second ticks.
                        if (scene == 1) {
                            if (null != adInfo && adInfo.videoDuration > 0) {

                                if (null != videoTimer) {
                                    videoTimer.cancel();
                                    videoTimer = null;
                                }
                                remainingMillis = (long) adInfo.videoDuration;
                                videoTimer = new CountDownTimer(remainingMillis, 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try {
                                            remainingMillis = remainingMillis - 1000;
                                            if (millisUntilFinished < 0) {
                                                ksViewHolder.ad_video_time.setText("0s");
                                            } else {
                                                ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                            }
                                        } catch (Exception e) {
                                        }

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                videoTimer.start();
                            }
                        }
                    }

                    @Override
                    public void onVideoPlayError() {
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            // This callback carries no error code, so a fixed 403 pair goes to the
                            // listener, and the report text "403:403" matches it.
                            UnionDrawVideoAdImpl.this.videoListener.onVideoError(403, 403);
                        }
                        AdReporter.reportError(adInfo.unitId, "ks", 60009, "403:403");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AdReporter.reportVideoComplete(adInfo); //播放完成
                        if (null != videoListener) {
                            videoListener.onVideoAdComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayPause() {
                        AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                        playStartTime = 0L;
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                        }
                        // A pause stops the countdown; remainingMillis keeps the time left so that
                        // onVideoPlayResume can restart it.
                        if (videoTimer != null) {
                            videoTimer.cancel();
                        }
                    }

                    @Override
                    public void onVideoPlayResume() {
                        if (null != UnionDrawVideoAdImpl.this.videoListener) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                        }
                        // A scene 1 resume builds a fresh timer from remainingMillis, so a pause
                        // with 9000 ms left resumes at about 9s; nothing restarts once it reaches
                        // 0.
                        if (scene == 1) {
                            if (null != adInfo && remainingMillis > 0) {

                                if (null != videoTimer) {
                                    videoTimer.cancel();
                                    videoTimer = null;
                                }
                                videoTimer = new CountDownTimer(remainingMillis, 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try {
                                            remainingMillis = remainingMillis - 1000;
                                            if (millisUntilFinished < 0) {
                                                ksViewHolder.ad_video_time.setText("0s");
                                            } else {
                                                ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                            }
                                        } catch (Exception e) {
                                        }

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                videoTimer.start();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Plain setter; the dialog callbacks read the field when they fire, so a later call takes
     * effect for later taps.
     */
    @Override
    public void setCustomItemClickListener(CustomItemClickListener listener) {
        customItemClickListener = listener;
    }

    /**
     * Only two sources act here: adx starts its video, and the general "tt" feed layout replays
     * its detail animation. Every other source and scene returns without doing anything.
     */
    @Override
    public void render() {
        //ADX视频渲染
        if ("adx".equalsIgnoreCase(adSource)) {
            if (null != adxDrawAd) {
                // startVideo is posted to the main looper, so render may be called from any
                // thread, and the video starts on a later main-thread turn.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adxDrawAd.startVideo();
                    }
                });
                return;
            }
        }

        if ("tt".equalsIgnoreCase(adSource)) {
            //头条信息流
            if (null != ttDrawFeedAd && scene != 1 && scene != 2 && scene != 3) {
                // Cancels a previous run first, so repeated render calls do not stack animators on
                // the same panel.
                if (null != detailAnimator) {
                    detailAnimator.cancel();
                    detailAnimator = null;
                }
                // Resets the layout to its starting state: action button hidden and unselected,
                // detail card hidden and parked 1000 px to the left, detail panel at 0.
                viewHolder.btn_video_ad_action.setVisibility(View.GONE);
                viewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                viewHolder.rl_ad_detail_card.setTranslationX(-1000);
                viewHolder.rl_ad_detail_card.clearAnimation();
                viewHolder.ll_ad_detail.setTranslationX(0);
                viewHolder.ll_ad_detail.clearAnimation();
                viewHolder.btn_video_ad_action.setSelected(false);
                // The callbacks below keep this holder, since release nulls the field while they
                // may still be pending.
                final DrawVideoAdViewHolder holder = viewHolder;

                // Loaded fresh from the resource on each render and aimed at ll_ad_detail; its
                // listener drives the button and card steps that follow.
                detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                detailAnimator.setTarget(viewHolder.ll_ad_detail);
                detailAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // When the animation starts, the action button appears after 3000 ms and
                        // is selected after 5000 ms, measured from the start and not the end.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.btn_video_ad_action.setVisibility(View.VISIBLE);
                            }
                        }, 3000);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.btn_video_ad_action.setSelected(true);
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // When the panel animation ends, the card becomes visible and slides from
                        // -1000 to 0 over 300 ms.
                        holder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                        holder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                detailAnimator.start();

            }
        }
    }

    /**
     * Returns the adx ad's own view, the locally built view for the "tt" feed and "gdt" paths, the
     * template view, or the ks view for the current activity. Anything else gives null, which
     * includes the local layouts before setInteractionListener and after release.
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(adSource)) {
            if (null != adxDrawAd) {
                return adxDrawAd.getView();
            }
        }

        if ("tt".equalsIgnoreCase(adSource) && null != ttDrawFeedAd) {
            return drawView;
        }
        if ("tt".equalsIgnoreCase(adSource) && null != ttExpressAd) {
            return ttExpressAd.getExpressAdView();
        }
        if ("ks".equalsIgnoreCase(adSource) && null != ksDrawAd) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        //gdt
        if ("gdt".equalsIgnoreCase(adSource) && null != gdtAd) {
            return drawView;
        }
        return null;
    }

    /**
     * 将 dp 转换为 px
     */
    private static int dp2px(Context context, float dp) {
        // Converts by density and rounds to nearest: 28 dp at density 2.0 gives 56.5, truncated to
        // 56; 16 dp at 2.75 gives 44.5, truncated to 44.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public String getSource() {
        return adSource;
    }

    /**
     * Destroys the adx and template ads and drops the feed and ks references without destroying
     * them, since destroy() handles the feed and gdt ads. It also cancels animation and countdown
     * and clears all three listeners.
     */
    @Override
    public void release() {
        if (null != adxDrawAd) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        if (null != ttDrawFeedAd) {
            ttDrawFeedAd = null;
        }
        if (null != ttExpressAd) {
            ttExpressAd.destroy();
        }
        if (null != ksDrawAd) {
            ksDrawAd = null;
        }
        viewHolder = null;
        gdtViewHolder = null;
        drawView = null;
        if (null != detailAnimator) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        // The timer is static, so this also stops a countdown started by another instance that is
        // still running.
        if (null != videoTimer) {
            videoTimer.cancel();
            videoTimer = null;
        }
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    @Override
    public int getProType() {
        // Returns -1 when there is no AdInfo; otherwise returns its proType as stored.
        if (null == adInfo) {
            return -1;
        }
        return adInfo.proType;
    }

    @Override
    public boolean isValid() {
        // The default lifetime is 1200000 ms, which is 20 minutes; a positive adInfo.validTime
        // overrides it. With a validTime of 600000, the ad turns invalid exactly 10 minutes after
        // creation, because the test is strict.
        long timeout = 1200000L;
        if (null != adInfo && adInfo.validTime > 0L) {
            timeout = adInfo.validTime;
        }

        return (System.currentTimeMillis() - createTime) < timeout;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public String getCacheTime() {
        // Age in whole seconds as a string; integer division turns 125400 ms into "125".
        return "" + ((System.currentTimeMillis() - createTime) / 1000);
    }

    @Override
    public String getWfSort() {
        // Returns an empty string when there is no AdInfo.
        if (null == adInfo) {
            return "";
        }
        return adInfo.wfSort;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        // Replaces the info object that every later report, getter and countdown reads; callbacks
        // that are already registered pick up the new one.
        this.adInfo = adInfo;
    }

    @Override
    public String source() {
        // Returns the source string recorded in AdInfo, not adSource, and null when no info is
        // set.
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }

    @Override
    public String getCpm() {
        // Falls back to the string "0" when there is no AdInfo.
        if (null != adInfo) {
            return adInfo.cpm;
        }
        return "0";
    }

    @Override
    public void resume() {
        // Only the gdt ad is resumed; the other sources ignore this call.
        if (null != gdtAd) {
            gdtAd.resume();
        }
    }

    @Override
    public void destroy() {
        // Destroys only the gdt and feed ads; release handles the adx and template ads.
        if (null != gdtAd) gdtAd.destroy();
        if (null != ttDrawFeedAd) ttDrawFeedAd.destroy();
    }

    @Override
    public String getId() {
        // The adx id comes from the ad object; the other sources read adInfo.adId, and "" is
        // returned when neither applies.
        if ("adx".equalsIgnoreCase(adSource)) {
            if (null != adxDrawAd) {
                return adxDrawAd.getId();
            }
        }
        if ("tt".equalsIgnoreCase(adSource) && null != adInfo) {
            return adInfo.adId;
        }
        if ("ks".equalsIgnoreCase(adSource) && null != adInfo) {
            return adInfo.adId;
        }

        if ("gdt".equalsIgnoreCase(adSource) && null != adInfo) {
            return adInfo.adId;
        }

        return "";
    }

    @Override
    public String getTitle() {
        // The adx title comes from the ad object; the other sources read adInfo.title, with "" as
        // the fallback.
        if ("adx".equalsIgnoreCase(adSource)) {
            if (null != adxDrawAd) {
                return adxDrawAd.getTitle();
            }
        }
        if ("tt".equalsIgnoreCase(adSource) && null != adInfo) {
            return adInfo.title;
        }
        if ("ks".equalsIgnoreCase(adSource) && null != adInfo) {
            return adInfo.title;
        }

        //gdt
        if ("gdt".equalsIgnoreCase(adSource) && null != adInfo) {
            return adInfo.title;
        }

        return "";
    }

    @Override
    public double getVideoDuration() {
        // adx returns the ad's duration directly. The other sources convert adInfo.videoDuration
        // from millis to seconds, so 15000 gives 15.0, and 0 is the fallback.
        if ("adx".equalsIgnoreCase(adSource)) {
            if (null != adxDrawAd) {
                return adxDrawAd.getDuration();
            }
        }
        if ("tt".equalsIgnoreCase(adSource) && null != adInfo) {
            return adInfo.videoDuration / 1000d;
        }
        if ("ks".equalsIgnoreCase(adSource) && null != adInfo) {
            return adInfo.videoDuration / 1000d;
        }

        //gdt
        if ("gdt".equalsIgnoreCase(adSource) && null != adInfo) {
            return adInfo.videoDuration / 1000d;
        }

        return 0;
    }

    /*package*/
    static CountDownTimer videoTimer;
    /*package*/
    long remainingMillis;

    /**
     * scene 为 3 时，广告信息栏在 3 秒后从底部滑入显示
     */
    private void showInfoContainerDelayed(final RelativeLayout container) {
        // A null container, such as a holder that is already gone, is ignored.
        if (null == container) {
            return;
        }
        try {
            // Acts only for scene 3, the one scene whose info bar starts hidden; other scenes
            // return without scheduling anything.
            if (scene == 3) {
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != container) {
                            // Offsets are relative to the view's own size, so the bar starts one
                            // full height below its resting place and moves up to it.
                            final TranslateAnimation am = new TranslateAnimation(android.view.animation.Animation.RELATIVE_TO_SELF, 0,
                                    android.view.animation.Animation.RELATIVE_TO_SELF, 0,
                                    android.view.animation.Animation.RELATIVE_TO_SELF, 1,
                                    android.view.animation.Animation.RELATIVE_TO_SELF, 0);
                            am.setDuration(400);
                            // The slide starts 3000 plus 500, or 3500, ms after exposure and runs
                            // for 400 ms. The bar is made visible in the same runnable, so it
                            // first appears at the start offset.
                            container.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    container.setVisibility(View.VISIBLE);
                                    container.startAnimation(am);
                                }
                            }, 500);

                        }
                    }
                }, 3000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the gdt layout, fills it according to scene, and binds clicks and, for pattern type
     * 2, video. It then attaches the event listener and returns the view.
     */
    private View createGdtView(final NativeUnifiedADData adData) {
        if (adData == null) {
            return null;
        }
        final Context context = AdUnionTool.getAdTool().getContext();
        View rl_view = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);

        gdtViewHolder = new GDTDrawVideoAdViewHolder(rl_view);
        try {
            // Scene 3 hides the info bar until exposure, and scene 0 hides it again further down;
            // scene 1 shows it.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            // As on the tt compact layout, scene 1 shows a countdown when the duration is positive
            // and uses the reward description; other scenes hide the countdown and show the title.
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (null != this.adInfo && this.adInfo.videoDuration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(adData.getTitle());
            }
            // All binding runs inside the try, so an exception skips the remaining steps, but the
            // method still returns the inflated view.
            List<View> clickViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            // Scene 0 shows the detail card instead of the info bar, with the app icon as a
            // creative view and the action label as a click view.
            if (0 == scene) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                // The app name comes from getAppMiitInfo when that is present and non-empty;
                // otherwise it falls back to adInfo.appName.
                String name = "";
                if (adData.getAppMiitInfo() != null) {
                    name = adData.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(name) && adInfo != null) {
                    name = adInfo.appName;
                }
                gdtViewHolder.tv_app_name.setText(name);
                gdtViewHolder.tv_app_desc.setText(adData.getTitle());
                gdtViewHolder.tv_video_ad_action.setText(adData.isAppAd() ? R.string.feed_ad_action_download
                        : R.string.feed_ad_action_landing);
                creativeViews.add(gdtViewHolder.iv_app_icon);
                clickViews.add(gdtViewHolder.tv_video_ad_action);
                Glide.with(context)
                        .load(adData.getIconUrl()).into(gdtViewHolder.iv_app_icon);

                // Close simply hides the card, with no animation, unlike the tt general layout.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });

            } else {
                // All other scenes use the title row and action row. The icon URL is copied into
                // the AdInfo that the download dialog below receives.
                gdtViewHolder.ad_title.setText(adData.getTitle());
                gdtViewHolder.ad_action.setText(adData.isAppAd() ? R.string.feed_ad_action_download
                        : R.string.feed_ad_action_landing);
                adInfo.iconUrl = adData.getIconUrl();
                // Non-app ads make the title a creative view; app ads route a title tap through
                // the confirmation dialog instead.
                if (!adData.isAppAd()) {
                    creativeViews.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onCancel() {
                                    if (null != customItemClickListener) {
                                        customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public void onDownload() {
                                    // The click on the bound action row lets the bound ad handle
                                    // the download once the user confirms.
                                    gdtViewHolder.layoutAction.performClick();
                                    if (null != customItemClickListener) {
                                        customItemClickListener.onDownload();
                                    }
                                }
                            }, adInfo);

                            if (null != customItemClickListener) {
                                customItemClickListener.onTitleClick(adData.getAdPatternType());
                            }

                            if (null != UnionActivityUtils.getInstance().getCurrentActivity()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                }
                // layoutAction is a click view in every non-zero scene, which is why the dialog's
                // performClick reaches the bound ad.
                clickViews.add(gdtViewHolder.layoutAction);
            }
            // Binds the container with the collected click and creative views; the null argument
            // is passed as is.
            adData.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickViews, creativeViews);
        } catch (Exception e) {
        }
        // Media is bound only when the pattern type equals 2; in every other case no video
        // listener is attached.
        if (adData.getAdPatternType() == 2) {
            // Video options: auto-play policy 1, playback with sound, muted detail page, and no
            // progress bar.
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);
            adData.bindMediaView(gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (null != UnionDrawVideoAdImpl.this.videoListener) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoStart() {
                    playStartTime = System.currentTimeMillis();
                    if (null != UnionDrawVideoAdImpl.this.videoListener) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                    }
                    // Same scene 1 countdown as the other sources, counting down from
                    // adInfo.videoDuration over the shared static timer.
                    if (scene == 1) {
                        if (null != adInfo && adInfo.videoDuration > 0) {

                            if (null != videoTimer) {
                                videoTimer.cancel();
                                videoTimer = null;
                            }
                            remainingMillis = (long) adInfo.videoDuration;
                            videoTimer = new CountDownTimer(remainingMillis, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingMillis = remainingMillis - 1000;
                                        if (millisUntilFinished < 0) {
                                            gdtViewHolder.ad_video_time.setText("0s");
                                        } else {
                                            gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                        }
                                    } catch (Exception e) {
                                    }

                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            videoTimer.start();
                        }
                    }
                }

                @Override
                public void onVideoResume() {
                    if (null != UnionDrawVideoAdImpl.this.videoListener) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                    }
                    // A resume always replaces the timer, with no scene check. remainingMillis is
                    // only set by the scene 1 countdown, so in the shown code no other scene
                    // restarts one.
                    if (videoTimer != null) {
                        videoTimer.cancel();
                        videoTimer = null;
                    }

                    if (remainingMillis > 0) {
                        videoTimer = new CountDownTimer(remainingMillis, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingMillis = remainingMillis - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }

                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        videoTimer.start();
                    }
                }

                @Override
                public void onVideoPause() {
                    AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0L;

                    if (null != UnionDrawVideoAdImpl.this.videoListener) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                    }
                    if (videoTimer != null) {
                        videoTimer.cancel();
                    }
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoCompleted() {
                    AdReporter.reportVideoComplete(adInfo); //播放完成
                    if (null != UnionDrawVideoAdImpl.this.videoListener) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                    }
                    // Completion forces the countdown text to "0s" whatever the last tick showed.
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (null != UnionDrawVideoAdImpl.this.videoListener) {
                        // The error code is passed as both arguments, and the report pairs it with
                        // the message, for example "5004:msg".
                        UnionDrawVideoAdImpl.this.videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    AdReporter.reportError(adInfo.unitId, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());

                }
            });
        }
        // Exposure, click and error go to the caller and AdReporter; status changes update the
        // action labels.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (null != interactionListener) {
                    interactionListener.onAdShow(null, 0);
                }
                AdReporter.reportShow(adInfo);//曝光事件
                AdReporter.trackShow(adInfo);
                AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                // Exposure schedules the info-bar slide-in, which moves only for scene 3 and skips
                // a missing holder.
                showInfoContainerDelayed(gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null);
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                AdReporter.reportClick(adInfo);//点击事件
            }

            @Override
            public void onADError(AdError adError) {
                if (null != interactionListener) {
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public void onADStatusChanged() {
                try {
                    // Non-app ads always show the landing label on the action row and return
                    // before the status switch.
                    if (!adData.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    // Each status code listed sets the same text on both action labels, and code 4
                    // appends getProgress() with a percent sign; unlisted codes fall back to the
                    // landing label.
                    switch (adData.getAppStatus()) {
                        case 0:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 4:
                            gdtViewHolder.ad_action.setText("下载" + adData.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("下载" + adData.getProgress() + "%");
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText("安装");
                            gdtViewHolder.tv_video_ad_action.setText("安装");
                            break;
                        case 16:
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }

                } catch (Exception e) {
                }
            }
        });
        // Returned even when binding threw, because the exception was swallowed, so the caller
        // always gets the inflated layout.
        return rl_view;
    }
}
