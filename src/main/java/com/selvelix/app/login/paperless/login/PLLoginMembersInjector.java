/*
 * Sets a PLLoginFragment's dataBinder field to a PLLoginViewModel and its gson field to a Gson.
 */
package com.selvelix.app.login.paperless.login;

import com.google.gson.Gson;

public final class PLLoginMembersInjector {

    public static void setStateHolder(PLLoginFragment fragment, PLLoginViewModel viewModel) {
        fragment.dataBinder = viewModel;
    }

    public static void setGson(PLLoginFragment fragment, Gson gson) {
        fragment.gson = gson;
    }
}
