// Part of the Facebook SDK stand-in: the account it signs in as, read from /facebook-account.properties (name, email, id).
package com.facebook;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class StandInAccount {

    private StandInAccount() {
    }

    public static Properties load() {
        Properties account = new Properties();
        try (InputStream in = StandInAccount.class.getResourceAsStream("/facebook-account.properties")) {
            if (in == null) throw new FacebookException("facebook-account.properties is missing");
            account.load(in);
        } catch (IOException e) {
            throw new FacebookException(e.getMessage());
        }
        return account;
    }
}
