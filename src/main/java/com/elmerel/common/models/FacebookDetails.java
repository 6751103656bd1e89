/*
 * Holds the details of a user who signed in through Facebook, built either from raw values or from
 * login credentials. The real name and email decide whether the user counts as logged in. Clearing
 * resets them, the user ID and a stored preference flag.
 */
package com.elmerel.common.models;

import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.SharedPrefsHelper;

public class FacebookDetails extends UserDetails
{
    public FacebookDetails(String fbUserName, String fbEmail, String fbRealName, String fbUserId)
    {
        super(fbUserName, fbEmail, "");
        setRealUsername(fbRealName);
        this.UserID = fbUserId;
        this.isFaceBookUser = true;
    }

    public FacebookDetails(LoginHelper.Credentials credentialsDetails)
    {
        this(credentialsDetails.getUsername(), credentialsDetails.getFacebookEmail(), credentialsDetails.getFacebookRealName(), credentialsDetails.getFacebookUserId());
    }

    @Override
    public boolean isLoggedInUser()
    {
        // The flag is recomputed on each call and is true only when both the real name and the
        // email are non-empty, so clearing either one logs the user out.
        isFaceBookUser = !getRealUsername().equals("") && !getEMail().equals("");
        return isFaceBookUser;
    }

    @Override
    public void ClearAuthorization()
    {
        super.ClearAuthorization();
        this.isFaceBookUser = false;
        setRealUsername("");
        setEMail("");
        UserID = "";

        // The stored preference is cleared as well, so the logged-out state outlasts this object.
        SharedPrefsHelper.putBoolean("PREF_FACEBOOK_LOGGEDIN", false);
    }

    @Override
    public String toString()
    {
        return new StringBuilder(super.toString())
                .append("\r\nisFacebookUserID: " + UserID)
                .toString();
    }

    @Override
    public String getUserName()
    {
        // The email serves as the user name, so the fbUserName passed to the constructor is not
        // what this returns.
        return this.getEMail();
    }
}
