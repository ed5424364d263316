// Stand-in for MobTech SecVerify's one-tap login page: title bar, body (masked number, operator,
// agreement checkbox, login button, other-login link) and a container the LoginAdapter may fill.
package com.mob.secverify;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.LoginAdapter;

import java.util.UUID;

public class OAuthPageActivity extends Activity {
    private VerifyResultCallback.VerifyCallCallback callbacks;
    private LoginAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        callbacks = SecVerify.pending;
        SecVerify.pending = null;
        SecVerify.page = this;
        String phone = SecVerify.phone();
        String operator = SecVerify.operator(phone);
        String operatorName = "CMCC".equals(operator) ? "中国移动" : "CUCC".equals(operator) ? "中国联通" : "中国电信";

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout title = new RelativeLayout(this);
        TextView titleText = new TextView(this);
        titleText.setText("一键登录");
        titleText.setTextSize(18);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.addView(titleText, titleParams);
        title.setPadding(0, 24, 0, 24);
        container.addView(title, -1, -2);

        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView phoneText = new TextView(this);
        phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        phoneText.setTextSize(24);
        body.addView(phoneText);
        TextView operatorText = new TextView(this);
        operatorText.setText(operatorName + "提供认证服务");
        body.addView(operatorText);
        Button login = new Button(this);
        login.setText("本机号码一键登录");
        body.addView(login);
        CheckBox agreement = new CheckBox(this);
        agreement.setText("同意《" + operatorName + "认证服务条款》");
        body.addView(agreement);
        TextView other = new TextView(this);
        other.setText("其他方式登录");
        body.addView(other);
        container.addView(body, -1, -2);
        setContentView(container, new ViewGroup.LayoutParams(-1, -1));

        login.setOnClickListener(v -> {
            if (!agreement.isChecked()) {
                Toast.makeText(this, "请阅读并同意服务条款", Toast.LENGTH_SHORT).show();
                return;
            }
            if (callbacks != null) {
                // The stub builds the result on the device, as "mob:" plus the number with a
                // random opToken, while SecVerify gets its tokens from the carrier's network.
                callbacks.complete(new VerifyResult("mob:" + phone, UUID.randomUUID().toString(), operator));
            }
        });
        other.setOnClickListener(v -> {
            if (callbacks != null) {
                callbacks.otherLogin();
            }
            finish();
        });

        try {
            adapter = SecVerify.adapterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        adapter.attach(this, container, body, title, login, phoneText, agreement, operatorName);
        adapter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.onResume();
    }

    @Override
    public void onBackPressed() {
        if (callbacks != null) {
            callbacks.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        adapter.onDestroy();
        if (SecVerify.page == this) {
            SecVerify.page = null;
        }
        super.onDestroy();
    }
}
