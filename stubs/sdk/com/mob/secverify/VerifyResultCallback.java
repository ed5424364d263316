// Stand-in for MobTech SecVerify's verify callback: the caller registers its handlers for the
// one-tap page's events (other login, cancel, complete, failure) on the VerifyCallCallback it is given.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface VerifyResultCallback {
    void initCallback(VerifyCallCallback callback);

    final class VerifyCallCallback {
        private Action otherLogin;
        private Action cancel;
        private Complete complete;
        private Failure failure;

        public void onOtherLogin(Action action) {
            otherLogin = action;
        }

        public void onCancel(Action action) {
            cancel = action;
        }

        public void onComplete(Complete action) {
            complete = action;
        }

        public void onFailure(Failure action) {
            failure = action;
        }

        void otherLogin() {
            if (otherLogin != null) otherLogin.handle();
        }

        void cancel() {
            if (cancel != null) cancel.handle();
        }

        void complete(VerifyResult result) {
            if (complete != null) complete.handle(result);
        }

        void fail(VerifyException e) {
            if (failure != null) failure.handle(e);
        }
    }

    interface Action {
        void handle();
    }

    interface Complete {
        void handle(VerifyResult result);
    }

    interface Failure {
        void handle(VerifyException e);
    }
}
