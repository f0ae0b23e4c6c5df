// Stand-in for HMS Core's sign-in service (no Huawei services here): a silent sign-in gives the
// account signed in on the phone, or fails when there is none; the sign-in screen is StandInPhone's.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.StandInPhone;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthService {

    public Task<AuthAccount> silentSignIn() {
        if (StandInPhone.account == null) {
            return new Task<>(null, new ApiException(new Status(StandInPhone.NOT_SIGNED_IN, null)));
        }
        return new Task<>(StandInPhone.account, null);
    }

    public Intent getSignInIntent() {
        return new Intent(StandInPhone.SIGN_IN_SCREEN);
    }
}
