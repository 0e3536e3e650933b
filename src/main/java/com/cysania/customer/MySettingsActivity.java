/*
 * Shows an about/settings screen with the app version, links to help, declaration, feedback, user
 * protocol and permission pages, and a share icon that offers WeChat friend, WeChat Moments and
 * Weibo sharing. onCreate inflates the layout, binds views in initView, then initData sets the
 * version label, requests share data from the server, registers the Weibo handler and attaches a
 * single MyClick listener to each clickable view. The network callback fills share and bitmap, and
 * the message builders read them, falling back to fixed text, a fixed URL and the bundled drawable
 * while they are still null. The share icon must be tapped before any platform button, because
 * those cases dismiss the popup that the tap creates.
 */
package com.cysania.customer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.cysania.customer.activity.FeedbackActivity;
import com.cysania.customer.activity.UserNoticeAndPermissionActivity;
import com.cysania.customer.data.jsonresult.Share;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.ToastUtils;
import com.cysania.customer.utils.Util;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.SharePopupWindow;

public class MySettingsActivity extends ActivityBase {
    private static final String LOG_TAG = MySettingsActivity.class.getSimpleName();

    private LinearLayout llCheckUpdate;
    private LinearLayout llProductStatement;
    private LinearLayout llAboutUs;
    private LinearLayout llFeedback;
    private MyClick myClick;
    /**
     * Created anew on each tap of the share icon and dismissed by the platform and cancel cases;
     * it stays null until the first tap.
     */
    private SharePopupWindow mSharePopupWindow;
    private Context mContext;
    /**
     * Null until the share-data request succeeds, so every builder checks it and substitutes fixed
     * fallback values.
     */
    private Share share = null;
    private ImageView iv_actionbar_image;
    /**
     * Downloaded share image, kept unscaled so each WeChat share scales a fresh thumbnail from it;
     * null until the request succeeds.
     */
    private Bitmap bitmap = null;
    /**
     * Edge length in pixels of every square thumbnail built here, for WeChat and Weibo alike.
     */
    int WX_THUMB_SIZE = 120;

