// Stand-in for MobTech SecVerify's LoginAdapter: a customisation hook for the one-tap login page.
// Subclasses get the page's views and activity and are called on the page's create/resume/destroy.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoginAdapter {
    private Activity activity;
    private ViewGroup containerView;
    private ViewGroup bodyView;
    private RelativeLayout titleLayout;
    private Button loginBtn;
    private TextView securityPhoneText;
    private CheckBox agreementCheckbox;
    private String operatorName;

    /** Called by the stand-in login page before onCreate. */
    public final void attach(Activity activity, ViewGroup containerView, ViewGroup bodyView, RelativeLayout titleLayout,
                             Button loginBtn, TextView securityPhoneText, CheckBox agreementCheckbox, String operatorName) {
        this.activity = activity;
        this.containerView = containerView;
        this.bodyView = bodyView;
        this.titleLayout = titleLayout;
        this.loginBtn = loginBtn;
        this.securityPhoneText = securityPhoneText;
        this.agreementCheckbox = agreementCheckbox;
        this.operatorName = operatorName;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public Activity getActivity() {
        return activity;
    }

    /** The page's root, a vertical LinearLayout holding the title layout and the body. */
    public ViewGroup getContainerView() {
        return containerView;
    }

    public ViewGroup getBodyView() {
        return bodyView;
    }

    public RelativeLayout getTitlelayout() {
        return titleLayout;
    }

    public Button getLoginBtn() {
        return loginBtn;
    }

    public TextView getSecurityPhoneText() {
        return securityPhoneText;
    }

    public CheckBox getAgreementCheckbox() {
        return agreementCheckbox;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
