/*
 * Customizes the SecVerify one-tap login page. On creation it hides the SDK's own body and title,
 * inflates the app's activity_login layout into the SDK container, and makes the window draw edge
 * to edge under a transparent status bar. On every resume it copies the masked phone number into
 * the custom layout and wires the custom buttons. A custom commit button drives the SDK's hidden
 * checkbox and login button. It also builds the clickable consent text. onResume depends on the
 * contentView and SDK view fields that init assigns during onCreate.
 */
package com.example.videodating.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.videodating.R;
import com.example.videodating.activity.AgreementActivity;
import com.example.videodating.event.LoginByPhoneEvent;
import com.mob.MobSDK;
import com.mob.secverify.SecVerify;
import com.mob.secverify.ui.AgreementPage;
import com.mob.secverify.ui.component.LoginAdapter;

import org.greenrobot.eventbus.EventBus;

public class MyLoginAdapter extends LoginAdapter {
    /**
     * Terms link for the detected carrier. buildSpanString sets it, and the carrier span reads it
     * when tapped. It is left unchanged when the carrier type is not 1, 2 or 3.
     */
    private String url;
    private String operator;
    private Activity activity;
    /**
     * Root of the inflated custom layout; every findViewById in onResume goes through it.
     */
    private View contentView;
    private RelativeLayout rlTitle;
    private ViewGroup vgBody;
    private LinearLayout vgContainer;
    private Button btnLogin;
    private TextView tvSecurityPhone;
    private CheckBox cbAgreement;
    private TextView tvOwnPhone;
    private TextView tvCommit;
    /**
     * Its selected state is the agreement tick that the commit button checks before logging in.
     */
    private ImageView ivDuiHao;
    private TextView agreement;
    private TextView tvAgreement;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
        // setImmTheme uses activity and vgContainer, so it must run after init assigns them.
        setImmTheme();
    }

    private void init() {
        vgBody = getBodyView();
        vgContainer = (LinearLayout) getContainerView();
        activity = getActivity();
        rlTitle = getTitlelayout();
        btnLogin = getLoginBtn();
        tvSecurityPhone = getSecurityPhoneText();
        cbAgreement = getAgreementCheckbox();
        operator = getOperatorName();
        // The SDK body, which holds the login button and agreement checkbox, is hidden rather than
        // removed. btnLogin and cbAgreement therefore still exist for the commit handler to drive
        // from code.
        vgBody.setVisibility(View.GONE);
        //将默认标题设置为不可见
        rlTitle.setVisibility(View.GONE);
        // Inflated without a parent; the full-screen layout params are supplied when it is added
        // to the container below.
        contentView = View.inflate(activity, R.layout.activity_login, null);
        // 设置布局充满屏幕
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        vgContainer.addView(contentView, params);

    }
    @Override
    public void onResume() {
        super.onResume();
        TextView textView = contentView.findViewById(R.id.tvUserPhone);
        // Copies the SDK-provided masked number into the custom phone field each time the page
        // resumes.
        textView.setText(getSecurityPhoneText().getText());
        textView.setOnClickListener(view ->{
        });
        tvCommit=contentView.findViewById(R.id.tvCommit);
        ivDuiHao=contentView.findViewById(R.id.ivDuiHao);
        // Without the custom tick, a toast asks the user to read and accept the agreements and
        // nothing else happens. With it, the hidden SDK checkbox is checked first, so the SDK's
        // own agreement state matches, and then the hidden login button is clicked.
        tvCommit.setOnClickListener(view ->{
            if(!ivDuiHao.isSelected()){
                CommonToolsKt.toastShort("请阅读并同意相关协议！");
                return;
            }
            cbAgreement.setChecked(true);
            btnLogin.performClick();
        });
        ivDuiHao.setOnClickListener(view -> {
            // Each tap flips the tick, so an even number of taps leaves it unticked.
            ivDuiHao.setSelected(!ivDuiHao.isSelected());
        });
        contentView.findViewById(R.id.ivLogoByPhone).setOnClickListener(view -> {
            // Switching to phone-number login posts the event to EventBus subscribers first. Only
            // then does it close the SDK page and finish the hosting activity.
            EventBus.getDefault().post(new LoginByPhoneEvent());
            SecVerify.finishOAuthPage();
            activity.finish();
        });
        agreement=contentView.findViewById(R.id.agreement);
        agreement.setText(buildSpanString());
        // The ClickableSpans built by buildSpanString only receive taps when this movement method
        // is set.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Builds the consent sentence in one base colour and marks clickable ranges: the
     * five-character lead-in, the carrier terms, the user agreement and the privacy agreement.
     * Each range except the lead-in is recoloured as a link.
     */
    private SpannableString buildSpanString() {
        String optName = "";
        // getCellularOperatorType is asked up to three times. Type 1, 2 or 3 picks the carrier
        // terms title and URL; any other value leaves optName empty.
        if (OperatorUtils.getCellularOperatorType() == 1) {
            url = "https://wap.cmpassport.com/resources/html/contract.html";
            optName="《中国移动认证服务条款》";
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            url = "https://ms.zzx9.cn/html/oauth/protocol2.html";
            optName="《中国联通认证服务条款》";
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            url = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
            optName="《中国电信认证服务条款》";

        }
        String privacy1="《用户协议》";
        String privacy2="《隐私协议》";
        // Reads as: "By logging in you agree to" + carrier terms + "and" + user agreement + "and"
        // + privacy agreement + "and authorize one-tap verification to log in with this number".
        String tempString="登录即同意"+ optName+"及"+privacy1+"和"+privacy2+"并授权秒验使用本机号码登录";
        int grayColor = MobSDK.getContext().getResources().getColor(R.color.color_333333);
        int proColor1 = Color.parseColor("#204696");
        int proColor2 = Color.parseColor("#204696");
        int proColor3 = Color.parseColor("#204696");
        SpannableString spannableString = new SpannableString(tempString);
        // The lead-in before optName is five characters long, so with a carrier title present,
        // start is 5.
        int start = tempString.indexOf(optName);

        ForegroundColorSpan span0 = new ForegroundColorSpan(grayColor);
        // This base colour is added first; the link colour spans added later on the same ranges
        // take effect over it.
        spannableString.setSpan(span0, 0, tempString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan selectSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Underlines are turned off, so links stand out only by their colour.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                agreement.setSelected(!agreement.isSelected());
            }
        };
        // Range 0 to 5 covers the five-character lead-in. Tapping it toggles the selected state of
        // the agreement TextView itself, not the ivDuiHao tick.
        spannableString.setSpan(selectSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Opens the carrier terms in the SDK agreement page. gotoAgreementPage returns
                // without doing anything when url is null or empty.
                gotoAgreementPage(url, "");
            }
        };
        spannableString.setSpan(span, start, start + optName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span1 = new ForegroundColorSpan(proColor1);
        spannableString.setSpan(span1, start, start + optName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(privacy1)) {
            int start2 = tempString.indexOf(privacy1);
            ClickableSpan span2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                        // Opens AgreementActivity with a display title and a type extra: type 2
                        // for the user agreement, type 1 for the privacy agreement below.
                        activity.startActivity(new Intent(activity,AgreementActivity.class).
                                putExtra("title","用户协议").
                                putExtra("type","2"));
                }
            };
            spannableString.setSpan(span2, start2, start2 + privacy1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span3 = new ForegroundColorSpan(proColor2);
            spannableString.setSpan(span3, start2, start2 + privacy1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(privacy2)) {
            // Each agreement title appears once in the sentence, so lastIndexOf finds the same
            // position indexOf would.
            int start3 = tempString.lastIndexOf(privacy2);
            ClickableSpan span4 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    activity.startActivity(new Intent(activity,AgreementActivity.class).
                            putExtra("title","隐私协议").
                            putExtra("type","1"));
                }
            };
            spannableString.setSpan(span4, start3, start3 + privacy2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span5 = new ForegroundColorSpan(proColor3);
            spannableString.setSpan(span5, start3, start3 + privacy2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Shows the URL in SecVerify's AgreementPage under extra_agreement_url and adds the title
     * under privacy only when non-empty. The shown caller passes an empty title, so only the URL
     * is sent.
     */
    private static void gotoAgreementPage(String protocolUrl, String title) {
        if (TextUtils.isEmpty(protocolUrl)) {
            return;
        }
        AgreementPage agreementPage = new AgreementPage();
        Intent intent = new Intent();
        intent.putExtra("extra_agreement_url", protocolUrl);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("privacy", title);
        }
        agreementPage.show(MobSDK.getContext(), intent);
    }


    /**
     * On Lollipop and later, content is laid out under a transparent status bar. On M and later
     * the second setSystemUiVisibility call replaces the first flag set: it drops LAYOUT_STABLE
     * and adds dark status-bar icons.
     */
    private void setImmTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //状态栏使用深色图标
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Stops the container from padding itself for system bars, so the custom layout reaches
        // the top edge.
        vgContainer.setFitsSystemWindows(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // On P and later, lets the window extend into a display cutout on the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