    //微博分享
    private WbShareHandler shareHandler;
    private TextView tv_version_name;
    private TextView mTvUserProtocol;
    private TextView mTvUserPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysetting);
        mContext = this;
        initActionBar("关于示例");
        // initView must run first, since initData sets text and listeners on the views it looks
        // up.
        initView();
        initData();
    }

    private void initView() {
        llCheckUpdate = (LinearLayout) findViewById(R.id.check_update);
        llProductStatement = (LinearLayout) findViewById(R.id.ll_product_statement);
        llAboutUs = (LinearLayout) findViewById(R.id.about_us);
        llFeedback = (LinearLayout) findViewById(R.id.feedback);
        iv_actionbar_image = (ImageView) findViewById(R.id.iv_actionbar_image);
        iv_actionbar_image.setImageResource(R.mipmap.icon_share);
        iv_actionbar_image.setVisibility(View.VISIBLE);
        tv_version_name = (TextView) findViewById(R.id.tv_version_name);
        mTvUserProtocol = (TextView) findViewById(R.id.tv_user_protocol);
        mTvUserPermission = (TextView) findViewById(R.id.tv_user_permission);
    }

    private void initData() {
        try {
            // If the package lookup throws, the exception is only printed and the label keeps its
            // layout text; for a versionName of 2.3.1 the label reads V2.3.1.
            tv_version_name.setText("V" + getVersionName(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback writes share and bitmap; on failure nothing is set, both stay null, and
        // sharing still works with the fallback content.
        HttpUtils.getInstantce().postNoHead("http://203.0.113.10/app/users/getShareData.json", new HttpCallBack<Share>() {
            @Override
            public void onSuccess(HttpResult result) {
                share = (Share) result.getData();
                // The avatar path is appended to the server's app base to form the image URL, and
                // loadImageSync returns only after the image is loaded and decoded.
                bitmap = ImageLoader.getInstance().loadImageSync("http://203.0.113.10:8090/app/" + share.getAvatar());
            }

            @Override
            public void onFail(String msg) {

            }
        });

        //微博分享
        shareHandler = new WbShareHandler(this);
        // Registration happens here so that shareWB can call shareMessage later.
        shareHandler.registerApp();

        // One listener instance serves both the screen and the popup, which receives it at
        // construction, so all taps arrive in MyClick.onClick.
        myClick = new MyClick();
        llCheckUpdate.setOnClickListener(myClick);
        llProductStatement.setOnClickListener(myClick);
        llAboutUs.setOnClickListener(myClick);
        llFeedback.setOnClickListener(myClick);
        iv_actionbar_image.setOnClickListener(myClick);
        mTvUserProtocol.setOnClickListener(myClick);
        mTvUserPermission.setOnClickListener(myClick);
    }

    /**
     * URL, title and description come from share when it has arrived, else from fixed values; the
     * thumbnail is scaled to WX_THUMB_SIZE square in both branches.
     */
    private WXMediaMessage getWXmessage() {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        //填写网页的超链接
        if (share != null) {
            webpage.webpageUrl = share.getUrl();
        } else {
            webpage.webpageUrl = "www.share-site.example";
        }
        //用网页对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //设置消息体的标题

        if (share != null) {
            msg.title = share.getTitle();
        } else {
            msg.title = "示例公司";
        }
        //设置消息体的描述
        if (share != null) {
            msg.description = share.getContent();
        } else {
            msg.description = "一款来自未来的云健康智能马桶";
        }

        if (bitmap != null) {
            //设置消息的缩略图；原图保留以便再次分享
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
            msg.thumbData = Util.bmpToByteArray(thumb, true);
        } else {
            // Without a downloaded image, the bundled drawable is decoded at full size, scaled,
            // and the source recycled because only the scaled copy is used.
            Bitmap thumb1 = BitmapFactory.decodeResource(getResources(), R.drawable.cysania);
            Bitmap thumb = Bitmap.createScaledBitmap(thumb1, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
            thumb1.recycle();
            msg.thumbData = Util.bmpToByteArray(thumb, true);
        }

        return msg;
    }

    /**
     * Only the URLs in the text and webpage parts depend on share; titles, text and both images
     * are fixed.
     */
    private void shareWB() {
        //新浪微博分享
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        weiboMessage.textObject = getTextObj();//文本对象
        weiboMessage.imageObject = getImageObj();//图片对象
        weiboMessage.mediaObject = getWebpageObj();//网页对象
        shareHandler.shareMessage(weiboMessage, true);
    }

    /**
     * 获取文本信息
     *
     * @return 文本消息对象实例
     */
    private TextObject getTextObj() {
        // Text and title are fixed even when share data has arrived; only actionUrl follows share.
        TextObject textObject = new TextObject();
        textObject.text = "一款来自未来的云健康智能马桶";
        textObject.title = "示例公司";
        textObject.actionUrl = share != null ? share.getUrl() : "www.share-site.example";
        return textObject;
    }

    /**
     * 获取图片信息
     *
     * @return 图片对象的实例
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        // Always the bundled drawable, never the downloaded bitmap; it is decoded at full size,
        // scaled to 120 by 120, then the source is recycled.
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.cysania);
        Bitmap bitmap = Bitmap.createScaledBitmap(bitmap1, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
        bitmap1.recycle();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }


    /**
     * 获取网页信息
     *
     * @return 网页对象的实例
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // A new GUID on each call gives every shared webpage object its own identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "示例公司";
        mediaObject.description = "一款来自未来的云健康智能马桶";

        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.cysania);
        Bitmap bitmap = Bitmap.createScaledBitmap(bitmap1, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
        bitmap1.recycle();

        // 设置网页对象的缩略图
        mediaObject.setThumbImage(bitmap);
        //设置网页的url
        mediaObject.actionUrl = share != null ? share.getUrl() : "www.share-site.example";

        return mediaObject;
    }

    /**
     * Reads this package's own info with no extra flags; versionName comes from the manifest. A
     * lookup failure propagates to initData, which catches it.
     */
    private String getVersionName(Context context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packInfo.versionName;

    }

    /**
     * 点击事件
     */
    public class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the cases that launch an activity assign intent.
            Intent intent = null;
            switch (v.getId()) {
                case R.id.iv_return:
                    finish();
                    break;
                case R.id.check_update:
                    T.showShort("当前已是最新版本");
                    break;
                case R.id.ll_product_statement:
                    // Help and about-us open the same UserNoticeActivity; the type extra (1 here,
                    // 2 below) and the strurl endpoint tell the two pages apart.
                    intent = new Intent(MySettingsActivity.this, UserNoticeActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("strurl", "http://203.0.113.10/app/users/getHelpExplain.json");
                    startActivity(intent);
                    break;
                case R.id.about_us:
                    intent = new Intent(MySettingsActivity.this, UserNoticeActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("strurl", "http://203.0.113.10/app/users/getDeclaration.json");
                    startActivity(intent);
                    break;
                case R.id.feedback:
                    startActivity(new Intent(MySettingsActivity.this, FeedbackActivity.class));

                    break;
                case R.id.iv_actionbar_image:
                    // A fresh popup on each tap, given myClick so its buttons route back into this
                    // same switch.
                    mSharePopupWindow = new SharePopupWindow(mContext, myClick);
                    //显示窗口
                    View root = getWindow().getDecorView(); //视图根布局
                    mSharePopupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置PopupWindow显示的位置
                    break;
                case R.id.weChat_friend:  //分享到微信好友
                    // These buttons live inside the popup, so mSharePopupWindow has been created
                    // by the share-icon case before they can be tapped.
                    mSharePopupWindow.dismiss();
                    // Availability is checked through the API instance held on the application
                    // class before any message is built.
                    boolean isWX = Util.isWXAppInstalledAndSupported(ApplicationXpClient.MSGAPI);
                    if (!isWX) {
                        ToastUtils.showErrorMsg("请安装微信");
                    } else {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds gives each request its own transaction
                        // string.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = getWXmessage();
                        // WXSceneSession sends to a single chat; the Moments case below differs
                        // only in its scene and its toast text.
                        req.scene = SendMessageToWX.Req.WXSceneSession; //微信好友
                        ApplicationXpClient.MSGAPI.sendReq(req);
                    }
                    break;
                case R.id.weChat_moments:  //分享到微信朋友圈
                    mSharePopupWindow.dismiss();
                    boolean isWX1 = Util.isWXAppInstalledAndSupported(ApplicationXpClient.MSGAPI);
                    if (!isWX1) {
                        ToastUtils.showErrorMsg("请安装微信，版本4.2以上");
                    } else {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = getWXmessage();
                        // WXSceneTimeline posts to Moments, using the same message built by
                        // getWXmessage.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;  //微信朋友圈
                        ApplicationXpClient.MSGAPI.sendReq(req);
                    }
                    break;
                case R.id.weibo:
                    mSharePopupWindow.dismiss();
                    // shareWB always builds its images from the bundled drawable, whether or not a
                    // share image was downloaded.
                    shareWB();
                    break;
                case R.id.tv_cancle:
                    mSharePopupWindow.dismiss();
                    break;
                case R.id.tv_user_protocol:
                    // The second argument separates the two pages: 0 for the user protocol text
                    // view, 1 for the user permission one.
                    UserNoticeAndPermissionActivity.startActivity(MySettingsActivity.this, 0);
                    break;
                case R.id.tv_user_permission:
                    UserNoticeAndPermissionActivity.startActivity(MySettingsActivity.this, 1);
                default:
                    break;
            }
        }

    }
}
