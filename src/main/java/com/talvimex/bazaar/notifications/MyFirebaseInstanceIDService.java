package com.talvimex.bazaar.notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.Prefs;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    public static String tokenId;


    /***
     * Called when the InstanceID token is updated. Stores the new token in
     * the preferences.
     */
    @Override
    public void onTokenRefresh() {
        String  refreshedFirebaseToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token received");
        if (refreshedFirebaseToken != null) {
            tokenId = refreshedFirebaseToken;
            Prefs.saveString(this,Constants.TOKEN_ID,tokenId);
        }
        sendRegistrationToServer(refreshedFirebaseToken);
    }

    /**
     * Hook for passing the token to a server; currently does nothing.
     *
     * @param refreshedToken
     *            The new token.
     */
    private void sendRegistrationToServer(String refreshedToken) {

    }
}
